/*
 * Shows one tab of search results as a list, filled first from the fragment arguments and then
 * refreshed by search events from the event bus. The tab titled "全部" holds SearchChannelBean items
 * in a SearchAllChannelAdapter and reports item taps as a scrollPosition event. Every other tab
 * holds ChannelBean items in a SearchChannelAdapter and opens the player on tap. onBindView picks
 * the branch from the title, and onMessageEvent later refills only the adapter that branch built,
 * and only between onStart and onStop while registered with the bus.
 */
package com.home.udianshijia.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.home.udianshijia.R;
import com.home.udianshijia.base.ProxyFragment;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.net.bean.SearchChannelBean;
import com.home.udianshijia.ui.event.SearchEvent;
import com.home.udianshijia.ui.home.adapter.SearchAllChannelAdapter;
import com.home.udianshijia.ui.home.adapter.SearchChannelAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchTabFragment extends ProxyFragment {


    @BindView(R.id.recyclerView_search)
    RecyclerView recyclerView_search;

    @BindView(R.id.layout_no)
    LinearLayoutCompat layout_no;


    private SearchChannelAdapter mSearchChannelAdapter;
    private SearchAllChannelAdapter mSearchAllChannelAdapter;


    /**
     * Tab title from the arguments. It picks the adapter kind and is matched against each event's
     * extra, so only one tab takes a given result list.
     */
    private String mTitle;

    /**
     * Only one of this list and mAllChannels is used per instance, depending on whether the title
     * is "全部".
     */
    private List<ChannelBean> mChannels = new ArrayList<>();


    private List<SearchChannelBean> mAllChannels = new ArrayList<>();

    @Override
    public Object setLayout() {
        return R.layout.fragment_search_tab;
    }

    @Override
    public void onBindView(Bundle saveInstanceState, View rootView) {
        // Reads "title" and "channels" from the arguments. newInstance() attaches none, so whoever
        // creates the tab must set a bundle with both before the view is bound.
        Bundle bundle = getArguments();
        mTitle = bundle.getString("title");
        if ("全部".equals(mTitle)) {

            mAllChannels = bundle.getParcelableArrayList("channels");
            // A null or empty list shows the layout_no placeholder and hides the list, otherwise
            // the reverse. The adapter is built either way, so a later event can fill it.
            if (mAllChannels == null || mAllChannels.size() == 0) {
                layout_no.setVisibility(View.VISIBLE);
                recyclerView_search.setVisibility(View.GONE);
            } else {
                layout_no.setVisibility(View.GONE);
                recyclerView_search.setVisibility(View.VISIBLE);
            }
            mSearchAllChannelAdapter = new SearchAllChannelAdapter(mAllChannels, getParentFragments().getSupportDelegate());
            recyclerView_search.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
            recyclerView_search.setAdapter(mSearchAllChannelAdapter);
            // A tap in the 全部 tab does not navigate; it posts the tapped position so a subscriber
            // elsewhere can scroll to it.
            mSearchAllChannelAdapter.setOnEnterItemClickListener((adapter, view, position) -> {
                EventBus.getDefault().post(new SearchEvent("scrollPosition", position));
            });
        } else {

            mChannels = bundle.getParcelableArrayList("channels");
            if (mChannels == null || mChannels.size() == 0) {
                layout_no.setVisibility(View.VISIBLE);
                recyclerView_search.setVisibility(View.GONE);
            } else {
                layout_no.setVisibility(View.GONE);
                recyclerView_search.setVisibility(View.VISIBLE);
            }

            mSearchChannelAdapter = new SearchChannelAdapter(mChannels);
            recyclerView_search.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
            recyclerView_search.setAdapter(mSearchChannelAdapter);
            mSearchChannelAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The player is started through the parent fragment's support delegate. The lambda
                // reads the mChannels field, so after an event swaps the list a tap resolves
                // against the new one.
                getParentFragments().getSupportDelegate().start(PlayV2Fragment.newInstance(mChannels.get(position)));
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchEvent event) {
        switch (event.getType()) {
            case "search":
                String title = (String) event.getExtra();
                if ("全部".equals(title)) {
                    List<SearchChannelBean> channelBeans = (List<SearchChannelBean>) event.getMessage();
                    // Only the matching tab updates. A 全部 event is applied only by the 全部 tab,
                    // which is the only kind that built mSearchAllChannelAdapter, so the adapter
                    // used here has always been created; the same holds for the other branch and
                    // mSearchChannelAdapter.
                    if (mTitle.equals(title)) {
                        mAllChannels = channelBeans;
                        if (mAllChannels == null || mAllChannels.size() == 0) {
                            layout_no.setVisibility(View.VISIBLE);
                            recyclerView_search.setVisibility(View.GONE);
                        } else {
                            layout_no.setVisibility(View.GONE);
                            recyclerView_search.setVisibility(View.VISIBLE);
                        }
                        // setNewInstance swaps the adapter's backing list, and the explicit notify
                        // redraws all rows.
                        mSearchAllChannelAdapter.setNewInstance(mAllChannels);
                        mSearchAllChannelAdapter.notifyDataSetChanged();
                    }
                } else {
                    List<ChannelBean> channelBeans = (List<ChannelBean>) event.getMessage();
                    if (mTitle.equals(title)) {
                        mChannels = channelBeans;
                        if (mChannels == null || mChannels.size() == 0) {
                            layout_no.setVisibility(View.VISIBLE);
                            recyclerView_search.setVisibility(View.GONE);
                        } else {
                            layout_no.setVisibility(View.GONE);
                            recyclerView_search.setVisibility(View.VISIBLE);
                        }
                        mSearchChannelAdapter.setNewInstance(mChannels);
                        mSearchChannelAdapter.notifyDataSetChanged();
                    }
                }

                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps the pair balanced. A search posted
        // while the fragment is stopped is not delivered to it, because the subscriber is not
        // marked sticky.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Returns a tab with no arguments; see the precondition in onBindView.
     */
    public static SearchTabFragment newInstance() {
        return new SearchTabFragment();
    }
}
