/*
 * Builds the app's bottom tab bar by supplying a base tab fragment with its four tabs and the
 * visuals for each. setItems pairs each tab's icon and title with the fragment it shows, and a
 * LinkedHashMap keeps them in insertion order: home, ad video, rank, user. The three icon arrays
 * and the highlight colour describe the same tabs in that same order.
 */
package com.home.udianshijia.ui.bottom;

import androidx.core.content.ContextCompat;

import com.home.udianshijia.R;
import com.home.udianshijia.ui.home.HomeFragment;
import com.home.udianshijia.ui.rank.RankListFragment;
import com.home.udianshijia.ui.user.UserFragment;
import com.home.udianshijia.ui.video.AdVideoFragment;

import java.util.LinkedHashMap;

public class BottomFragment extends BaseBottomFragment {

    /**
     * The first tab starts with its selected icon and the rest with unselected ones, which matches
     * index 0 returned by setIndexFragment.
     */
    @Override
    public LinkedHashMap<BottomTabBean, BottomItemFragment> setItems(BottomItemBuilder builder) {
        LinkedHashMap<BottomTabBean, BottomItemFragment> items = new LinkedHashMap<>();
        items.put(new BottomTabBean(R.drawable.tab_home_select, getString(R.string.tab_home)), HomeFragment.newInstance());
        items.put(new BottomTabBean(R.drawable.tab_ad_video_un_select, getString(R.string.tab_ad_video)), AdVideoFragment.newInstance());
        items.put(new BottomTabBean(R.drawable.tab_rank_un_select, getString(R.string.tab_rank)), RankListFragment.newInstance());
        items.put(new BottomTabBean(R.drawable.tab_my_un_select, getString(R.string.tab_user)), UserFragment.newInstance());
        return items;
    }

    @Override
    public int setClickColor() {
        // Resolves the colour resource through the host activity, so it needs mActivity to be set
        // when called.
        return ContextCompat.getColor(mActivity, R.color.main_color);
    }

    @Override
    public int[] setSecondIcon() {
        // Each array holds one drawable per tab, in the same order as the entries added in
        // setItems; adding or moving a tab means editing all three arrays.
        return new int[]{R.drawable.tab_home_second,
                R.drawable.tab_ad_video_second,
                R.drawable.tab_rank_second,
                R.drawable.tab_my_second};
    }

    @Override
    public int[] setClickIcon() {
        return new int[]{R.drawable.tab_home_select,
                R.drawable.tab_ad_video_select,
                R.drawable.tab_rank_select,
                R.drawable.tab_my_select};
    }

    @Override
    public int[] setDefaultIcon() {
        return new int[]{R.drawable.tab_home_un_select,
                R.drawable.tab_ad_video_un_select,
                R.drawable.tab_rank_un_select,
                R.drawable.tab_my_un_select};
    }

    @Override
    public int setIndexFragment() {
        // Zero selects the home tab, the first entry put into the map.
        return 0;
    }

    public static BottomFragment newInstance() {
        return new BottomFragment();
    }
}
