// Stand-in for Fragmentation's ISupportFragment (me.yokeyword.fragmentation), written from the app's callers.
package me.yokeyword.fragmentation;

import android.os.Bundle;

/**
 * A fragment that takes part in stack navigation: it can be started over another one, tells when
 * it becomes or stops being the visible one, and gets back presses first.
 */
public interface ISupportFragment {

    SupportFragmentDelegate getSupportDelegate();

    /** Called on the first time the fragment becomes visible, before onSupportVisible. */
    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    /** Returns true when the fragment has handled the back press itself. */
    boolean onBackPressedSupport();
}
