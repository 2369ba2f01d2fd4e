/*
 * Page that DownLoadFragment opens to list downloads. It sets its layout and keeps the status bar
 * white with dark icons while visible, and black with light icons while covered.
 */
package com.home.udianshijia.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.home.udianshijia.R;
import com.home.udianshijia.base.ProxyFragment;

public class DownLoadListFragment extends ProxyFragment {
    private static final String TAG = DownLoadListFragment.class.getSimpleName();

    @Override
    public Object setLayout() {
        return R.layout.fragment_download_list;
    }

    @Override
    public void onBindView(Bundle bundle, View view) {
        // Same status bar setup as onSupportVisible, applied at the first bind.
        BarUtils.setStatusBarColor(mActivity, Color.WHITE);
        BarUtils.setStatusBarLightMode(mActivity, true);

    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        BarUtils.setStatusBarColor(mActivity, Color.WHITE);
        BarUtils.setStatusBarLightMode(mActivity, true);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        BarUtils.setStatusBarColor(mActivity, Color.BLACK);
        BarUtils.setStatusBarLightMode(mActivity, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Takes no arguments, unlike DownLoadFragment.newInstance.
     */
    public static DownLoadListFragment newInstance() {
        return new DownLoadListFragment();
    }
}
