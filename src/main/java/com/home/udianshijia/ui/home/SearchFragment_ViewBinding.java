/*
 * Puts the views of a search screen into the fields of a SearchFragment and later releases them,
 * following ButterKnife's Unbinder contract. The constructor finds each view id inside the given
 * root view and casts it to the field's type. unbind() reverses this by nulling the same fields.
 * Call the constructor once after the layout is inflated and unbind() once when the view is torn
 * down; a second unbind() throws.
 */
package com.home.udianshijia.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.home.udianshijia.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Set until unbind() runs; null afterwards means the bindings are cleared, so a repeat call
   * throws.
   */
  private SearchFragment target;

  /**
   * Every lookup is required: findRequiredViewAsType throws if the id is not under source or the
   * view is not of the requested class, and the quoted field name goes into that error. The
   * mSmartTabLayout field is bound from the layout_smartTabLayout id, whose name differs from the
   * field's.
   */
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.recyclerView_search = Utils.findRequiredViewAsType(source, R.id.recyclerView_search, "field 'recyclerView_search'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.layout_search_result = Utils.findRequiredViewAsType(source, R.id.layout_search_result, "field 'layout_search_result'", LinearLayoutCompat.class);
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.layout_smartTabLayout, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.recyclerView_search_hot = Utils.findRequiredViewAsType(source, R.id.recyclerView_search_hot, "field 'recyclerView_search_hot'", RecyclerView.class);
    target.layout_search_hot = Utils.findRequiredViewAsType(source, R.id.layout_search_hot, "field 'layout_search_hot'", NestedScrollView.class);
    target.layout_tag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layout_tag'", ConstraintLayout.class);
    target.flowlayout_tag = Utils.findRequiredViewAsType(source, R.id.flowlayout_tag, "field 'flowlayout_tag'", TagFlowLayout.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.container_ad = Utils.findRequiredViewAsType(source, R.id.container_ad, "field 'container_ad'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled, so
    // unbinding can happen only once.
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references into the view tree, so those views can
    // be collected once the view is gone, even while the fragment instance lives on.
    target.recyclerView_search = null;
    target.et_search = null;
    target.iv_back = null;
    target.iv_clear = null;
    target.tv_search = null;
    target.layout_search_result = null;
    target.mSmartTabLayout = null;
    target.viewPager = null;
    target.recyclerView_search_hot = null;
    target.layout_search_hot = null;
    target.layout_tag = null;
    target.flowlayout_tag = null;
    target.iv_delete = null;
    target.container_ad = null;
  }
}
