/*
 * Home screen with one tab per category from RemoteRepository, where each tab is a TvFragment told
 * its channel type through a bundle. initData requests the categories and preloads an interstitial
 * and a reward video. initTab builds the ViewPager and SmartTabLayout once a non-empty list
 * arrives, and alterTab restyles the tabs on each selection. While started, the fragment listens
 * on EventBus for HomeEvent messages that recolor the top bar or change the search text.
 */
package com.home.udianshijia.ui.home;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.reflect.TypeToken;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.DataResult;
import com.home.udianshijia.net.bean.TabCategory;
import com.home.udianshijia.net.repository.RemoteRepository;
import com.home.udianshijia.ui.bottom.BottomItemFragment;
import com.home.udianshijia.ui.event.HomeEvent;
import com.home.udianshijia.ui.home.adapter.FragmentItemPagerAdapter;
import com.home.udianshijia.ui.user.HistoryChannelFragment;
import com.home.udianshijia.utils.BackgroundUtils;
import com.home.udianshijia.utils.DensityUtil;
import com.kc.openset.ad.OSETInsertCache;
import com.kc.openset.ad.OSETRewardVideoCache;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.zendatix.version.core.QuietVersion;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BottomItemFragment {

    @BindView(R.id.viewpagertab)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.layout_bar)
    LinearLayoutCompat layout_bar;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.iv_app)
    ImageView iv_app;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.bg_bar)
    View bg_bar;
    @BindView(R.id.iv_channel_history)
    ImageView iv_channel_history;

    /**
     * Categories in tab order; stays empty until a successful, non-empty response replaces it.
     */
    private List<TabCategory> mTabCategories = new ArrayList<>();
    private boolean mIsHaveTop = true;
    /**
     * Index of the selected page, set in onPageSelected and passed on to SearchFragment.
     */
    private int mCurrentPosition = 0;

    @Override
    public Object setLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void onBindView(Bundle bundle, View view) {
        tv_search.setOnClickListener(v -> {
            // The search and history pages are started through the parent fragment's support
            // delegate, not this fragment's own; search receives the current tab index and the
            // text now shown in tv_search.
            getParentFragments().getSupportDelegate().start(SearchFragment.newInstance(mCurrentPosition, tv_search.getText().toString()));
        });

        iv_channel_history.setOnClickListener(v -> {
            getParentFragments().getSupportDelegate().start(HistoryChannelFragment.newInstance());
        });
        QuietVersion.getInstance().checkUpgrade(false, false);
    }

    @Override
    protected void initData() {
        //初始化数据
        RemoteRepository.getInstance().getTabCategoryV2(bindToLifecycle(), new DataResult<>((result, state) -> {
            if (state.isSuccess()) {
                // Serialises the result data and parses it back as List<TabCategory>. On a failed
                // state or a null or empty list, no tabs are built.
                List<TabCategory> tabCategoryList = GsonUtils.fromJson(GsonUtils.toJson(result.getData()), new TypeToken<List<TabCategory>>() {
                }.getType());
                if (tabCategoryList != null && tabCategoryList.size() > 0) {
                    mTabCategories = tabCategoryList;
                    initTab();
                }
            }
        }));
        //插屏广告
        OSETInsertCache.getInstance().setContext(mActivity).setPosId("YOUR_INSERT_POS_ID").startLoad();
        //激励视频广告
        OSETRewardVideoCache.getInstance().setContext(mActivity).setVerify(true).setServiceReward(true).setPosId("YOUR_HOME_REWARD_VIDEO_POS_ID").startLoad();
    }

    private void initTab() {
        FragmentPagerItems.Creator pages = FragmentPagerItems.with(mActivity);
        // Each category becomes a page of the TvFragment class with its getParam() stored as
        // "channelType"; the pager item builds the page from that class and bundle.
        for (TabCategory tabCategory : mTabCategories) {
            Bundle bundle = new Bundle();
            bundle.putInt("channelType", tabCategory.getParam());
            pages.add(FragmentPagerItem.of(tabCategory.getTitle(), TvFragment.newInstance().getClass(), bundle));
        }
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed.
        FragmentItemPagerAdapter fragmentItemPagerAdapter = new FragmentItemPagerAdapter(getParentFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pages.create());
        viewPager.setAdapter(fragmentItemPagerAdapter);
        viewPager.setCurrentItem(0);
        // The offscreen limit equals the tab count, so every page, once created, is kept instead
        // of being destroyed when scrolled away.
        viewPager.setOffscreenPageLimit(mTabCategories.size());
        mSmartTabLayout.setViewPager(viewPager);
        // Exactly 4 tabs share the bar width evenly; any other count lets each tab size itself.
        if (mTabCategories.size() == 4) {
            mSmartTabLayout.setDistributeEvenly(true);
        } else {
            mSmartTabLayout.setDistributeEvenly(false);
        }
        // Styles the initial tab, index 0, before any click or page event arrives.
        alterTab(viewPager.getCurrentItem());
        // Tab clicks and page changes both call alterTab, but only onPageSelected updates
        // mCurrentPosition.
        mSmartTabLayout.setOnTabClickListener(position -> {
            alterTab(position);
        });
        mSmartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                alterTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void alterTab(int position) {
        // Splits the screen width among the tabs after reserving dp_16 per tab. For example, a
        // 1080px screen, 4 tabs and a dp_16 of 48px give (1080 - 192) / 4 = 222px. The divisor is
        // at least 1 because initTab runs only with a non-empty list.
        int width = (ScreenUtils.getScreenWidth() - mTabCategories.size() * getContext().getResources().getDimensionPixelSize(R.dimen.dp_16)) / mTabCategories.size();
        //SmartTabLayout
        for (int i = 0; i < mTabCategories.size(); i++) {
            View view = mSmartTabLayout.getTabAt(i);
            TextView textView = view.findViewById(R.id.tv_title);
            // Widths are forced only for up to 5 tabs; with more, tabs keep their own width.
            if (mTabCategories.size() <= 5) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = width;
                view.setLayoutParams(layoutParams);
            }
            if (position == i) {
                // The dimens resolve to pixels and px2sp turns them back into sp, the unit
                // setTextSize uses by default. The selected tab gets sp_18 bold and the others
                // sp_15 regular.
                textView.setTextSize(DensityUtil.px2sp(mActivity, mActivity.getResources().getDimensionPixelSize(R.dimen.sp_18)));
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                textView.setTextSize(DensityUtil.px2sp(mActivity, mActivity.getResources().getDimensionPixelSize(R.dimen.sp_15)));
                textView.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    /**
     * Applies one text color to every tab title; the "scrollbar" event uses it to switch between
     * white and title_1.
     */
    private void alterTopColor(int color) {
        //SmartTabLayout
        for (int i = 0; i < mTabCategories.size(); i++) {
            View view = mSmartTabLayout.getTabAt(i);
            TextView textView = view.findViewById(R.id.tv_title);
            textView.setTextColor(color);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeEvent event) {
        // Events are dropped while this page is not visible, so the bar keeps its previous look; a
        // type with no case is ignored.
        switch (event.getType()) {
            case "banner":
                if (isSupportVisible()) {
                    bg_bar.setBackgroundResource(BackgroundUtils.getBackgroundBar());
                }
                break;
            case "scrollbar":
                // A "scrollbar" event carries a Boolean. True gives a transparent bar, light
                // status icons and white controls; false gives a white bar with dark icons,
                // title_1 titles and gray or blue artwork.
                boolean isTop = (boolean) event.getMessage();
                if (isSupportVisible()) {
                    if (isTop) {
                        layout_bar.setBackgroundColor(Color.TRANSPARENT);
                        BarUtils.setStatusBarLightMode(mActivity, false);
                        alterTopColor(getResources().getColor(R.color.white));
                        tv_search.setBackgroundResource(R.drawable.shape_home_search_white);
                        iv_app.setImageResource(R.drawable.logo_white);
                        iv_channel_history.setImageResource(R.drawable.ic_channel_history_gray);
                    } else {
                        layout_bar.setBackgroundColor(Color.WHITE);
                        BarUtils.setStatusBarLightMode(mActivity, true);
                        alterTopColor(getResources().getColor(R.color.title_1));
                        tv_search.setBackgroundResource(R.drawable.shape_home_search_gray);
                        iv_app.setImageResource(R.drawable.logo_blue);
                        iv_channel_history.setImageResource(R.drawable.ic_channel_history_back);
                    }
                }
                break;
            case "search":
                // A "search" event carries the new text as message and an int as extra; an empty
                // string leaves the current text in place.
                String searchStr = (String) event.getMessage();
                int channelType = (int) event.getExtra();
                if (!TextUtils.isEmpty(searchStr)) {
                    tv_search.setText(searchStr);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so events posted while the fragment is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both ad caches preloaded in initData.
        OSETInsertCache.getInstance().destroy();
        OSETRewardVideoCache.getInstance().destroy();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Only the status bar icon mode is reset on return; the bar background and tab colors keep
        // whatever the last "scrollbar" event set.
        BarUtils.setStatusBarLightMode(mActivity, false);
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }
}
