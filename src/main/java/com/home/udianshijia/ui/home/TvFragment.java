/*
 * Shows one home channel page: a banner carousel, titled channel sections alternating with native
 * ad slots, and a paged popularity list, all inside a pull-to-refresh scroll view. onBindView
 * builds the adapters and listeners from the channelType argument. initData and pull-to-refresh
 * call initHomeData, which fetches a map holding banner, search, titleChannels and popularity.
 * Load-more calls getMoreData, which appends further popularity items by offset. Through the event
 * bus the page posts its search hint, banner page changes and whether it is scrolled near the top,
 * and it re-sends the last two whenever it is shown or hidden.
 */
package com.home.udianshijia.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.net.bean.DataResult;
import com.home.udianshijia.net.bean.PageBean;
import com.home.udianshijia.net.repository.RemoteRepository;
import com.home.udianshijia.ui.bean.HomeAdBean;
import com.home.udianshijia.ui.bean.HomeTitleChannelBean;
import com.home.udianshijia.ui.bottom.BottomItemFragment;
import com.home.udianshijia.ui.enums.ChannelEnums;
import com.home.udianshijia.ui.enums.SortEnums;
import com.home.udianshijia.ui.event.HomeEvent;
import com.home.udianshijia.ui.home.adapter.BannerImageAdapter;
import com.home.udianshijia.ui.home.adapter.ChannelHomeAdapter;
import com.home.udianshijia.ui.home.adapter.HomeTitleChannelAdapter;
import com.home.udianshijia.ui.user.FavoriteChannelFragment;
import com.home.udianshijia.ui.user.VaultFragment;
import com.home.udianshijia.utils.CommonConfig;
import com.kc.openset.OSETBanner;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TvFragment extends BottomItemFragment {


    @BindView(R.id.banner)
    Banner mBanner;

    @BindView(R.id.recyclerView_home)
    RecyclerView recyclerView_home;

    @BindView(R.id.layout_function)
    LinearLayoutCompat layout_function;

    @BindView(R.id.recyclerView_recommend)
    RecyclerView recyclerView_recommend;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    private BannerImageAdapter mBannerImageAdapter;

    private HomeTitleChannelAdapter mHomeTitleChannelAdapter;

    private ChannelHomeAdapter mChannelHomeAdapter;

    @BindView(R.id.tv_all_channel)
    TextView tv_all_channel;

    @BindView(R.id.tv_channel_sort)
    TextView tv_channel_sort;

    @BindView(R.id.tv_channel_vault)
    TextView tv_channel_vault;

    @BindView(R.id.tv_channel_favior)
    TextView tv_channel_favior;

    private String mSearchTitle;

    /**
     * Channel type from the arguments. It picks the category to fetch; for RECOMMEND it also
     * shrinks the function row and turns off load-more.
     */
    private int mChannelType;

    /**
     * Replaced as a whole by each refresh that returns banners. The banner click handler reads
     * this field, so a tap resolves against the list last given to the adapter.
     */
    private List<ChannelBean> mBanners = new ArrayList<>();

    private List<ChannelBean> mPopularityChannels = new ArrayList<>();

    /**
     * Holds a section entry followed by an AD_NATIVE entry for each server section; see
     * initHomeData.
     */
    private List<HomeAdBean> mHomeAdList = new ArrayList<>();

    /**
     * scrollY at the last scrollbar post. postScroll compares against it so it posts only when the
     * 120-pixel threshold is crossed or the top is reached.
     */
    private int scrollPosition = 0;
    /**
     * Set to 1 by a refresh that returns popularity items and to the server's current page after
     * each successful load-more.
     */
    private int mPage = 2;
    /**
     * Page size for popularity load-more, and the step by which mOffset advances.
     */
    private static final int OFFSET = 12;

    /**
     * Offset of the last requested popularity page. It is 0 after a refresh, so the first
     * load-more asks for items 12 through 23.
     */
    private int mOffset = 0;


    @Override
    public Object setLayout() {
        return R.layout.fragment_tv;
    }

    @Override
    public void onBindView(Bundle saveInstanceState, View rootView) {
        setLoadSir(smartRefreshLayout);
        showLoading();
        Bundle bundle = getArguments();
        // The arguments must be present; if the channelType key is missing, Bundle.getInt returns
        // 0.
        mChannelType = bundle.getInt("channelType");
        mBannerImageAdapter = new BannerImageAdapter(mBanners);
        // The lifecycle observer ties the carousel to the activity's lifecycle, and the circle
        // indicator marks the current page.
        mBanner.addBannerLifecycleObserver(mActivity).setAdapter(mBannerImageAdapter).setIndicator(new CircleIndicator(mActivity));
        mBanner.setOnBannerListener((data, position) -> {
            getParentFragments().getSupportDelegate().start(PlayV2Fragment.newInstance(mBanners.get(position)));
        });
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only a visible page posts banner changes, so carousels on hidden pages stay
                // quiet on the bus.
                if (isSupportVisible()) {
                    EventBus.getDefault().post(new HomeEvent("banner", true));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // On the RECOMMEND page the function row keeps only a dp_8 strip and is made INVISIBLE
        // rather than GONE, so it still leaves that gap.
        if (mChannelType == ChannelEnums.RECOMMEND.type()) {
            int height = getContext().getResources().getDimensionPixelSize(R.dimen.dp_8);
            ViewGroup.LayoutParams layoutParams = layout_function.getLayoutParams();
            layoutParams.height = height;
            layout_function.setLayoutParams(layoutParams);
            layout_function.setVisibility(View.INVISIBLE);
        }
        mHomeTitleChannelAdapter = new HomeTitleChannelAdapter(mActivity, getParentFragments().getSupportDelegate(), mHomeAdList, mChannelType);
        // Both lists refuse vertical scrolling, so the outer NestedScrollView does all the
        // scrolling and its listener sees every move.
        recyclerView_home.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView_home.setAdapter(mHomeTitleChannelAdapter);

        mChannelHomeAdapter = new ChannelHomeAdapter(mPopularityChannels);
        recyclerView_recommend.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView_recommend.setAdapter(mChannelHomeAdapter);
        mChannelHomeAdapter.setOnItemClickListener((adapter, view, position) -> {
            getParentFragments().getSupportDelegate().start(PlayV2Fragment.newInstance(mPopularityChannels.get(position)));
        });
        mChannelHomeAdapter.addChildClickViewIds(R.id.layout_vault);
        // updateVault runs before the flag is read, so the choice follows the state the adapter
        // leaves on that item: a true flag saves the channel through CommonConfig, and false
        // removes it.
        mChannelHomeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.layout_vault) {
                mChannelHomeAdapter.updateVault(position);
                if (mPopularityChannels.get(position).isVault()) {
                    CommonConfig.setVaultChannels(mPopularityChannels.get(position));
                } else {
                    CommonConfig.removeVaultChannel(mPopularityChannels.get(position));
                }
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(mActivity).setAccentColor(Color.WHITE));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        // Pull-to-refresh refetches everything through initHomeData; load-more fetches only the
        // next popularity page.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            initHomeData();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getMoreData();
        });
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> postScroll(scrollY));
        tv_all_channel.setOnClickListener(v -> {
            getParentFragments().getSupportDelegate().start(AllCategoryFragment.newInstance(mChannelType));
        });
        tv_channel_sort.setOnClickListener(v -> {
            getParentFragments().getSupportDelegate().start(ChannelSortFragment.newInstance(mChannelType));
        });
        tv_channel_vault.setOnClickListener(v -> {
            getParentFragments().getSupportDelegate().start(VaultFragment.newInstance(mChannelType));
        });
        tv_channel_favior.setOnClickListener(v -> {
            getParentFragments().getSupportDelegate().start(FavoriteChannelFragment.newInstance());
        });
        // With load-more off, getMoreData never runs on the RECOMMEND page.
        if (mChannelType == ChannelEnums.RECOMMEND.type()) {
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    protected void initData() {
        initHomeData();
    }

    private void initHomeData() {
        // The request uses the type id that ChannelEnums maps from mChannelType, and
        // bindToLifecycle ties it to this fragment's lifecycle.
        RemoteRepository.getInstance().getHomeChannelV2(bindToLifecycle(), ChannelEnums.getTypeIdByType(mChannelType), new DataResult<>((result, state) -> {
            // Refresh is finished before the state is checked, so the header stops on failure too.
            smartRefreshLayout.finishRefresh(true);
            if (state.isSuccess()) {
                showContent();
                Map<String, Object> data = result.getData();
                // An empty map still shows content but leaves banners, sections and popularity as
                // they were.
                if (data == null || data.size() == 0) {
                    return;
                }
                // The map values are untyped, so each one is written back to JSON and parsed with
                // a TypeToken into a typed list. A null or empty result leaves that part of the
                // page unchanged.
                List<ChannelBean> channelBeans = GsonUtils.fromJson(GsonUtils.toJson(data.get("banner")), new TypeToken<List<ChannelBean>>() {
                }.getType());
                if (channelBeans == null || channelBeans.size() == 0) {

                } else {
                    mBanners = channelBeans;
                    mBannerImageAdapter.setDatas(channelBeans);
                    mBannerImageAdapter.notifyDataSetChanged();
                }

                // The hint is posted tagged with the channel type; onSupportVisible posts it again
                // each time the page is shown.
                mSearchTitle = (String) data.get("search");
                EventBus.getDefault().post(new HomeEvent("search", mSearchTitle, mChannelType));

                List<HomeTitleChannelBean> homeTitleChannelBeans = GsonUtils.fromJson(GsonUtils.toJson(data.get("titleChannels")), new TypeToken<List<HomeTitleChannelBean>>() {
                }.getType());
                if (homeTitleChannelBeans == null || homeTitleChannelBeans.size() == 0) {

                } else {
                    // The list is cleared first so a refresh does not append to the old one.
                    // Example: three sections from the server give six entries: section, ad,
                    // section, ad, section, ad.
                    mHomeAdList.clear();
                    for (int i = 0; i < homeTitleChannelBeans.size(); i++) {
                        HomeAdBean homeAdBean = new HomeAdBean();
                        homeAdBean.setChannels(homeTitleChannelBeans.get(i).getChannels());
                        homeAdBean.setTitle(homeTitleChannelBeans.get(i).getTitle());
                        mHomeAdList.add(homeAdBean);
                        HomeAdBean adBean = new HomeAdBean();
                        adBean.setType(HomeAdBean.AD_NATIVE);
                        mHomeAdList.add(adBean);
                    }
                    mHomeTitleChannelAdapter.setNewInstance(mHomeAdList);
                    mHomeTitleChannelAdapter.notifyDataSetChanged();
                }

                List<ChannelBean> popularity = GsonUtils.fromJson(GsonUtils.toJson(data.get("popularity")), new TypeToken<List<ChannelBean>>() {
                }.getType());

                if (popularity == null || popularity.size() == 0) {

                } else {
                    // Fresh popularity data resets paging, so the next load-more starts at offset
                    // 12 again. If popularity comes back empty, the old list and paging state
                    // stay.
                    mPage = 1;
                    mOffset = 0;
                    mPopularityChannels = popularity;
                    mChannelHomeAdapter.setNewInstance(mPopularityChannels);
                    mChannelHomeAdapter.notifyDataSetChanged();
                }

            } else {
                showFailure();
            }

        }));
    }

    private void getMoreData() {
        // The offset advances before the request. After a refresh it goes from 0 to 12 and asks
        // for 12 items at offset 12, sorted by popularity, with an empty types list.
        mOffset += OFFSET;
        List<String> types = new ArrayList<>();
        RemoteRepository.getInstance().findChannelsByType(bindToLifecycle(), mChannelType, mOffset, OFFSET, SortEnums.POPULARITY.type(), types, new DataResult<>((result, state) -> {
            // Load-more is finished whatever the outcome, so the footer never stays spinning.
            smartRefreshLayout.finishLoadMore(true);
            if (state.isSuccess()) {
                PageBean pageBean = GsonUtils.fromJson(GsonUtils.toJson(result.getData()), PageBean.class);
                if (pageBean != null) {
                    mPage = pageBean.getCurrent();
                    List<ChannelBean> channelBeans = GsonUtils.fromJson(GsonUtils.toJson(pageBean.getRecords()), new TypeToken<List<ChannelBean>>() {
                    }.getType());
                    if (channelBeans == null || channelBeans.size() == 0) {
                    } else {
                        // New items are appended to the same list the click handlers read, and
                        // then set again so the adapter redraws.
                        mPopularityChannels.addAll(channelBeans);
                        mChannelHomeAdapter.setNewInstance(mPopularityChannels);
                        mChannelHomeAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // A failed load-more asks from the same offset next time.
                mOffset -= OFFSET;
            }
        }));
    }

    /**
     * Example: with scrollPosition 0, scrollY 150 posts false and stores 150; scrollY 200 posts
     * nothing; scrollY 100 posts true and stores 100; a later scrollY 0 posts true again through
     * the last branch.
     */
    private void postScroll(int scrollY) {
        if (scrollY > 120 && scrollPosition <= 120) {
            EventBus.getDefault().post(new HomeEvent("scrollbar", false));
            scrollPosition = scrollY;
        } else if (scrollY <= 120 && scrollPosition > 120) {
            EventBus.getDefault().post(new HomeEvent("scrollbar", true));
            scrollPosition = scrollY;
        } else if (scrollY == 0) {
            EventBus.getDefault().post(new HomeEvent("scrollbar", true));
            scrollPosition = scrollY;
        }
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Resetting to 0 forces a fresh report. At scrollY 300 it posts false and at 0 it posts
        // true, but at 50 it posts nothing, since 50 neither crosses 120 nor equals 0.
        scrollPosition = 0;
        // The scroll view is null until the views are bound, so no scroll state is posted before
        // then.
        if (scrollView != null) {
            postScroll(scrollView.getScrollY());
        }
        // Re-sends this page's hint each time it is shown; before the first successful load
        // mSearchTitle is still null.
        EventBus.getDefault().post(new HomeEvent("search", mSearchTitle, mChannelType));
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Hiding the page resets the scroll state the same way.
        scrollPosition = 0;
        if (scrollView != null) {
            postScroll(scrollView.getScrollY());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the shared OSETBanner instance when this fragment is destroyed.
        OSETBanner.getInstance().destroy();
    }

    /**
     * Returns a page with no arguments, but onBindView reads channelType from them.
     */
    public static TvFragment newInstance() {
        return new TvFragment();
    }
}
