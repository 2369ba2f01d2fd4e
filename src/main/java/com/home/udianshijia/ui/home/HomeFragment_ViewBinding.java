/*
 * Connects HomeFragment's view fields to its layout. The constructor resolves each id in the root
 * view and assigns the matching field, and unbind clears all of them. The fields are valid only
 * between construction and unbind.
 */
package com.home.udianshijia.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.home.udianshijia.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'mSmartTabLayout'", SmartTabLayout.class);
        target.layout_bar = Utils.findRequiredViewAsType(source, R.id.layout_bar, "field 'layout_bar'", LinearLayoutCompat.class);
        target.iv_app = Utils.findRequiredViewAsType(source, R.id.iv_app, "field 'iv_app'", ImageView.class);
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        // bg_bar is declared as a plain View, so it is looked up without a type cast.
        target.bg_bar = Utils.findRequiredView(source, R.id.bg_bar, "field 'bg_bar'");
        target.iv_channel_history = Utils.findRequiredViewAsType(source, R.id.iv_channel_history, "field 'iv_channel_history'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind call throw IllegalStateException instead of
        // running again.
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSmartTabLayout = null;
        target.layout_bar = null;
        target.iv_app = null;
        target.tv_search = null;
        target.bg_bar = null;
        target.iv_channel_history = null;
        target.viewPager = null;
    }
}
