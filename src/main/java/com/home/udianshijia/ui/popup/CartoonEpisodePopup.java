/*
 * Bottom popup that splits a channel's episodes into tabs of 50 and shows one PopupEpisodeFragment
 * page per tab in a ViewPager. onCreate reads the episode list from the ChannelBean given to the
 * constructor. initTab then builds the tab titles, the fragment pager and the tab styling. The
 * selected tab is drawn larger in the main color, and both tab clicks and page swipes restyle the
 * tabs through alterTab.
 */
package com.home.udianshijia.ui.popup;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.net.bean.ChannelEpisode;
import com.home.udianshijia.ui.home.PopupEpisodeFragment;
import com.home.udianshijia.ui.home.adapter.PopupEpisodeAdapter;
import com.home.udianshijia.utils.DensityUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;

public class CartoonEpisodePopup extends BottomPopupView {
    /**
     * Number of episodes per tab.
     */
    private static final int OFFSET = 50;
    private Activity mContext;
    private List<String> mTabTitles = new ArrayList<>();
    private int mPosition;
    private ChannelBean mChannelBean;
    private PopupEpisodeAdapter mPopupEpisodeAdapter;
    private List<ChannelEpisode> mChannelEpisode = new ArrayList<>();
    private ISelectedEpisodeListener mSelectedEpisodeListener;
    private ViewPager mViewPager;
    private SmartTabLayout mSmartTabLayout;
    /**
     * Passed to FragmentPagerItemAdapter, which manages the tab fragments through it; the caller
     * chooses which manager owns them.
     */
    private FragmentManager mFragmentManager;

    public CartoonEpisodePopup(Activity context, ChannelBean channelBean, int position, FragmentManager fragmentManager) {
        super(context);
        this.mContext = context;
        this.mChannelBean = channelBean;
        this.mPosition = position;
        this.mFragmentManager = fragmentManager;
    }

    public void setSelectedEpisodeListener(ISelectedEpisodeListener selectedEpisodeListener) {
        this.mSelectedEpisodeListener = selectedEpisodeListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_cartoon_episode;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 55% of the screen height; on a 2000 px tall screen that is 1100 px.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .55);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> dismiss());

        // 实例化ViewPager
        mViewPager = findViewById(R.id.viewpager);
        mSmartTabLayout = findViewById(R.id.viewpagertab);

        // The list is read once at creation, so the tab count reflects the channel at that moment.
        mChannelEpisode = mChannelBean.getEpisode();

        // Needs both views found above, because it binds the pager to the tab strip.
        initTab();
    }

    /**
     * 初始化标签
     */
    private void initTab() {
        // One tab per group of 50 episodes, the last one partial: 120 episodes give the tabs
        // "1-50", "51-100" and "101-120".
        for (int i = 0; i < (mChannelEpisode.size() + OFFSET - 1) / OFFSET; i++) {
            // i * OFFSET + 1 is added as numbers before the string joins; the parentheses around
            // the end stop it from becoming text first.
            mTabTitles.add( i * OFFSET + 1 + "-" + Math.min((i+1) * OFFSET, mChannelEpisode.size()));
        }
        // Pager items carry only a title and a fragment class; the adapter creates the fragments
        // itself from that class.
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(mContext);
        for (String title : mTabTitles) {
            PopupEpisodeFragment fragment = PopupEpisodeFragment.newInstance();
            creator.add(FragmentPagerItem.of(title, fragment.getClass()));
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(mFragmentManager, creator.create());
        mViewPager.setAdapter(adapter);

        // Binding the ViewPager creates the tab views that alterTab looks up by index, so this
        // must run before the first alterTab call.
        mSmartTabLayout.setViewPager(mViewPager);
        // Styles the page shown first, index 0 on a newly built pager.
        alterTab(mViewPager.getCurrentItem());
        // Clicks and page changes both go to alterTab, so the styling follows either way of
        // switching tabs.
        mSmartTabLayout.setOnTabClickListener(this::alterTab);
        mSmartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                alterTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void alterTab(int position) {
        // Restyles every tab, not only the old and new ones. The tab at position gets sp_16 and
        // main_color, the rest get sp_15 and title_1. Each tab view must contain a tv_title.
        for (int j = 0; j < mTabTitles.size(); j++) {
            TextView textView = mSmartTabLayout.getTabAt(j).findViewById(R.id.tv_title);
            if (position == j) {
                textView.setTextSize(DensityUtil.px2sp(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.sp_16)));
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            } else {
                textView.setTextSize(DensityUtil.px2sp(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.sp_15)));
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.title_1));
            }
        }
    }

    /**
     * Callback type for reporting a chosen episode index.
     */
    public interface ISelectedEpisodeListener {
        void onEpisode(int selectedPosition);
    }

}
