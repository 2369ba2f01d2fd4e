/*
 * Checks ProxyFragment's load states and lifecycle binding under Robolectric. Screen is a minimal
 * page whose load target is either one TextView or its whole layout. The test asserts which views
 * hold loading, failure and content, and that a request bound to the fragment completes once the
 * fragment is removed.
 */
package com.home.udianshijia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.home.udianshijia.R;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import me.yokeyword.fragmentation.SupportActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProxyFragmentTest {

    /**
     * Builds a LinearLayout holding one TextView with the smartRefreshLayout id. On binding it
     * registers that view, or the root when wholeLayout is set, then shows loading. wholeLayout
     * must be set before the fragment is added.
     */
    public static class Screen extends ProxyFragment {
        View content;
        boolean wholeLayout;

        @Override
        public Object setLayout() {
            LinearLayout root = new LinearLayout(mActivity);
            content = new TextView(mActivity);
            content.setId(R.id.smartRefreshLayout);
            root.addView(content);
            return root;
        }

        @Override
        public void onBindView(Bundle savedInstanceState, View rootView) {
            setLoadSir(wholeLayout ? rootView : content);
            showLoading();
        }
    }

    @Test
    public void loadStatesCoverTheTargetAndRequestsEndWithTheView() {
        SupportActivity activity = Robolectric.setupActivity(SupportActivity.class);
        Screen screen = new Screen();
        activity.loadRootFragment(android.R.id.content, screen);
        // Idles the main looper so the root fragment's view is built before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // the target now sits in a frame that took its place (and id) in the layout
        FrameLayout frame = (FrameLayout) screen.content.getParent();
        assertSame(frame, screen.getView().findViewById(R.id.smartRefreshLayout));
        // Two children: the target and the loading view over it, with the target hidden but
        // keeping its space.
        assertEquals(2, frame.getChildCount());
        assertEquals(View.INVISIBLE, screen.content.getVisibility());

        screen.showFailure();
        assertEquals(2, frame.getChildCount());
        // The failure view takes the loading view's slot; it is a LinearLayout whose first child
        // shows the net_error text.
        TextView failure = (TextView) ((LinearLayout) frame.getChildAt(1)).getChildAt(0);
        assertEquals(activity.getString(R.string.net_error), failure.getText().toString());
        screen.showContent();
        // Content removes the state view and shows the target again.
        assertEquals(1, frame.getChildCount());
        assertEquals(View.VISIBLE, screen.content.getVisibility());

        // the layout's root as the target: the states cover the whole page in the fragment's view
        Screen page = new Screen();
        page.wholeLayout = true;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // With the root as target, the fragment's own view becomes the frame, its first child the
        // original layout.
        FrameLayout pageView = (FrameLayout) page.getView();
        assertEquals(2, pageView.getChildCount());
        assertEquals(View.INVISIBLE, pageView.getChildAt(0).getVisibility());
        page.showContent();
        assertEquals(1, pageView.getChildCount());

        // Observable.never would run forever; bindToLifecycle must complete it when the fragment
        // is removed, and not before.
        TestObserver<Object> request = Observable.never().compose(screen.bindToLifecycle()).test();
        assertFalse(request.isTerminated());
        activity.getSupportFragmentManager().beginTransaction().remove(screen).commitNow();
        request.assertComplete();
    }
}
