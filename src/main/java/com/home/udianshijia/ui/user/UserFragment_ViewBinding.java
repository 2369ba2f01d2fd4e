/*
 * Connects UserFragment's six annotated view fields, including the share image and the history
 * strip, to views of its inflated layout by resource id. It also releases them on unbind.
 */
package com.home.udianshijia.ui.user;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.home.udianshijia.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, which uses it to clear the fragment's fields.
   */
  private UserFragment target;

  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of another type throws while binding and
    // the fragment never gets partial bindings.
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", RoundedImageView.class);
    target.recyclerView_history = Utils.findRequiredViewAsType(source, R.id.recyclerView_history, "field 'recyclerView_history'", RecyclerView.class);
    target.layout_history_more = Utils.findRequiredViewAsType(source, R.id.layout_history_more, "field 'layout_history_more'", LinearLayoutCompat.class);
    target.layout_favorite = Utils.findRequiredViewAsType(source, R.id.layout_favorite, "field 'layout_favorite'", LinearLayoutCompat.class);
    target.layout_vault = Utils.findRequiredViewAsType(source, R.id.layout_vault, "field 'layout_vault'", LinearLayoutCompat.class);
    target.layout_setting = Utils.findRequiredViewAsType(source, R.id.layout_setting, "field 'layout_setting'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    // Unbinding twice throws, since the first call nulls target before clearing fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the click listeners set in onBindView can no longer reach their views through
    // these fields.
    target.iv_share = null;
    target.recyclerView_history = null;
    target.layout_history_more = null;
    target.layout_favorite = null;
    target.layout_vault = null;
    target.layout_setting = null;
  }
}
