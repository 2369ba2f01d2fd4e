/*
 * Settings screen, where the back arrow pops it and a row shows the app version name. One row asks
 * QuietVersion to check for an upgrade. Two more rows open PolicyActivity, and they differ only in
 * the "type" extra they pass.
 */
package com.home.udianshijia.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.home.udianshijia.PolicyActivity;
import com.home.udianshijia.R;
import com.home.udianshijia.base.ProxyFragment;
import com.zendatix.version.core.QuietVersion;

/**
 描述 设置
 */
public class SettingFragment extends ProxyFragment {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_versionCode)
    TextView tv_versionCode;
    @BindView(R.id.layout_upgrate)
    ConstraintLayout layout_upgrate;

    @BindView(R.id.layout_policy)
    ConstraintLayout layout_policy;
    @BindView(R.id.layout_user_agree)
    ConstraintLayout layout_user_agree;

    @Override
    public Object setLayout() {
        return R.layout.fragment_setting;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        iv_back.setOnClickListener(view -> {
            pop();
        });

        // The displayed text is the version label string directly concatenated with AppUtils'
        // version name.
        tv_versionCode.setText(getString(R.string.user_setting_version_code)+ AppUtils.getAppVersionName());
        layout_upgrate.setOnClickListener(view -> {
            // The upgrade check is delegated entirely to the QuietVersion singleton; this screen
            // shows no result itself.
            QuietVersion.getInstance().checkUpgrade();
        });

        layout_policy.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity , PolicyActivity.class);
            // The policy row passes type 0 and the user-agreement row below passes type 1; these
            // two values are all that distinguishes the launched screens.
            intent.putExtra("type",0);
            ActivityUtils.startActivity(intent);
        });
        layout_user_agree.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity , PolicyActivity.class);
            intent.putExtra("type",1);
            ActivityUtils.startActivity(intent);
        });
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Restores the light status bar whenever the screen becomes visible again.
        BarUtils.setStatusBarLightMode(mActivity,true);
    }

    public static SettingFragment newInstance(){
        return new SettingFragment();
    }
}
