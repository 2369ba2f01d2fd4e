/*
 * Tests how CartoonEpisodePopup splits episodes into tabs. tabs() builds a channel with
 * channelType 3 and n episodes titled and sorted 1 to n, then shows the popup through XPopup in a
 * FragmentActivity. It idles the main looper so the tabs exist, and reads each SmartTabLayout
 * tab's tv_title until getTabAt returns null.
 */
package com.home.udianshijia.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelBean;
import com.lxj.xpopup.XPopup;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CartoonEpisodePopupTest {

    /** The tab titles of the popup for a channel with that many episodes. */
    private static List<String> tabs(int episodes) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> streams = new ArrayList<>();
        for (int n = 1; n <= episodes; n++) {
            streams.add("{\"title\":\"" + n + "\",\"sort\":" + n + "}");
        }
        // Every episode gets a title and a sort value equal to its number, so the tab ranges can
        // be checked against plain counts.
        ChannelBean channel = GsonUtils.fromJson("{\"id\":1,\"channelType\":3,\"episode\":[" + String.join(",", streams) + "]}", ChannelBean.class);
        CartoonEpisodePopup popup = new CartoonEpisodePopup(activity, channel, 0, activity.getSupportFragmentManager());
        new XPopup.Builder(activity).asCustom(popup).show();
        shadowOf(Looper.getMainLooper()).idle();
        SmartTabLayout tabs = popup.findViewById(R.id.viewpagertab);
        List<String> titles = new ArrayList<>();
        // The next index is titles.size(), so the loop stops at the first position with no tab.
        for (View tab; (tab = tabs.getTabAt(titles.size())) != null; ) {
            titles.add(((TextView) tab.findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void everyEpisodeHasATabTheLastOnePartial() {
        // 120 episodes split in fifties: 1-50, 51-100, then 101-120, where the last range ends at
        // the count; 30 episodes fit in a single tab that ends at 30.
        assertEquals(Arrays.asList("1-50", "51-100", "101-120"), tabs(120));
        assertEquals(Arrays.asList("1-30"), tabs(30));
    }
}
