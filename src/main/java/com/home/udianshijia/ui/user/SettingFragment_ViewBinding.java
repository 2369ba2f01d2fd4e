/*
 * Connects SettingFragment's five annotated view fields to the views of its inflated layout by
 * resource id, and clears them on unbind.
 */
package com.home.udianshijia.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.home.udianshijia.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has a different type, so the
    // layout must provide all five.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.layout_upgrate = Utils.findRequiredViewAsType(source, R.id.layout_upgrate, "field 'layout_upgrate'", ConstraintLayout.class);
    target.tv_versionCode = Utils.findRequiredViewAsType(source, R.id.tv_versionCode, "field 'tv_versionCode'", TextView.class);
    target.layout_policy = Utils.findRequiredViewAsType(source, R.id.layout_policy, "field 'layout_policy'", ConstraintLayout.class);
    target.layout_user_agree = Utils.findRequiredViewAsType(source, R.id.layout_user_agree, "field 'layout_user_agree'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment must not use these views after this point.
    target.iv_back = null;
    target.layout_upgrate = null;
    target.tv_versionCode = null;
    target.layout_policy = null;
    target.layout_user_agree = null;
  }
}
