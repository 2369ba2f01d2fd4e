/*
 * Finds each view that PlayV2Fragment keeps in a field inside an inflated layout, stores it on the
 * fragment, and clears those fields again on unbind. That includes a download icon and a Banner
 * widget for hints. The constructor does all the lookups up front through
 * Utils.findRequiredViewAsType, which throws for a missing id or a wrong view type. unbind drops
 * its reference to the fragment before nulling the fields, so it can run only once.
 */
package com.home.udianshijia.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.home.udianshijia.R;
import com.home.udianshijia.ui.player.view.UdianshijiaPlayer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class PlayV2Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; null after unbind, which is how a repeated unbind is detected.
   */
  private PlayV2Fragment target;

  /**
   * Every id is required to exist in source with the stated type, or the constructor throws at
   * that lookup and binds nothing further.
   */
  public PlayV2Fragment_ViewBinding(PlayV2Fragment target, View source) {
    this.target = target;

    target.layout_scroll_bottom = Utils.findRequiredViewAsType(source, R.id.layout_scroll_bottom, "field 'layout_scroll_bottom'", NestedScrollView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_video_count = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'tv_video_count'", TextView.class);
    target.iv_enter = Utils.findRequiredViewAsType(source, R.id.iv_enter, "field 'iv_enter'", ImageView.class);
    target.layout_introduce = Utils.findRequiredViewAsType(source, R.id.layout_introduce, "field 'layout_introduce'", LinearLayoutCompat.class);
    target.recyclerView_episode = Utils.findRequiredViewAsType(source, R.id.recyclerView_episode, "field 'recyclerView_episode'", RecyclerView.class);
    target.layout_episode_selected = Utils.findRequiredViewAsType(source, R.id.layout_episode_selected, "field 'layout_episode_selected'", LinearLayoutCompat.class);
    target.recyclerView_recommend = Utils.findRequiredViewAsType(source, R.id.recyclerView_recommend, "field 'recyclerView_recommend'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_episode_line = Utils.findRequiredViewAsType(source, R.id.tv_episode_line, "field 'tv_episode_line'", TextView.class);
    // The field mVideoPlayer is filled from the id videoPlayer, not from an id spelled like the
    // field.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'mVideoPlayer'", UdianshijiaPlayer.class);
    target.layout_episode = Utils.findRequiredViewAsType(source, R.id.layout_episode, "field 'layout_episode'", LinearLayoutCompat.class);
    target.tv_push_more = Utils.findRequiredViewAsType(source, R.id.tv_push_more, "field 'tv_push_more'", TextView.class);
    target.tv_channel_title = Utils.findRequiredViewAsType(source, R.id.tv_channel_title, "field 'tv_channel_title'", TextView.class);
    target.iv_favior = Utils.findRequiredViewAsType(source, R.id.iv_favior, "field 'iv_favior'", ImageView.class);
    target.iv_download = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'iv_download'", ImageView.class);
    target.container_ad = Utils.findRequiredViewAsType(source, R.id.container_ad, "field 'container_ad'", FrameLayout.class);
    // banner_hint must be a Banner in the layout, or the type check in this lookup throws.
    target.banner_hint = Utils.findRequiredViewAsType(source, R.id.banner_hint, "field 'banner_hint'", Banner.class);
  }

  @Override
  public void unbind() {
    PlayV2Fragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes the guard above catch any later call.
    this.target = null;

    // Each bound field is set to null so the fragment no longer keeps its views alive.
    target.layout_scroll_bottom = null;
    target.iv_back = null;
    target.tv_title = null;
    target.tv_video_count = null;
    target.iv_enter = null;
    target.layout_introduce = null;
    target.recyclerView_episode = null;
    target.layout_episode_selected = null;
    target.recyclerView_recommend = null;
    target.smartRefreshLayout = null;
    target.tv_episode_line = null;
    target.mVideoPlayer = null;
    target.layout_episode = null;
    target.tv_push_more = null;
    target.tv_channel_title = null;
    target.iv_favior = null;
    target.iv_download = null;
    target.container_ad = null;
    target.banner_hint = null;
  }
}
