/*
 * Binds nine views of FavoriteChannelFragment's layout into the fragment's fields by id when
 * constructed, and sets each of them back to null in unbind. Each lookup uses
 * findRequiredViewAsType, which throws when an id is missing from source or the view has another
 * type, so construction fails on the first mismatch. The fragment is held as target between the
 * two calls, and clearing it makes a second unbind throw.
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

public class FavoriteChannelFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the fields were already cleared.
   */
  private FavoriteChannelFragment target;

  public FavoriteChannelFragment_ViewBinding(FavoriteChannelFragment target, View source) {
    this.target = target;

    // These fields must be set before FavoriteChannelFragment.onBindView runs, since its click
    // handlers and showView use them directly.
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
    FavoriteChannelFragment target = this.target;
    // A repeated unbind throws IllegalStateException instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to its old view tree; any handler that
    // runs after this and touches a field will hit null.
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
