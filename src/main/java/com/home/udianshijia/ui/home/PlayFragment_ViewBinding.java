/*
 * Finds each view that PlayFragment keeps in a field inside an inflated layout, stores it on the
 * fragment, and clears those fields again on unbind. The constructor does every lookup at once
 * through Utils.findRequiredViewAsType, which throws for a missing id or a view of the wrong type,
 * so a layout that no longer matches fails when binding starts rather than as a later null. unbind
 * works once only: it drops its reference to the fragment first, so a second call throws instead
 * of running again.
 */
package com.home.udianshijia.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.home.udianshijia.R;
import com.home.udianshijia.ui.player.view.UdianshijiaPlayer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PlayFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, and that null is what marks the
   * bindings as cleared.
   */
  private PlayFragment target;

  /**
   * source is the root view searched for every id; each lookup is required, so the first missing
   * id or mismatched type throws and stops the binding.
   */
  public PlayFragment_ViewBinding(PlayFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown when this id is absent or has the wrong
    // type.
    target.layout_scroll_bottom = Utils.findRequiredViewAsType(source, R.id.layout_scroll_bottom, "field 'layout_scroll_bottom'", NestedScrollView.class);
    target.layout_web = Utils.findRequiredViewAsType(source, R.id.layout_web, "field 'layout_web'", FrameLayout.class);
    target.layout_web_loading = Utils.findRequiredViewAsType(source, R.id.layout_web_loading, "field 'layout_web_loading'", ConstraintLayout.class);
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
    // The field mVideoPlayer is bound to the id videoPlayer, so the field name and the id name
    // differ on this line only.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'mVideoPlayer'", UdianshijiaPlayer.class);
    target.layout_episode = Utils.findRequiredViewAsType(source, R.id.layout_episode, "field 'layout_episode'", LinearLayoutCompat.class);
    target.tv_push_more = Utils.findRequiredViewAsType(source, R.id.tv_push_more, "field 'tv_push_more'", TextView.class);
    target.tv_channel_title = Utils.findRequiredViewAsType(source, R.id.tv_channel_title, "field 'tv_channel_title'", TextView.class);
    target.iv_favior = Utils.findRequiredViewAsType(source, R.id.iv_favior, "field 'iv_favior'", ImageView.class);
    target.container_ad = Utils.findRequiredViewAsType(source, R.id.container_ad, "field 'container_ad'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PlayFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the check above fires on any later
    // call.
    this.target = null;

    // Nulling every bound field lets the fragment outlive its layout without holding on to the
    // released views.
    target.layout_scroll_bottom = null;
    target.layout_web = null;
    target.layout_web_loading = null;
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
    target.container_ad = null;
  }
}
