package com.home.udianshijia.ui.bottom;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.home.udianshijia.base.ProxyFragment;

/**
 * Base of the bottom tabs and of the pages inside a tab: loads its data once, the first time it
 * is shown, after onBindView.
 */
public abstract class BottomItemFragment extends ProxyFragment {

    protected abstract void initData();

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initData();
    }
}
