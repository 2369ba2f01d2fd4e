/*
 * Shows a vertical, ranked list of channels of one channel type, ordered by SortEnums.HOT, with
 * pull-to-refresh and load-more. onBindView reads the type from the "type" argument, starts the
 * first request, and wires the list and the refresh layout. Every request goes through initData,
 * which pages with mPage and fills mChannels, the list the adapter shows and the item click reads.
 */
package com.home.udianshijia.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.home.udianshijia.R;
import com.home.udianshijia.base.ProxyFragment;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.net.bean.DataResult;
import com.home.udianshijia.net.bean.PageBean;
import com.home.udianshijia.net.repository.RemoteRepository;
import com.home.udianshijia.ui.enums.SortEnums;
import com.home.udianshijia.ui.home.adapter.ChannelSortAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ChannelSortFragment extends ProxyFragment {

    @BindView(R.id.smartRefreshLayout_rank)
    SmartRefreshLayout smartRefreshLayout_rank;
    @BindView(R.id.recyclerView_sort)
    RecyclerView recyclerView_sort;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_search)
    ImageView iv_search;

    private ChannelSortAdapter mChannelSortAdapter;
    private int mChannelType = 0;
    /**
     * Page last requested; after a successful response initData replaces it with the page number
     * the server reports.
     */
    private int mPage = 0;
    /**
     * Fixed number sent with every request, right after the page number.
     */
    private final static int OFFSET = 20;
    private List<ChannelBean> mChannels = new ArrayList<>();

    @Override
    public Object setLayout() {
        return R.layout.fragment_channel_sort;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View contentView) {
        mChannelType = getArguments().getInt("type");
        setLoadSir(smartRefreshLayout_rank);
        showLoading();
        iv_back.setOnClickListener(v -> pop());
        iv_search.setOnClickListener(v -> start(SearchFragment.newInstance(mChannelType, getString(R.string.qing_yu_nian))));
        initData(true);
        mChannelSortAdapter = new ChannelSortAdapter(mChannels);
        recyclerView_sort.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView_sort.setAdapter(mChannelSortAdapter);
        // Opens the player for the channel at the clicked position of mChannels.
        mChannelSortAdapter.setOnItemClickListener((adapter, view, position) -> start(PlayV2Fragment.newInstance(mChannels.get(position))));

        smartRefreshLayout_rank.setRefreshHeader(new ClassicsHeader(mActivity));
        smartRefreshLayout_rank.setRefreshFooter(new ClassicsFooter(mActivity));
        smartRefreshLayout_rank.setOnRefreshListener(refreshLayout -> initData(true));
        smartRefreshLayout_rank.setOnLoadMoreListener(refreshLayout -> initData(false));
    }

    /**
     * With isFirst true it starts over at page 1 and replaces the list; with false it asks for the
     * next page and appends.
     */
    private void initData(boolean isFirst) {
        if (isFirst) {
            mPage = 1;
        } else {
            mPage++;
        }
        RemoteRepository.getInstance().findChannelsBySortTypeV2(bindToLifecycle(), mChannelType, mPage, OFFSET, SortEnums.HOT.des(), new DataResult<>((result, state) -> {
            // The layout state ends before the outcome is checked, so it also ends on failure.
            if (isFirst) {
                smartRefreshLayout_rank.finishRefresh(true);
            } else {
                smartRefreshLayout_rank.finishLoadMore(true);
            }
            if (state.isSuccess()) {
                PageBean pageBean = GsonUtils.fromJson(GsonUtils.toJson(result.getData()), PageBean.class);
                if (pageBean != null) {
                    // Keeps the local counter in step with the page the server says it returned.
                    mPage = pageBean.getCurrent();
                    List<ChannelBean> channelBeanList = GsonUtils.fromJson(GsonUtils.toJson(pageBean.getRecords()), new TypeToken<List<ChannelBean>>() {
                    }.getType());
                    // A null record list leaves the list and the adapter as they were.
                    if (channelBeanList != null) {
                        if (isFirst) {
                            showContent();
                            mChannels = channelBeanList;
                        } else {
                            mChannels.addAll(channelBeanList);
                        }
                        // The first three entries get ranks 1, 2 and 3; with fewer than three
                        // entries none are set. A load-more sets them again on the same first
                        // three entries.
                        if (mChannels.size() >= 3) {
                            mChannels.get(0).setSort(1);
                            mChannels.get(1).setSort(2);
                            mChannels.get(2).setSort(3);
                        }
                        // Handed over again because a first page replaces the list object.
                        mChannelSortAdapter.setNewInstance(mChannels);
                        mChannelSortAdapter.notifyDataSetChanged();
                    }
                }
            } else if (isFirst) {
                // Only a failed first load switches to the failure state.
                showFailure();
            } else {
                // A failed load-more keeps the list on show and asks for the same page next time.
                mPage--;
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

    public static ChannelSortFragment newInstance(int channelType) {
        // Stores the channel type under "type", the key onBindView reads.
        ChannelSortFragment fragment = new ChannelSortFragment();
        Bundle args = new Bundle();
        args.putInt("type", channelType);
        fragment.setArguments(args);
        return fragment;
    }

}
