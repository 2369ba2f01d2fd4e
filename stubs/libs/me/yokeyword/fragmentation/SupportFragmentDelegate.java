// Stand-in for Fragmentation's SupportFragmentDelegate (me.yokeyword.fragmentation), written from the app's callers.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Does the work of a SupportFragment on androidx FragmentManager transactions.
 * <p>
 * Navigation: start adds a fragment in this fragment's container, hides the one on top there and
 * puts the change on the back stack; pop undoes the top change.
 * <p>
 * Visibility: a fragment is the visible one while it is resumed, not hidden, marked visible by its
 * pager (if any), and its host is visible. The host is the nearest fragment whose view holds this
 * fragment's view (so pager pages kept in a tab's FragmentManager follow that tab), else the parent
 * fragment. A change is passed on to the fragments hosted by this one.
 */
public class SupportFragmentDelegate {

    private final Fragment mFragment;
    private final ISupportFragment mSupport;
    private Bundle mSavedInstanceState;
    private boolean mResumed;
    private boolean mVisible;
    private boolean mLazyInitDone;

    public SupportFragmentDelegate(ISupportFragment support) {
        mSupport = support;
        mFragment = (Fragment) support;
    }

    void onCreate(Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
    }

    void onResume() {
        mResumed = true;
        updateVisible();
    }

    void onPause() {
        mResumed = false;
        updateVisible();
    }

    public boolean isSupportVisible() {
        return mVisible;
    }

    @SuppressWarnings("deprecation")
    void updateVisible() {
        Fragment host = hostOf(mFragment);
        boolean visible = mResumed && !mFragment.isHidden() && mFragment.getUserVisibleHint()
                && (!(host instanceof ISupportFragment) || ((ISupportFragment) host).isSupportVisible());
        if (visible == mVisible) {
            return;
        }
        mVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                mSupport.onLazyInitView(mSavedInstanceState);
            }
            mSupport.onSupportVisible();
        } else {
            mSupport.onSupportInvisible();
        }
        if (!mFragment.isAdded()) {
            return;
        }
        List<Fragment> near = new ArrayList<>(mFragment.getChildFragmentManager().getFragments());
        near.addAll(mFragment.getParentFragmentManager().getFragments());
        for (Fragment f : near) {
            if (f instanceof ISupportFragment && f != mFragment && hostOf(f) == mFragment) {
                ((ISupportFragment) f).getSupportDelegate().updateVisible();
            }
        }
    }

    private static Fragment hostOf(Fragment fragment) {
        View view = fragment.getView();
        if (view == null || view.getParent() == null) {
            return fragment.getParentFragment();
        }
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            Object tag = ((View) p).getTag(androidx.fragment.R.id.fragment_container_view_tag);
            if (tag instanceof Fragment) {
                return (Fragment) tag;
            }
        }
        return null;
    }

    /** Shows toFragment above the current top of this fragment's container; pop brings it back. */
    public void start(ISupportFragment toFragment) {
        FragmentManager fm = mFragment.getParentFragmentManager();
        int containerId = mFragment.getId();
        FragmentTransaction ft = fm.beginTransaction().add(containerId, (Fragment) toFragment);
        Fragment top = topOf(fm, containerId);
        if (top != null) {
            ft.hide(top);
        }
        ft.addToBackStack(null).commit();
    }

    public void pop() {
        pop(mFragment.getParentFragmentManager());
    }

    /**
     * Pops the top change of fm's back stack. The fragment on top turns invisible first, so the
     * one shown again gets onSupportVisible after it.
     */
    static void pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() == 0) {
            return;
        }
        Fragment top = topOf(fm, 0);
        if (top instanceof ISupportFragment) {
            ((ISupportFragment) top).getSupportDelegate().onPause();
        }
        fm.popBackStack();
    }

    /** The last added fragment still shown, in the given container or (id 0) the last page (ISupportFragment) in any, not a library helper fragment such as Glide's. */
    static Fragment topOf(FragmentManager fm, int containerId) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f.isAdded() && !f.isHidden() && (containerId == 0 ? f instanceof ISupportFragment : f.getId() == containerId)) {
                return f;
            }
        }
        return null;
    }

    /** Adds the fragments to a container of this fragment's own views; only showPosition stays shown. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        loadRoot(mFragment.getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    static void loadRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            ft.add(containerId, (Fragment) toFragments[i]);
            if (i != showPosition) {
                ft.hide((Fragment) toFragments[i]);
            }
        }
        ft.commit();
    }

    /** Switches between two child fragments, as a tab bar does. */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentTransaction ft = mFragment.getChildFragmentManager().beginTransaction();
        if (hideFragment != null && hideFragment != showFragment) {
            ft.hide((Fragment) hideFragment);
        }
        ft.show((Fragment) showFragment).commit();
    }

    /**
     * Gives the back press to the visible child fragments first (last added first), then to this
     * fragment. Returns true when one of them handled it.
     */
    boolean dispatchBackPressed() {
        List<Fragment> children = mFragment.getChildFragmentManager().getFragments();
        for (int i = children.size() - 1; i >= 0; i--) {
            Fragment child = children.get(i);
            if (child instanceof ISupportFragment && ((ISupportFragment) child).isSupportVisible()
                    && ((ISupportFragment) child).getSupportDelegate().dispatchBackPressed()) {
                return true;
            }
        }
        return mSupport.onBackPressedSupport();
    }

    public void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        view.requestFocus();
        view.post(() -> imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT));
    }

    public void hideSoftInput() {
        View view = mFragment.getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
