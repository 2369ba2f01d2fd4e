/*
 * Shows a ranked catalogue: a row of channel types, four filter rows (sort, plot, region, year)
 * and a three-column grid of channels fetched page by page. initData requests the type tabs and
 * the filter groups for the current type. Once the filter groups arrive, the first page of
 * channels is requested with the label selected in each row. A type tap resets the four filter
 * positions and reloads the groups; a filter tap, load-more or pull-to-refresh reuses the stored
 * positions. Every request shares mPage and mChannelList, and each reply either replaces or
 * extends the grid's data.
 */
package com.home.udianshijia.ui.rank;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.net.bean.ChannelCategoryBean;
import com.home.udianshijia.net.bean.DataResult;
import com.home.udianshijia.net.bean.PageBean;
import com.home.udianshijia.net.bean.TabCategory;
import com.home.udianshijia.net.repository.RemoteRepository;
import com.home.udianshijia.ui.bottom.BottomItemFragment;
import com.home.udianshijia.ui.enums.ChannelEnums;
import com.home.udianshijia.ui.home.PlayV2Fragment;
import com.home.udianshijia.ui.home.SearchFragment;
import com.home.udianshijia.ui.home.adapter.RecommendAdapter;
import com.home.udianshijia.ui.rank.adapter.ChannelCategoryAdapter;
import com.home.udianshijia.utils.GridItemDecoration;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RankListFragment extends BottomItemFragment {

    /**
     * Page size sent with each channel request, so every page asks for up to 24 channels.
     */
    private static final int OFFSET = 24;

    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.recyclerView_channel)
    RecyclerView recyclerView_channel;
    @BindView(R.id.recyclerView_sort)
    RecyclerView recyclerView_sort;
    @BindView(R.id.recyclerView_plot)
    RecyclerView recyclerView_plot;
    @BindView(R.id.recyclerView_region)
    RecyclerView recyclerView_region;
    @BindView(R.id.recyclerView_year)
    RecyclerView recyclerView_year;
    @BindView(R.id.recyclerView_data)
    RecyclerView recyclerView_data;
    @BindView(R.id.smartRefreshLayout_rank)
    SmartRefreshLayout smartRefreshLayout_rank;

    private ChannelCategoryAdapter mChannelCategoryAdapter;
    /**
     * Each category list is replaced by reassignment when a reply arrives, and its adapter is
     * handed the new list. The click handlers index these lists with the stored positions, so each
     * list and its position must stay in step.
     */
    private List<ChannelCategoryBean> mChannelCategory = new ArrayList<>();

    private ChannelCategoryAdapter mChannelCategorySortAdapter;
    private List<ChannelCategoryBean> mChannelCategorySort = new ArrayList<>();

    private ChannelCategoryAdapter mChannelCategoryPlotAdapter;
    private List<ChannelCategoryBean> mChannelCategoryPlot = new ArrayList<>();

    private ChannelCategoryAdapter mChannelCategoryRegionAdapter;
    private List<ChannelCategoryBean> mChannelCategoryRegion = new ArrayList<>();

    private ChannelCategoryAdapter mChannelCategoryYearAdapter;
    private List<ChannelCategoryBean> mChannelCategoryYear = new ArrayList<>();

    //频道列表
    private RecommendAdapter mChannelAdapter;
    private List<ChannelBean> mChannelList = new ArrayList<>();
    /**
     * initAllChannels sets this to 1 for every call that is not a load-more, before any request
     * goes out, so 0 is never sent.
     */
    private int mPage = 0;//默认起始页为0

    /**
     * Type sent with both the category request and the channel request. It stays 0 until a type
     * tab is tapped, then holds that tab's sort value.
     */
    private int mChannelType = 0;
    /**
     * Selected index in each filter row. loadRankData clamps each one to its new list, and a type
     * tap resets all four to 0.
     */
    private int mSortPosition = 0;
    private int mRegionPosition = 0;
    private int mPlotPosition = 0;
    private int mYearPosition = 0;

    @Override
    public Object setLayout() {
        return R.layout.fragment_rank_list;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        //空页面重新加载
        setLoadSir(smartRefreshLayout_rank);

        // The loading page stays up until initChannelTab gets a reply.
        showLoading();

        // All five category rows use ChannelCategoryAdapter. Each starts on an empty list that a
        // later reply swaps out.
        mChannelCategoryAdapter = new ChannelCategoryAdapter(mChannelCategory);
        recyclerView_channel.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_channel.setAdapter(mChannelCategoryAdapter);
        mChannelCategoryAdapter.setOnItemClickListener((adapter, view1, position) -> {
            //类型tab切换
            mChannelType = mChannelCategory.get(position).getSort();
            // loadRankData uses the new type to reload the filter rows and then the first page of
            // channels.
            mChannelCategoryAdapter.setItemChecked(position);
            //条件筛选重置第一条
            mSortPosition = 0;
            mRegionPosition = 0;
            mPlotPosition = 0;
            mYearPosition = 0;
            loadRankData();
        });

        mChannelCategorySortAdapter = new ChannelCategoryAdapter(mChannelCategorySort);
        recyclerView_sort.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_sort.setAdapter(mChannelCategorySortAdapter);
        mChannelCategorySortAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Every filter click reads all four lists through the stored positions, so nothing is
            // requested before the year row (the last of the four) has arrived.
            mSortPosition = position;
            mChannelCategorySortAdapter.setItemChecked(position);
            if (mChannelCategoryYear.isEmpty()) {
                return;
            }
            //频道列表
            initAllChannels(false, false, mChannelType,
                    mChannelCategorySort.get(mSortPosition).getLabel(),
                    mChannelCategoryRegion.get(mRegionPosition).getLabel(),
                    mChannelCategoryPlot.get(mPlotPosition).getLabel(),
                    mChannelCategoryYear.get(mYearPosition).getLabel());
        });

        mChannelCategoryPlotAdapter = new ChannelCategoryAdapter(mChannelCategoryPlot);
        recyclerView_plot.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_plot.setAdapter(mChannelCategoryPlotAdapter);
        mChannelCategoryPlotAdapter.setOnItemClickListener((adapter, view1, position) -> {
            mPlotPosition = position;
            mChannelCategoryPlotAdapter.setItemChecked(position);
            if (mChannelCategoryYear.isEmpty()) {
                return;
            }
            //频道列表
            initAllChannels(false, false, mChannelType,
                    mChannelCategorySort.get(mSortPosition).getLabel(),
                    mChannelCategoryRegion.get(mRegionPosition).getLabel(),
                    mChannelCategoryPlot.get(mPlotPosition).getLabel(),
                    mChannelCategoryYear.get(mYearPosition).getLabel());
        });

        mChannelCategoryRegionAdapter = new ChannelCategoryAdapter(mChannelCategoryRegion);
        recyclerView_region.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_region.setAdapter(mChannelCategoryRegionAdapter);
        mChannelCategoryRegionAdapter.setOnItemClickListener((adapter, view1, position) -> {
            mRegionPosition = position;
            mChannelCategoryRegionAdapter.setItemChecked(position);
            if (mChannelCategoryYear.isEmpty()) {
                return;
            }
            //频道列表
            initAllChannels(false, false, mChannelType,
                    mChannelCategorySort.get(mSortPosition).getLabel(),
                    mChannelCategoryRegion.get(mRegionPosition).getLabel(),
                    mChannelCategoryPlot.get(mPlotPosition).getLabel(),
                    mChannelCategoryYear.get(mYearPosition).getLabel());
        });

        mChannelCategoryYearAdapter = new ChannelCategoryAdapter(mChannelCategoryYear);
        recyclerView_year.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_year.setAdapter(mChannelCategoryYearAdapter);
        mChannelCategoryYearAdapter.setOnItemClickListener((adapter, view1, position) -> {
            mYearPosition = position;
            mChannelCategoryYearAdapter.setItemChecked(position);
            if (mChannelCategoryYear.isEmpty()) {
                return;
            }
            //频道列表
            initAllChannels(false, false, mChannelType,
                    mChannelCategorySort.get(mSortPosition).getLabel(),
                    mChannelCategoryRegion.get(mRegionPosition).getLabel(),
                    mChannelCategoryPlot.get(mPlotPosition).getLabel(),
                    mChannelCategoryYear.get(mYearPosition).getLabel());
        });

        //初始化频道列表
        mChannelAdapter = new RecommendAdapter(mChannelList, ChannelEnums.TV.type());
        // Transparent 6 dp dividers on every side, outer edges included, give even spacing around
        // the three columns.
        GridItemDecoration itemDecoration = new GridItemDecoration(1);
        itemDecoration.dividerColor(Color.TRANSPARENT);
        itemDecoration.drawFirstColBefore(true, Color.TRANSPARENT);
        itemDecoration.drawFirstRowBefore(true, Color.TRANSPARENT);
        itemDecoration.drawLastRowAfter(true, Color.TRANSPARENT);
        itemDecoration.drawLastColAfter(true, Color.TRANSPARENT);
        itemDecoration.dividerHeight(mActivity.getResources().getDimensionPixelSize(R.dimen.dp_6),
                mActivity.getResources().getDimensionPixelSize(R.dimen.dp_6));
        recyclerView_data.addItemDecoration(itemDecoration);
        // The grid itself never scrolls vertically; with 24 items per page, each page adds 8 rows
        // of three.
        recyclerView_data.setLayoutManager(new GridLayoutManager(mActivity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView_data.setAdapter(mChannelAdapter);
        // The position indexes mChannelList, the list last handed to the adapter.
        mChannelAdapter.setOnItemClickListener((adapter, view1, position) -> {
            //进入播放页
            getParentFragments().getSupportDelegate().start(PlayV2Fragment.newInstance(mChannelList.get(position)));
        });

        smartRefreshLayout_rank.setRefreshHeader(new ClassicsHeader(mActivity));
        smartRefreshLayout_rank.setRefreshFooter(new ClassicsFooter(mActivity));
        smartRefreshLayout_rank.setOnRefreshListener(refreshLayout -> {
            // Positions are not reset here, so a pull-to-refresh keeps the selected filters
            // that the reloaded lists still have.
            loadRankData();
        });
        smartRefreshLayout_rank.setOnLoadMoreListener(refreshLayout -> {
            //加载下一页
            if (mChannelCategoryYear.isEmpty()) {
                refreshLayout.finishLoadMore(false);
                return;
            }
            initAllChannels(false, true, mChannelType,
                    mChannelCategorySort.get(mSortPosition).getLabel(),
                    mChannelCategoryRegion.get(mRegionPosition).getLabel(),
                    mChannelCategoryPlot.get(mPlotPosition).getLabel(),
                    mChannelCategoryYear.get(mYearPosition).getLabel());
        });

        // Search opens with the TV channel type and the qing_yu_nian string resource as its
        // arguments.
        iv_search.setOnClickListener(view1 -> getParentFragments().getSupportDelegate()
                .start(SearchFragment.newInstance(ChannelEnums.TV.type(), getString(R.string.qing_yu_nian))));
    }

    @Override
    protected void initData() {
        // The two requests are independent. loadRankData runs with type 0 here, because no tab has
        // been tapped yet.
        initChannelTab();
        loadRankData();
    }

    /** 获取排行类型*/
    private void initChannelTab() {

        // The reply goes through a JSON round trip to become a list of TabCategory. Each title
        // becomes a tab label, and each param becomes the sort value that a tap copies into
        // mChannelType. Null data shows the empty page; a failed request shows the failure page.
        RemoteRepository.getInstance().getRankTabCategoryV2(bindToLifecycle(), new DataResult<>((result, state) -> {
            if (state.isSuccess()) {
                List<TabCategory> data = GsonUtils.fromJson(GsonUtils.toJson(result.getData()), new TypeToken<List<TabCategory>>(){}.getType());
                if (data != null) {
                    showContent();
                    List<ChannelCategoryBean> channelCategoryBeans = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        ChannelCategoryBean categoryBean = new ChannelCategoryBean();
                        categoryBean.setLabel(data.get(i).getTitle());
                        categoryBean.setSort(data.get(i).getParam());
                        channelCategoryBeans.add(categoryBean);
                    }
                    mChannelCategory = channelCategoryBeans;
                    mChannelCategoryAdapter.setNewInstance(mChannelCategory);
                    mChannelCategoryAdapter.notifyDataSetChanged();
                } else {
                    showEmpty();
                }
            } else {
                showFailure();
            }
        }));
    }

    /** 获取类型列表*/
    private void loadRankData() {
        // Reply groups are read by position: 0 is sort, 1 plot, 2 region, 3 year. Each group
        // present replaces its row, and a missing group leaves that row as it was.
        RemoteRepository.getInstance().getChannelCategoryV2(bindToLifecycle(), mChannelType, new DataResult<>((result, state) -> {
            if (state.isSuccess()) {
                List<ChannelCategoryBean> data = result.getData();
                if (data != null && data.size() >= 1) {
                    mChannelCategorySort = data.get(0).getChildren();
                    // The kept position is re-checked on the new list, or 0 where the new list is
                    // shorter.
                    mSortPosition = mSortPosition < mChannelCategorySort.size() ? mSortPosition : 0;
                    mChannelCategorySortAdapter.setNewInstance(mChannelCategorySort);
                    mChannelCategorySortAdapter.setItemChecked(mSortPosition);
                }
                if (data != null && data.size() >= 2) {
                    mChannelCategoryPlot = data.get(1).getChildren();
                    // The group bean is inserted at index 0 of the list getChildren returns, so
                    // position 0 picks the group's own label; the sort row gets no such entry.
                    // Example: a plot group with 5 children becomes a row of 6, and a kept
                    // position of 6 fails 6 < 6 and falls back to 0.
                    mChannelCategoryPlot.add(0, data.get(1));
                    mPlotPosition = mPlotPosition < mChannelCategoryPlot.size() ? mPlotPosition : 0;
                    mChannelCategoryPlotAdapter.setNewInstance(mChannelCategoryPlot);
                    mChannelCategoryPlotAdapter.setItemChecked(mPlotPosition);
                }
                if (data != null && data.size() >= 3) {
                    mChannelCategoryRegion = data.get(2).getChildren();
                    mChannelCategoryRegion.add(0, data.get(2));
                    mRegionPosition = mRegionPosition < mChannelCategoryRegion.size() ? mRegionPosition : 0;
                    mChannelCategoryRegionAdapter.setNewInstance(mChannelCategoryRegion);
                    mChannelCategoryRegionAdapter.setItemChecked(mRegionPosition);
                }
                if (data != null && data.size() >= 4) {
                    mChannelCategoryYear = data.get(3).getChildren();
                    mChannelCategoryYear.add(0, data.get(3));
                    mYearPosition = mYearPosition < mChannelCategoryYear.size() ? mYearPosition : 0;
                    mChannelCategoryYearAdapter.setNewInstance(mChannelCategoryYear);
                    mChannelCategoryYearAdapter.setItemChecked(mYearPosition);

                    // Channels are fetched only when all four groups arrive. With fewer, the grid
                    // keeps its old contents and the refresh ends here.
                    initAllChannels(true, false, mChannelType,
                            mChannelCategorySort.get(mSortPosition).getLabel(),
                            mChannelCategoryRegion.get(mRegionPosition).getLabel(),
                            mChannelCategoryPlot.get(mPlotPosition).getLabel(),
                            mChannelCategoryYear.get(mYearPosition).getLabel());
                } else {
                    smartRefreshLayout_rank.finishRefresh();
                }
            } else {
                // A failed category request ends the refresh as failed and leaves the rows,
                // positions and grid unchanged.
                smartRefreshLayout_rank.finishRefresh(false);
            }
        }));
    }

    /** 按筛选条件加载频道列表*/
    private void initAllChannels(boolean isRefresh, boolean isLoadMore, int type, String sort, String region, String plot, String year) {
        // Example: after the first page (mPage 1), a load-more asks for page 2. Any filter tap,
        // type change or refresh goes back to page 1.
        if (isLoadMore) {
            mPage++;
        } else {
            mPage = 1;
        }
        // The adapter gets the new type before the request is sent, whatever the request's
        // outcome.
        mChannelAdapter.updateChannelType(type);
        RemoteRepository.getInstance().findChannelsByCategoryV2(bindToLifecycle(), type, mPage, OFFSET, sort, region, plot, year, new DataResult<>((result, state) -> {
            // Only loadRankData passes isRefresh true. Filter taps and load-more both end through
            // finishLoadMore, and both endings are marked successful before the state is checked.
            if (isRefresh) {
                smartRefreshLayout_rank.finishRefresh(true);
            } else {
                smartRefreshLayout_rank.finishLoadMore(true);
            }
            if (state.isSuccess()) {
                PageBean pageBean = GsonUtils.fromJson(GsonUtils.toJson(result.getData()), PageBean.class);
                if (pageBean != null) {
                    // Records also go through a JSON round trip to become ChannelBean items.
                    List<ChannelBean> records = GsonUtils.fromJson(GsonUtils.toJson(pageBean.getRecords()), new TypeToken<List<ChannelBean>>(){}.getType());
                    if (records != null && records.size() != 0) {
                        if (isLoadMore) {
                            mChannelList.addAll(records);
                        } else {
                            // A first page replaces the list reference itself; after
                            // setNewInstance, both the adapter and the grid click handler use the
                            // new list.
                            mChannelList = records;
                        }
                    } else {
                        // An empty or missing page clears the grid on a first-page load. On a
                        // load-more it keeps what is shown and leaves mPage advanced.
                        if (!isLoadMore) {
                            mChannelList.clear();
                        }
                    }
                } else {
                    if (!isLoadMore) {
                        mChannelList.clear();
                    }
                }
                mChannelAdapter.setNewInstance(mChannelList);
                mChannelAdapter.notifyDataSetChanged();
            } else if (isLoadMore) {
                // A failed load-more asks for the same page next time.
                mPage--;
            }
        }));
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs each time this tab becomes visible and turns light status-bar mode off.
        BarUtils.setStatusBarLightMode(mActivity, false);
    }

    public static RankListFragment newInstance() {
        return new RankListFragment();
    }
}
