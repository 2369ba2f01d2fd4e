/*
 * Connects HistoryChannelFragment's nine annotated view fields to the views of its inflated layout
 * by resource id, and sets them back to null on unbind.
 */
package com.home.udianshijia.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.home.udianshijia.R;

public class HistoryChannelFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the bound fields can be cleared; null means the bindings are already
   * released.
   */
  private HistoryChannelFragment target;

  public HistoryChannelFragment_ViewBinding(HistoryChannelFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or the view is not
    // of the expected type, so the layout must contain all nine views.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.recyclerView_history = Utils.findRequiredViewAsType(source, R.id.recyclerView_history, "field 'recyclerView_history'", RecyclerView.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", ConstraintLayout.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayoutCompat.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.tv_check_all = Utils.findRequiredViewAsType(source, R.id.tv_check_all, "field 'tv_check_all'", TextView.class);
    target.iv_check_all = Utils.findRequiredViewAsType(source, R.id.iv_check_all, "field 'iv_check_all'", ImageView.class);
    target.layout_check_all = Utils.findRequiredViewAsType(source, R.id.layout_check_all, "field 'layout_check_all'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    HistoryChannelFragment target = this.target;
    // Unbinding is allowed only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references, so the fragment must not touch these views
    // after unbind.
    target.iv_back = null;
    target.recyclerView_history = null;
    target.layout_bottom = null;
    target.layout_empty = null;
    target.tv_edit = null;
    target.tv_delete = null;
    target.tv_check_all = null;
    target.iv_check_all = null;
    target.layout_check_all = null;
  }
}
