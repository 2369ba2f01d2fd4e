package com.home.udianshijia;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.home.udianshijia.ui.bottom.BottomFragment;
import com.home.udianshijia.ui.popup.ExitAppPopup;
import com.home.udianshijia.ui.popup.PersonIntroPopup;
import com.home.udianshijia.ui.popup.WarmPromptPopup;
import com.lxj.xpopup.XPopup;

import androidx.core.app.ActivityCompat;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * The launcher: asks for consent on first start, then hosts the fragments, and confirms leaving.
 */
public class MainActivity extends SupportActivity {

    static final String PREFS = "udianshijia";
    static final String KEY_AGREED = "agreed_policy";

    // A consent popup is up, or a policy page opened from it (consent is asked again on return).
    private boolean mAsking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Before consent nothing loads or asks; agreeing loads the tabs (agree()).
        if (savedInstanceState == null && prefs().getBoolean(KEY_AGREED, false)) {
            loadTabs();
        }
    }

    private void loadTabs() {
        loadRootFragment(R.id.layout_delegate_container, BottomFragment.newInstance());
        // Aria (the download service) starts no task without the storage permission.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mAsking && !prefs().getBoolean(KEY_AGREED, false)) {
            askConsent();
        }
    }

    private void askConsent() {
        mAsking = true;
        PersonIntroPopup personIntroPopup = new PersonIntroPopup(this);
        personIntroPopup.setPersonIntroListener(new PersonIntroPopup.IPersonIntroListener() {
            @Override
            public void onAgree() {
                agree();
            }

            @Override
            public void onExit() {
                WarmPromptPopup warmPromptPopup = new WarmPromptPopup(MainActivity.this);
                warmPromptPopup.setWarmPromptListener(new WarmPromptPopup.IWarmPromptListener() {
                    @Override
                    public void onAgree() {
                        agree();
                    }

                    @Override
                    public void onExit() {
                        finish();
                    }
                });
                new XPopup.Builder(MainActivity.this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(warmPromptPopup).show();
            }

            @Override
            public void onGo(int index) {
                mAsking = false;
                startActivity(new Intent(MainActivity.this, PolicyActivity.class).putExtra("type", index));
            }
        });
        new XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(personIntroPopup).show();
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, MODE_PRIVATE);
    }

    private void agree() {
        prefs().edit().putBoolean(KEY_AGREED, true).apply();
        loadTabs();
    }

    @Override
    public void onBackPressedSupport() {
        // A page started over the root goes back; on the root itself, leaving is confirmed first.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressedSupport();
            return;
        }
        ExitAppPopup exitAppPopup = new ExitAppPopup(this);
        exitAppPopup.setExitAppListener(this::finish);
        new XPopup.Builder(this).asCustom(exitAppPopup).show();
    }
}
