package com.home.udianshijia.ui.bottom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.home.udianshijia.R;
import com.home.udianshijia.ui.event.BottomEvent;
import com.home.udianshijia.ui.video.AdVideoFragment;

import java.util.LinkedHashMap;

import me.yokeyword.fragmentation.SupportActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseBottomFragmentTest {

    public static class Page extends BottomItemFragment {
        int loads;

        @Override
        public Object setLayout() {
            return new FrameLayout(mActivity);
        }

        @Override
        public void onBindView(Bundle savedInstanceState, View rootView) {
        }

        @Override
        protected void initData() {
            loads++;
        }
    }

    public static class Tabs extends BaseBottomFragment {
        final Page[] pages = {new Page(), null, new Page()};
        final AdVideoFragment adVideo = AdVideoFragment.newInstance();

        @Override
        public LinkedHashMap<BottomTabBean, BottomItemFragment> setItems(BottomItemBuilder builder) {
            LinkedHashMap<BottomTabBean, BottomItemFragment> items = new LinkedHashMap<>();
            items.put(new BottomTabBean(R.drawable.tab_home_select, getString(R.string.tab_home)), pages[0]);
            items.put(new BottomTabBean(R.drawable.tab_ad_video_un_select, getString(R.string.tab_ad_video)), adVideo);
            items.put(new BottomTabBean(R.drawable.tab_my_un_select, getString(R.string.tab_user)), pages[2]);
            return items;
        }

        @Override
        public int setClickColor() {
            return Color.RED;
        }

        @Override
        public int[] setSecondIcon() {
            return new int[]{R.drawable.tab_home_second, R.drawable.tab_ad_video_second, R.drawable.tab_my_second};
        }

        @Override
        public int[] setClickIcon() {
            return new int[]{R.drawable.tab_home_select, R.drawable.tab_ad_video_select, R.drawable.tab_my_select};
        }

        @Override
        public int[] setDefaultIcon() {
            return new int[]{R.drawable.tab_home_un_select, R.drawable.tab_ad_video_un_select, R.drawable.tab_my_un_select};
        }

        @Override
        public int setIndexFragment() {
            return 0;
        }
    }

    @Test
    public void tabsShowOneAtATimeLoadOnceAndGoHome() {
        SupportActivity activity = Robolectric.setupActivity(SupportActivity.class);
        Tabs tabs = new Tabs();
        activity.loadRootFragment(android.R.id.content, tabs);
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup bar = activity.findViewById(R.id.bottom_bar);
        assertEquals(3, bar.getChildCount());
        TextView adTitle = bar.getChildAt(1).findViewById(R.id.tv_bottom_item);
        assertEquals("视频", adTitle.getText().toString());
        assertTrue(tabs.pages[0].isSupportVisible());
        assertEquals(1, tabs.pages[0].loads);
        assertEquals(0, tabs.pages[2].loads);
        assertTrue(bar.getChildAt(0).isSelected());

        // the ad-video tab, once shown, puts the ad SDK's feed fragment in its container
        bar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.adVideo.isSupportVisible());
        assertNotNull(tabs.getChildFragmentManager().findFragmentById(R.id.fl));

        bar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.pages[2].isSupportVisible());
        assertFalse(tabs.pages[0].isSupportVisible());
        assertTrue(bar.getChildAt(2).isSelected());
        assertFalse(bar.getChildAt(0).isSelected());
        assertEquals(Color.RED, ((TextView) bar.getChildAt(2).findViewById(R.id.tv_bottom_item)).getCurrentTextColor());

        EventBus.getDefault().post(new BottomEvent("go_home"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.pages[0].isSupportVisible());
        assertFalse(tabs.pages[2].isSupportVisible());
        assertEquals(1, tabs.pages[0].loads);
        assertEquals(1, tabs.pages[2].loads);
    }
}
