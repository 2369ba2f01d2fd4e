/*
 * Drives MainActivity under Robolectric through its bottom bar. It starts ChannelServer, taps the
 * tv_sure button, then checks the four tab titles and that only the first item starts selected. It
 * checks that the ad-video tab adds its feed child only once it is first shown, and that tapping
 * an item or posting a go_home BottomEvent changes which tab fragment is support-visible. After
 * each action the test idles the main looper, so queued fragment transactions and event handling
 * have run before the asserts read state.
 */
package com.home.udianshijia.ui.bottom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.home.udianshijia.MainActivity;
import com.home.udianshijia.R;
import com.home.udianshijia.server.ChannelServer;
import com.home.udianshijia.ui.event.BottomEvent;
import com.home.udianshijia.ui.home.HomeFragment;
import com.home.udianshijia.ui.user.UserFragment;
import com.home.udianshijia.ui.video.AdVideoFragment;

import me.yokeyword.fragmentation.SupportFragment;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomFragmentTest {

    /**
     * Runs every task queued on the main looper at this moment, so work posted by a click or a
     * post is applied before the next assert reads fragment or view state.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches by exact class, so a subclass would not be found, and a type not present fails the
     * test with an AssertionError instead of returning null.
     */
    private static SupportFragment tab(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (f.getClass() == type) {
                return (SupportFragment) f;
            }
        }
        throw new AssertionError(type + " not loaded");
    }

    @Test
    public void appStartsOnHomeAndTabsSwitchOnTapAndGoHome() {
        // Started before the activity is set up, so any request made while the activity starts
        // finds the server running.
        ChannelServer.start();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The tab container is looked up only after this tap and an idle; the tabs are read from
        // that point on.
        activity.findViewById(R.id.tv_sure).performClick();
        idle();
        // The tab fragments are children of the fragment in layout_delegate_container, not of the
        // activity's own manager, so tab() searches this child manager.
        FragmentManager tabs = activity.getSupportFragmentManager().findFragmentById(R.id.layout_delegate_container).getChildFragmentManager();
        ViewGroup bar = activity.findViewById(R.id.bottom_bar);
        // Expected titles in bar order; index 0 is the home tab, 1 the ad video, 3 the user page,
        // which the clicks below rely on.
        int[] titles = {R.string.tab_home, R.string.tab_ad_video, R.string.tab_rank, R.string.tab_user};
        assertEquals(titles.length, bar.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(activity.getString(titles[i]), ((TextView) bar.getChildAt(i).findViewById(R.id.tv_bottom_item)).getText().toString());
            // i == 0 is true only for the first item, so exactly one item, home, must be selected
            // at start.
            assertEquals(i == 0, bar.getChildAt(i).isSelected());
        }
        SupportFragment home = tab(tabs, HomeFragment.class);
        assertTrue(home.isSupportVisible());
        // a tab loads when it is first shown: the ad feed is not asked for yet
        FragmentManager adTab = tab(tabs, AdVideoFragment.class).getChildFragmentManager();
        assertNull(adTab.findFragmentById(R.id.fl));

        bar.getChildAt(1).performClick();
        idle();
        assertTrue(tab(tabs, AdVideoFragment.class).isSupportVisible());
        assertFalse(home.isSupportVisible());
        assertTrue(bar.getChildAt(1).isSelected());
        // the feed is the tab's own child, in the tab's container
        assertNotNull("the ad SDK's feed fragment", adTab.findFragmentById(R.id.fl));
        // assertSame checks identity: the feed's parent must be the very AdVideoFragment held in
        // tabs, not some other instance.
        assertSame(tab(tabs, AdVideoFragment.class), adTab.findFragmentById(R.id.fl).getParentFragment());

        bar.getChildAt(3).performClick();
        idle();
        assertTrue(tab(tabs, UserFragment.class).isSupportVisible());

        // Posting on the default bus alone must bring back home, with the bar selection following,
        // without any tap on the bar.
        EventBus.getDefault().post(new BottomEvent("go_home"));
        idle();
        assertTrue(home.isSupportVisible());
        assertFalse(tab(tabs, UserFragment.class).isSupportVisible());
        assertTrue(bar.getChildAt(0).isSelected());
    }
}
