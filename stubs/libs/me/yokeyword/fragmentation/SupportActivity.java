// Stand-in for Fragmentation's SupportActivity (me.yokeyword.fragmentation), written from the app's callers.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * An AppCompatActivity that hosts the root SupportFragment. A back press goes to the top fragment
 * (and its visible children) first; when none handles it, onBackPressedSupport pops the fragment
 * back stack, or finishes the activity when the stack is empty.
 */
public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportFragmentDelegate.loadRoot(getSupportFragmentManager(), containerId, 0, toFragment);
    }

    @Override
    public void onBackPressed() {
        Fragment top = SupportFragmentDelegate.topOf(getSupportFragmentManager(), 0);
        if (top instanceof ISupportFragment && ((ISupportFragment) top).getSupportDelegate().dispatchBackPressed()) {
            return;
        }
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            SupportFragmentDelegate.pop(getSupportFragmentManager());
        } else {
            super.onBackPressed();
        }
    }
}
