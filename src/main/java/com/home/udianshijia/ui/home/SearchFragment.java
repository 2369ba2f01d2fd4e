/*
 * Runs a channel search screen with an input box whose hint starts as the passed title, a
 * hot-channel list, a saved history of chosen titles, a live suggestion list and a tabbed result
 * pager. Each non-empty edit of the box calls getSearchResult, which fills mChannelList with the
 * flattened channels of every returned group and rebuilds the pager through initTabChannel. The
 * panels are switched by visibility alone, and isSearch records that the pager holds results, so
 * back or clear can return to the hot panel. History titles live in mHistoryChannels, the same
 * list the tag adapter draws from, and are written through CommonConfig after each change.
 */
package com.home.udianshijia.ui.home;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.home.udianshijia.R;
import com.home.udianshijia.base.ProxyFragment;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.net.bean.DataResult;
import com.home.udianshijia.net.bean.SearchChannelBean;
import com.home.udianshijia.net.repository.RemoteRepository;
import com.home.udianshijia.ui.event.SearchEvent;
import com.home.udianshijia.ui.home.adapter.SearchHintHotAdapter;
import com.home.udianshijia.ui.home.adapter.SearchTabFragmentAdapter;
import com.home.udianshijia.ui.home.adapter.SearchTitleAdapter;
import com.home.udianshijia.utils.CommonConfig;
import com.kc.openset.OSETBanner;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends ProxyFragment {

    /**
     * onBindView uses these views straight away, so they must already be bound when it runs.
     */
    @BindView(R.id.layout_smartTabLayout)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.recyclerView_search)
    RecyclerView recyclerView_search;
    @BindView(R.id.layout_search_result)
    LinearLayoutCompat layout_search_result;
    @BindView(R.id.layout_search_hot)
    NestedScrollView layout_search_hot;
    @BindView(R.id.recyclerView_search_hot)
    RecyclerView recyclerView_search_hot;
    @BindView(R.id.flowlayout_tag)
    TagFlowLayout flowlayout_tag;
    @BindView(R.id.layout_tag)
    ConstraintLayout layout_tag;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.container_ad)
    FrameLayout container_ad;

    private SearchTitleAdapter mSearchTitleAdapter;
    private SearchHintHotAdapter mSearchHintHotAdapter;

    /**
     * Flattened channels of every group from the last search; the suggestion adapter shows this
     * same list, so it is cleared and refilled in place and indexed by click position.
     */
    private List<ChannelBean> mChannelList = new ArrayList<>();
    /**
     * Groups from the last successful non-empty search and the source of the pager tabs; replaced
     * by each such response and cleared by an empty one.
     */
    private List<SearchChannelBean> mSearchChannel = new ArrayList<>();
    /**
     * Hot channels indexed by the hot-list click handler; replaced by each non-empty hot response.
     */
    private List<ChannelBean> mChannelHotList = new ArrayList<>();
    /**
     * Replaced in onBindView by the stored history; the tag adapter is built over that instance,
     * so later adds and clears must change it in place.
     */
    private List<String> mHistoryChannels = new ArrayList<>();

    private String mChannelTitle;
    private TagAdapter<String> mTagAdapter;
    /**
     * True once the pager has been built from a result; back, clear and an empty box lead back to
     * the hot panel.
     */
    private boolean isSearch = false;

    @Override
    public boolean onBackPressedSupport() {
        // While results are up, back resets to the hot panel and returns true so the fragment
        // stays; otherwise false leaves back to the default handling.
        if (isSearch) {
            isSearch = false;
            recyclerView_search.setVisibility(View.GONE);
            layout_search_result.setVisibility(View.GONE);
            layout_search_hot.setVisibility(View.VISIBLE);
            mChannelList.clear();
            mSearchTitleAdapter.setNewInstance(mChannelList);
            mSearchTitleAdapter.notifyDataSetChanged();
            return true;
        }

        return false;
    }

    /**
     * Packs type and title into the arguments; onBindView reads title back as the search box hint,
     * which the search button also uses as the query when the box is empty.
     */
    public static SearchFragment newInstance(int type, String channelTitle) {
        SearchFragment channelSearchFragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", channelTitle);
        channelSearchFragment.setArguments(bundle);
        return channelSearchFragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_channel_search;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View parentView) {
        Bundle bundle = getArguments();
        String title = bundle.getString("title");
        mChannelTitle = title;
        et_search.setHint(title);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box, by typing or through iv_clear, returns to the hot panel and
                // empties the suggestions; any other change sends a new search, one request per
                // edit.
                if (TextUtils.isEmpty(s.toString())) {
                    iv_clear.setVisibility(View.GONE);
                    recyclerView_search.setVisibility(View.GONE);
                    layout_search_result.setVisibility(View.GONE);
                    layout_search_hot.setVisibility(View.VISIBLE);
                    mChannelList.clear();
                    mSearchTitleAdapter.setNewInstance(mChannelList);
                    mSearchTitleAdapter.notifyDataSetChanged();
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                    getSearchResult(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSearchTitleAdapter = new SearchTitleAdapter(mChannelList);
        recyclerView_search.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        recyclerView_search.setAdapter(mSearchTitleAdapter);
        // Picking a suggestion swaps the suggestion list for the pager, hides the keyboard, saves
        // the title to history and rebuilds the tabs from mSearchChannel, the groups of the last
        // response.
        mSearchTitleAdapter.setOnItemClickListener((adapter, view, position) -> {
            recyclerView_search.setVisibility(View.GONE);
            layout_search_result.setVisibility(View.VISIBLE);
            layout_search_hot.setVisibility(View.GONE);
            hideKeyboard(et_search);

            // A title already in history is appended again, and the whole list is written back
            // after each pick.
            mHistoryChannels.add(mChannelList.get(position).getTitle());
            CommonConfig.setHistoryChannelTitles(mHistoryChannels);
            mTagAdapter.notifyDataChanged();

            showHistoryView();
            initTabChannel();
        });

        mSearchHintHotAdapter = new SearchHintHotAdapter(mChannelHotList);
        // This layout manager refuses vertical scrolling, so the hot list never scrolls by itself.
        recyclerView_search_hot.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView_search_hot.setAdapter(mSearchHintHotAdapter);
        mSearchHintHotAdapter.setOnItemClickListener((adapter, view, position) -> {
            et_search.setText(mChannelHotList.get(position).getTitle());
            et_search.setSelection(mChannelHotList.get(position).getTitle().length());
            getSearchResult(mChannelHotList.get(position).getTitle());
        });

        // Clearing the text runs the watcher's empty branch, which restores the hot panel; the
        // keyboard is then raised for a new query.
        iv_clear.setOnClickListener(v -> {
            isSearch = false;
            et_search.setText("");
            showSoftInput(et_search);
        });

        // An empty box falls back to the hint, which starts as the title passed to newInstance:
        // with hint X and an empty box, X is written in and searched. If the hint is empty too,
        // only a toast appears.
        tv_search.setOnClickListener(v -> {
            String searchKey = et_search.getText().toString();
            if (TextUtils.isEmpty(searchKey)) {
                String searchHint = et_search.getHint().toString();
                if (TextUtils.isEmpty(searchHint)) {
                    ToastUtils.showShort(R.string.search_hint);
                } else {
                    et_search.setText(searchHint);
                    et_search.setSelection(searchHint.length());
                    getSearchResult(searchHint);
                }
            } else {
                getSearchResult(searchKey);
            }
        });

        iv_back.setOnClickListener(v -> {
            pop();
        });

        // A failed or empty response leaves the hot list with its current contents. A search typed
        // before the answer keeps its results on show.
        RemoteRepository.getInstance().getSearchHotChannelsV2(bindToLifecycle(), new DataResult<>((res, state) -> {
            if (state.isSuccess()) {
                List<ChannelBean> list = res.getData();
                if (list == null || list.size() == 0) {
                    return;
                }

                if (TextUtils.isEmpty(et_search.getText())) {
                    mChannelList.clear();
                    layout_search_hot.setVisibility(View.VISIBLE);
                    layout_search_result.setVisibility(View.GONE);
                }
                // The field is replaced, not refilled, so the click handler indexes the same list
                // the adapter now shows.
                mChannelHotList = list;
                mSearchHintHotAdapter.setNewInstance(list);
                mSearchHintHotAdapter.notifyDataSetChanged();
            }
        }));


        // History is loaded once, here; the adapter below keeps this list instance.
        mHistoryChannels = CommonConfig.getHistoryChannelTitles();
        mTagAdapter = new TagAdapter<String>(mHistoryChannels) {

            @Override
            public View getView(FlowLayout parent, int position, String title) {
                // Inflated with the flow layout as parent for its layout params but not attached,
                // leaving the flow layout to add it.
                TextView tv = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.item_search_tag_title,
                        flowlayout_tag, false);
                tv.setText(title);
                return tv;
            }
        };
        flowlayout_tag.setAdapter(mTagAdapter);

        flowlayout_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a history tag writes that title into the box and searches it again.
                et_search.setText(mHistoryChannels.get(position));
                et_search.setSelection(mHistoryChannels.get(position).length());
                getSearchResult(mHistoryChannels.get(position));
                return false;
            }
        });
        // Hides the tag panel when the stored history starts empty.
        showHistoryView();

        // Clears the list in place so the tag adapter sees it, hides the now empty panel and
        // stores the empty list.
        iv_delete.setOnClickListener(v -> {
            mHistoryChannels.clear();
            mTagAdapter.notifyDataChanged();
            showHistoryView();
            CommonConfig.setHistoryChannelTitles(mHistoryChannels);
        });

        // Shows a banner ad in container_ad; onDestroy destroys it.
        new OSETBanner().show(mActivity, "YOUR_BANNER_AD_ID", container_ad, null);
    }

    /**
     * Only a successful response changes anything; a failed one leaves the current panels and
     * lists as they are.
     */
    private void getSearchResult(String searchKey) {
        RemoteRepository.getInstance().findChannelsBySearchV2(bindToLifecycle(), searchKey, new DataResult<>((res, state) -> {
            if (state.isSuccess()) {
                mChannelList.clear();
                List<SearchChannelBean> list = res.getData();
                // Any success switches to the suggestion list, even with no matches, in which case
                // the adapter gets the key and an empty list.
                recyclerView_search.setVisibility(View.VISIBLE);
                layout_search_result.setVisibility(View.GONE);
                layout_search_hot.setVisibility(View.GONE);

                // An empty answer also clears the groups and skips the pager rebuild.
                if (list == null || list.size() == 0) {
                    mSearchChannel.clear();
                    mSearchTitleAdapter.updateText(searchKey);
                    mSearchTitleAdapter.setNewInstance(mChannelList);
                    mSearchTitleAdapter.notifyDataSetChanged();
                    return;
                }

                mSearchChannel = list;
                // Flattens the groups in order: groups of 3 and 2 channels give 5 suggestions,
                // with the first group's channels first.
                for (int i = 0; i < mSearchChannel.size(); i++) {
                    mChannelList.addAll(mSearchChannel.get(i).getChannels());
                }

                mSearchTitleAdapter.updateText(searchKey);
                mSearchTitleAdapter.setNewInstance(mChannelList);
                mSearchTitleAdapter.notifyDataSetChanged();
                // Rebuilding the pager here also sets isSearch, so back from the suggestion list
                // resets to the hot panel.
                initTabChannel();
            }
        }));
    }

    /**
     * Builds one tab named 全部 holding every group, plus one tab per group holding its channels, so
     * 2 groups give 3 tabs; each call replaces the pager's adapter with a new one.
     */
    private void initTabChannel() {
        isSearch = true;
        FragmentPagerItems fragmentPagerItems = new FragmentPagerItems(mActivity);

        Bundle bundle = new Bundle();
        // The cast succeeds only when the list is an ArrayList at run time.
        bundle.putParcelableArrayList("channels", (ArrayList<? extends Parcelable>) mSearchChannel);
        bundle.putString("title", "全部");
        // newInstance is called here only to get the class; the pager item creates its own tab
        // fragment from that class and the bundle.
        fragmentPagerItems.add(FragmentPagerItem.of("全部", SearchTabFragment.newInstance().getClass(), bundle));

        for (int i = 0; i < mSearchChannel.size(); i++) {
            Bundle groupBundle = new Bundle();
            groupBundle.putParcelableArrayList("channels", (ArrayList<? extends Parcelable>) mSearchChannel.get(i).getChannels());
            groupBundle.putString("title", mSearchChannel.get(i).getTitle());

            fragmentPagerItems.add(FragmentPagerItem.of(mSearchChannel.get(i).getTitle(), SearchTabFragment.newInstance().getClass(), groupBundle));
        }

        // The child fragment manager keeps the tab fragments under this fragment rather than the
        // activity.
        SearchTabFragmentAdapter adapter = new SearchTabFragmentAdapter(getChildFragmentManager(), fragmentPagerItems);
        adapter.notifyDataSetChanged();
        viewPager.setAdapter(adapter);
        mSmartTabLayout.setViewPager(viewPager);
    }

    private void showHistoryView() {
        // Null or empty history hides the whole tag panel, title and delete icon included.
        if (mHistoryChannels == null || mHistoryChannels.size() == 0) {
            layout_tag.setVisibility(View.GONE);
        } else {
            layout_tag.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchEvent searchEvent) {
        // Events arrive only between onStart and onStop. A scrollPosition event moves the pager to
        // the tab index carried in its message, which must be an Integer; other event types are
        // ignored.
        switch (searchEvent.getType()) {
            case "scrollPosition":
                int position = (int) searchEvent.getMessage();
                viewPager.setCurrentItem(position);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Dark status-bar icons are set while this screen is visible and reset in
        // onSupportInvisible.
        BarUtils.setStatusBarLightMode(mActivity, true);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

        BarUtils.setStatusBarLightMode(mActivity, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the banner shown in onBindView.
        OSETBanner.getInstance().destroy();
    }
}
