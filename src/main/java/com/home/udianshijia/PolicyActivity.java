/*
 * Reads the int extra "type", picks the title string and the asset text by whether it equals 1,
 * and closes itself when the back icon is tapped.
 */
package com.home.udianshijia;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ResourceUtils;

/**
 * Shows the privacy policy (extra "type" 0) or the user agreement (1), read from the assets.
 */
public class PolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        // Any value other than 1, and a missing extra (default 0), shows the privacy policy.
        boolean agreement = getIntent().getIntExtra("type", 0) == 1;
        ((TextView) findViewById(R.id.tv_title)).setText(agreement ? R.string.person_intro_user_agree : R.string.person_intro_policy);
        ((TextView) findViewById(R.id.tv_policy)).setText(ResourceUtils.readAssets2String(agreement ? "user_agreement.txt" : "privacy_policy.txt"));
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
    }
}
