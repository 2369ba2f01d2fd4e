/*
 * Binds the views of a TvFragment's layout into its fields and later clears them. The constructor
 * looks up each of ten view ids under the given root view and casts the view to the field's type.
 * Utils.findRequiredViewAsType throws if an id is missing or the view has another type, naming the
 * field in the message. unbind must run once, after the constructor, when the fragment's views go
 * away. It drops the held target first and then nulls every field, so the fragment stops holding
 * the old view tree.
 */
package com.home.udianshijia.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.home.udianshijia.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class TvFragment_ViewBinding implements Unbinder {
  /**
   * Held from the constructor until unbind and null afterwards, which is how a second unbind is
   * detected.
   */
  private TvFragment target;

  public TvFragment_ViewBinding(TvFragment target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.layout_function = Utils.findRequiredViewAsType(source, R.id.layout_function, "field 'layout_function'", LinearLayoutCompat.class);
    target.recyclerView_home = Utils.findRequiredViewAsType(source, R.id.recyclerView_home, "field 'recyclerView_home'", RecyclerView.class);
    target.recyclerView_recommend = Utils.findRequiredViewAsType(source, R.id.recyclerView_recommend, "field 'recyclerView_recommend'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_all_channel = Utils.findRequiredViewAsType(source, R.id.tv_all_channel, "field 'tv_all_channel'", TextView.class);
    target.tv_channel_sort = Utils.findRequiredViewAsType(source, R.id.tv_channel_sort, "field 'tv_channel_sort'", TextView.class);
    target.tv_channel_vault = Utils.findRequiredViewAsType(source, R.id.tv_channel_vault, "field 'tv_channel_vault'", TextView.class);
    target.tv_channel_favior = Utils.findRequiredViewAsType(source, R.id.tv_channel_favior, "field 'tv_channel_favior'", TextView.class);
  }

  @Override
  public void unbind() {
    TvFragment target = this.target;
    // A second call finds target already null and fails loudly rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.layout_function = null;
    target.recyclerView_home = null;
    target.recyclerView_recommend = null;
    target.scrollView = null;
    target.smartRefreshLayout = null;
    target.tv_all_channel = null;
    target.tv_channel_sort = null;
    target.tv_channel_vault = null;
    target.tv_channel_favior = null;
  }
}
