/*
 * Supplies the fragment_recommend layout as a bottom-bar item through BottomItemFragment;
 * newInstance passes no arguments, and both view binding and data loading leave the base class
 * state untouched.
 */
package com.home.udianshijia.ui.home;

import android.os.Bundle;
import android.view.View;

import com.home.udianshijia.R;
import com.home.udianshijia.ui.bottom.BottomItemFragment;

public class RecommendFragment extends BottomItemFragment {

    public static RecommendFragment newInstance() {
        return new RecommendFragment();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View parentView) {

    }

    @Override
    protected void initData() {
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_recommend;
    }
}
