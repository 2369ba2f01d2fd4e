/*
 * Shows the channels of one channel type in a three-column grid, narrowed by four sideways filter
 * rows (sort, plot, region, year). onBindView wires the rows, the grid and pull-to-refresh, then
 * calls initData, which fetches the filter groups and fills the rows. Once all four rows exist,
 * initData calls initAllChannels for page 1. Filter clicks, refreshes and load-mores all end in
 * initAllChannels with the selected label of each row. initAllChannels advances mPage and fills
 * mChannelList, the list the grid shows and its click reads.
 */
package com.home.udianshijia.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.home.udianshijia.R;
import com.home.udianshijia.base.ProxyFragment;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.net.bean.ChannelCategoryBean;
import com.home.udianshijia.net.bean.DataResult;
import com.home.udianshijia.net.bean.PageBean;
import com.home.udianshijia.net.repository.RemoteRepository;
import com.home.udianshijia.ui.enums.ChannelEnums;
import com.home.udianshijia.ui.home.adapter.RecommendAdapter;
import com.home.udianshijia.ui.rank.adapter.ChannelCategoryAdapter;
import com.home.udianshijia.utils.GridItemDecoration;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AllCategoryFragment extends ProxyFragment {

    @BindView(R.id.smartRefreshLayout_rank)
    SmartRefreshLayout smartRefreshLayout_rank;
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
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_search)
    ImageView iv_search;

    /**
     * Grid adapter; the item click reads mChannelList by adapter position, so the adapter must be
     * handed mChannelList after every change to it.
     */
    private RecommendAdapter mChannelAdapter;
    /**
     * One adapter per filter row; each starts on its empty list and is given the new list whenever
     * initData rebuilds that row.
     */
    private ChannelCategoryAdapter mChannelCategorySortAdapter, mChannelCategoryPlotAdapter, mChannelCategoryRegionAdapter, mChannelCategoryYearAdapter;
    /**
     * Entries of each filter row. initData replaces them with the children of the matching server
     * group; plot, region and year also get the group itself inserted in front, sort does not.
     */
    private List<ChannelCategoryBean> mChannelCategorySort = new ArrayList<>();
    private List<ChannelCategoryBean> mChannelCategoryPlot = new ArrayList<>();
    private List<ChannelCategoryBean> mChannelCategoryRegion = new ArrayList<>();
    private List<ChannelCategoryBean> mChannelCategoryYear = new ArrayList<>();
    /**
     * Channels on show in the grid; a page-1 result replaces it and a load-more result is appended
     * to it.
     */
    private List<ChannelBean> mChannelList = new ArrayList<>();
    /**
     * Page last requested: 1 for a fresh request, one higher for each load-more, and one lower
     * again if that load-more fails. For example a refresh gives 1, two load-mores give 2 and 3,
     * and a failed third load-more goes to 4 and back to 3.
     */
    private int mPage = 0;
    /**
     * Fixed number sent with every channel request, right after the page number.
     */
    private final static int OFFSET = 24;
    /**
     * Read from the "type" argument; it picks the title and the server queries, and is passed to
     * the grid adapter.
     */
    private int mChannelType = 0;
    /**
     * Each position indexes into its own category list and starts at 0, the first entry. initData
     * replaces the lists and keeps each position that the new list still has, else goes back to 0.
     */
    private int mSortPosition = 0;
    private int mRegionPosition = 0;
    private int mPlotPosition = 0;
    private int mYearPosition = 0;

    @Override
    public Object setLayout() {
        return R.layout.fragment_channel_all_category;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View contentView) {
        // The arguments come from newInstance; without them getArguments() is null and this call
        // throws.
        mChannelType = getArguments().getInt("type");
        setLoadSir(smartRefreshLayout_rank);
        // Loading stays on show until a callback calls showContent or showFailure.
        showLoading();
        tv_title.setText(ChannelEnums.getDesByType(mChannelType));
        iv_back.setOnClickListener(v -> pop());
        iv_search.setOnClickListener(v -> start(SearchFragment.newInstance(mChannelType, getString(R.string.qing_yu_nian))));
        mChannelCategorySortAdapter = new ChannelCategoryAdapter(mChannelCategorySort);
        // Each filter row scrolls sideways. The four rows are set up alike and differ only in
        // their list, adapter and position field.
        recyclerView_sort.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_sort.setAdapter(mChannelCategorySortAdapter);
        // Any filter click requests page 1 again using the current label of all four rows, not
        // only the row that was clicked; nothing is requested before all four rows have arrived.
        mChannelCategorySortAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSortPosition = position;
            mChannelCategorySortAdapter.setItemChecked(position);
            // Only the year list is checked because initData fills the year row last, in the same
            // callback and only after the other three, so a non-empty year list means every row is
            // filled.
            if (mChannelCategoryYear.isEmpty()) {
                return;
            }
            // Passes isFirst false, so the callback ends the layout's load-more state rather than
            // its refresh state.
            initAllChannels(false, false, true, mChannelType, mChannelCategorySort.get(mSortPosition).getLabel(), mChannelCategoryRegion.get(mRegionPosition).getLabel(), mChannelCategoryPlot.get(mPlotPosition).getLabel(), mChannelCategoryYear.get(mYearPosition).getLabel());
        });

        mChannelCategoryPlotAdapter = new ChannelCategoryAdapter(mChannelCategoryPlot);
        recyclerView_plot.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_plot.setAdapter(mChannelCategoryPlotAdapter);
        mChannelCategoryPlotAdapter.setOnItemClickListener((adapter, view, position) -> {
            mPlotPosition = position;
            mChannelCategoryPlotAdapter.setItemChecked(position);
            if (mChannelCategoryYear.isEmpty()) {
                return;
            }
            initAllChannels(false, false, true, mChannelType, mChannelCategorySort.get(mSortPosition).getLabel(), mChannelCategoryRegion.get(mRegionPosition).getLabel(), mChannelCategoryPlot.get(mPlotPosition).getLabel(), mChannelCategoryYear.get(mYearPosition).getLabel());
        });

        mChannelCategoryRegionAdapter = new ChannelCategoryAdapter(mChannelCategoryRegion);
        recyclerView_region.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_region.setAdapter(mChannelCategoryRegionAdapter);
        mChannelCategoryRegionAdapter.setOnItemClickListener((adapter, view, position) -> {
            mRegionPosition = position;
            mChannelCategoryRegionAdapter.setItemChecked(position);
            if (mChannelCategoryYear.isEmpty()) {
                return;
            }
            initAllChannels(false, false, true, mChannelType, mChannelCategorySort.get(mSortPosition).getLabel(), mChannelCategoryRegion.get(mRegionPosition).getLabel(), mChannelCategoryPlot.get(mPlotPosition).getLabel(), mChannelCategoryYear.get(mYearPosition).getLabel());
        });

        mChannelCategoryYearAdapter = new ChannelCategoryAdapter(mChannelCategoryYear);
        recyclerView_year.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_year.setAdapter(mChannelCategoryYearAdapter);
        mChannelCategoryYearAdapter.setOnItemClickListener((adapter, view, position) -> {
            mYearPosition = position;
            mChannelCategoryYearAdapter.setItemChecked(position);
            if (mChannelCategoryYear.isEmpty()) {
                return;
            }
            initAllChannels(false, false, true, mChannelType, mChannelCategorySort.get(mSortPosition).getLabel(), mChannelCategoryRegion.get(mRegionPosition).getLabel(), mChannelCategoryPlot.get(mPlotPosition).getLabel(), mChannelCategoryYear.get(mYearPosition).getLabel());
        });
        mChannelAdapter = new RecommendAdapter(mChannelList, mChannelType);
        // Transparent dividers are drawn between cells and also before the first row and column
        // and after the last ones, giving 6dp spacing between cells and along all four edges.
        final GridItemDecoration gridItemDecoration = new GridItemDecoration(RecyclerView.VERTICAL);
        gridItemDecoration.dividerColor(Color.TRANSPARENT);
        gridItemDecoration.drawFirstColBefore(true, Color.TRANSPARENT);
        gridItemDecoration.drawFirstRowBefore(true, Color.TRANSPARENT);
        gridItemDecoration.drawLastRowAfter(true, Color.TRANSPARENT);
        gridItemDecoration.drawLastColAfter(true, Color.TRANSPARENT);
        gridItemDecoration.dividerHeight(mActivity.getResources().getDimensionPixelSize(R.dimen.dp_6), mActivity.getResources().getDimensionPixelSize(R.dimen.dp_6));
        recyclerView_data.addItemDecoration(gridItemDecoration);
        // Three columns; the grid itself never scrolls vertically, leaving vertical drags to the
        // views around it.
        recyclerView_data.setLayoutManager(new GridLayoutManager(mActivity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView_data.setAdapter(mChannelAdapter);
        // Opens the player with the channel at the clicked position of mChannelList.
        mChannelAdapter.setOnItemClickListener((adapter, view, position) -> start(PlayV2Fragment.newInstance(mChannelList.get(position))));

        smartRefreshLayout_rank.setRefreshHeader(new ClassicsHeader(mActivity));
        smartRefreshLayout_rank.setRefreshFooter(new ClassicsFooter(mActivity));
        // A pull-to-refresh reloads the filter groups first, so the rows are rebuilt before page 1
        // is asked for again.
        smartRefreshLayout_rank.setOnRefreshListener(refreshLayout -> initData());
        // A load-more reuses the four current labels and requests the next page (none before all
        // four rows have arrived).
        smartRefreshLayout_rank.setOnLoadMoreListener(refreshLayout -> {
            if (mChannelCategoryYear.isEmpty()) {
                // Ends the load-more as failed so the footer does not stay in its loading state.
                refreshLayout.finishLoadMore(false);
                return;
            }
            initAllChannels(false, true, false, mChannelType, mChannelCategorySort.get(mSortPosition).getLabel(), mChannelCategoryRegion.get(mRegionPosition).getLabel(), mChannelCategoryPlot.get(mPlotPosition).getLabel(), mChannelCategoryYear.get(mYearPosition).getLabel());
        });
        // First load; it runs after every adapter and listener exists, because its callback uses
        // them.
        initData();
    }

    /**
     * Fetches the filter groups for mChannelType and rebuilds the rows from the first four groups
     * in order: index 0 sort, 1 plot, 2 region, 3 year. A null or short result fills only the rows
     * it reaches and leaves the others as they were. On failure the refresh ends as failed and the
     * failure state is shown.
     */
    private void initData() {
        RemoteRepository.getInstance().getChannelCategoryV2(bindToLifecycle(), mChannelType, new DataResult<>((result, state) -> {
            if (state.isSuccess()) {
                showContent();
                List<ChannelCategoryBean> channelCategoryBeanList = result.getData();
                if (channelCategoryBeanList != null && channelCategoryBeanList.size() >= 1) {
                    // The sort row takes the group's children as they are, with nothing inserted
                    // in front.
                    mChannelCategorySort = channelCategoryBeanList.get(0).getChildren();
                    mSortPosition = mSortPosition < mChannelCategorySort.size() ? mSortPosition : 0;
                    mChannelCategorySortAdapter.setNewInstance(mChannelCategorySort);
                    // Marks the kept or reset position as checked in the new row.
                    mChannelCategorySortAdapter.setItemChecked(mSortPosition);
                }
                if (channelCategoryBeanList != null && channelCategoryBeanList.size() >= 2) {
                    mChannelCategoryPlot = channelCategoryBeanList.get(1).getChildren();
                    // The group entry itself goes first, so position 0 carries the group's own
                    // label. For example, a plot group with 5 children gives a row of 6; a kept
                    // mPlotPosition of 6 fails 6 < 6 and resets to 0.
                    mChannelCategoryPlot.add(0, channelCategoryBeanList.get(1));
                    mPlotPosition = mPlotPosition < mChannelCategoryPlot.size() ? mPlotPosition : 0;
                    mChannelCategoryPlotAdapter.setNewInstance(mChannelCategoryPlot);
                    mChannelCategoryPlotAdapter.setItemChecked(mPlotPosition);
                }
                if (channelCategoryBeanList != null && channelCategoryBeanList.size() >= 3) {
                    mChannelCategoryRegion = channelCategoryBeanList.get(2).getChildren();
                    mChannelCategoryRegion.add(0, channelCategoryBeanList.get(2));
                    mRegionPosition = mRegionPosition < mChannelCategoryRegion.size() ? mRegionPosition : 0;
                    mChannelCategoryRegionAdapter.setNewInstance(mChannelCategoryRegion);
                    mChannelCategoryRegionAdapter.setItemChecked(mRegionPosition);
                }
                if (channelCategoryBeanList != null && channelCategoryBeanList.size() >= 4) {
                    mChannelCategoryYear = channelCategoryBeanList.get(3).getChildren();
                    mChannelCategoryYear.add(0, channelCategoryBeanList.get(3));
                    mYearPosition = mYearPosition < mChannelCategoryYear.size() ? mYearPosition : 0;
                    mChannelCategoryYearAdapter.setNewInstance(mChannelCategoryYear);
                    mChannelCategoryYearAdapter.setItemChecked(mYearPosition);
                    // Channels load only when all four groups are present. With fewer groups the
                    // grid keeps its current contents and the refresh ends here.
                    initAllChannels(true, false, true, mChannelType, mChannelCategorySort.get(mSortPosition).getLabel(), mChannelCategoryRegion.get(mRegionPosition).getLabel(), mChannelCategoryPlot.get(mPlotPosition).getLabel(), mChannelCategoryYear.get(mYearPosition).getLabel());
                } else {
                    smartRefreshLayout_rank.finishRefresh();
                }
            } else {
                smartRefreshLayout_rank.finishRefresh(false);
                showFailure();
            }
        }));
    }

    /**
     * 获取所有频道
     */
    private void initAllChannels(boolean isFirst, boolean isLoadMore, boolean isCategory, int channelType, String sort, String region, String plot, String year) {
        // Page 1 for a refresh or a filter click, the next page for a load-more.
        if (isLoadMore) {
            mPage++;
        } else {
            mPage = 1;
        }
        mChannelAdapter.updateChannelType(channelType);
        RemoteRepository.getInstance().findChannelsByCategoryV2(bindToLifecycle(), channelType, mPage, OFFSET, sort, region, plot, year, new DataResult<>((result, state) -> {
            // The layout state ends before the outcome is checked, so it also ends on failure.
            // isFirst picks refresh or load-more; filter clicks pass false and so end through
            // finishLoadMore.
            if (isFirst) {
                smartRefreshLayout_rank.finishRefresh(true);
            } else {
                smartRefreshLayout_rank.finishLoadMore(true);
            }
            if (state.isSuccess()) {
                // Only types that ChannelEnums.isWebUrl accepts change the page state here; for
                // others the state stays as initData left it.
                if (ChannelEnums.isWebUrl(mChannelType)) {
                    showContent();
                }
                // The response data is written to JSON and read back to turn it into a PageBean,
                // and its records likewise into a ChannelBean list.
                PageBean pageBean = GsonUtils.fromJson(GsonUtils.toJson(result.getData()), PageBean.class);
                if (pageBean != null) {
                    List<ChannelBean> channelBeanList = GsonUtils.fromJson(GsonUtils.toJson(pageBean.getRecords()), new TypeToken<List<ChannelBean>>() {
                    }.getType());
                    // An empty page clears the grid for page 1 but leaves the loaded list
                    // untouched on a load-more.
                    if (channelBeanList == null || channelBeanList.size() == 0) {
                        if (!isLoadMore) {
                            mChannelList.clear();
                        }
                    } else {
                        if (isLoadMore) {
                            mChannelList.addAll(channelBeanList);
                        } else {
                            // Page 1 takes the new list in place of the old one.
                            mChannelList = channelBeanList;
                        }
                    }
                } else {
                    if (!isLoadMore) {
                        mChannelList.clear();
                    }
                }
                // The adapter is handed mChannelList again after every success, since page 1 may
                // have replaced the list object.
                mChannelAdapter.setNewInstance(mChannelList);
                mChannelAdapter.notifyDataSetChanged();
            } else {
                // A failed load-more asks for the same page next time.
                if (isLoadMore) {
                    mPage--;
                }
                if (ChannelEnums.isWebUrl(mChannelType)) {
                    showFailure();
                }
            }
        }));
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Light status-bar mode while this page is shown; onSupportInvisible turns it off again.
        BarUtils.setStatusBarLightMode(mActivity, true);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        BarUtils.setStatusBarLightMode(mActivity, false);
    }

    /**
     * Stores the channel type under "type", the key onBindView reads.
     */
    public static AllCategoryFragment newInstance(int channelType) {
        AllCategoryFragment fragment = new AllCategoryFragment();
        Bundle args = new Bundle();
        args.putInt("type", channelType);
        fragment.setArguments(args);
        return fragment;
    }

}
