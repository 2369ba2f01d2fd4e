/*
 * Bottom tab host that builds one bar item per map entry, then loads every tab fragment and shows
 * only the current one. setItems' order sets each tab's position, which indexes the icon arrays,
 * the tab views and the fragment list alike. showTab is the one place the shown fragment and the
 * selected views change; the taps, startup and the "go_home" event all call it. mCurrentPosition
 * is the shared state that decides which fragment gets hidden.
 */
package com.home.udianshijia.ui.bottom;

import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.home.udianshijia.R;
import com.home.udianshijia.base.ProxyFragment;
import com.home.udianshijia.ui.event.BottomEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Bottom tab host: draws one bar item per entry of setItems (icon and title), keeps the tab
 * fragments in its child manager and shows one of them at a time. The icon arrays are read by tab
 * position: default when not selected, click when selected, second while pressed.
 */
public abstract class BaseBottomFragment extends ProxyFragment {

    /**
     * Parallel to mTabViews: index i of both lists is the tab at bar position i.
     */
    private final List<BottomItemFragment> mItemFragments = new ArrayList<>();
    private final List<View> mTabViews = new ArrayList<>();
    /**
     * Position of the fragment now shown; showTab hides the fragment at this index before
     * replacing it.
     */
    private int mCurrentPosition;

    /**
     * A LinkedHashMap keeps insertion order, so the entries' order is the left-to-right order of
     * the tabs.
     */
    public abstract LinkedHashMap<BottomTabBean, BottomItemFragment> setItems(BottomItemBuilder builder);

    public abstract int setClickColor();

    public abstract int[] setSecondIcon();

    public abstract int[] setClickIcon();

    public abstract int[] setDefaultIcon();

    public abstract int setIndexFragment();

    @Override
    public Object setLayout() {
        return R.layout.fragment_base_bottom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life: go_home comes while a page covers this one.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        ViewGroup bottomBar = rootView.findViewById(R.id.bottom_bar);
        int[] defaultIcons = setDefaultIcon();
        int[] clickIcons = setClickIcon();
        int[] secondIcons = setSecondIcon();
        // The first matching state wins: a selected title takes the click colour, and the empty
        // set matches every other title (gray_60).
        ColorStateList titleColors = new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{setClickColor(), ContextCompat.getColor(mActivity, R.color.gray_60)});

        int position = 0;
        // The three icon arrays need at least as many entries as the map, or the array lookups
        // below throw.
        for (Map.Entry<BottomTabBean, BottomItemFragment> item : setItems(new BottomItemBuilder()).entrySet()) {
            View tab = LayoutInflater.from(mActivity).inflate(R.layout.item_bottom_tab, bottomBar, false);
            // States are matched in insertion order, so pressed goes first and wins even over a
            // selected tab, and the empty state set is the fallback.
            StateListDrawable icon = new StateListDrawable();
            icon.addState(new int[]{android.R.attr.state_pressed}, ContextCompat.getDrawable(mActivity, secondIcons[position]));
            icon.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(mActivity, clickIcons[position]));
            icon.addState(new int[]{}, ContextCompat.getDrawable(mActivity, defaultIcons[position]));
            ((ImageView) tab.findViewById(R.id.item_bottom_icon)).setImageDrawable(icon);
            TextView title = tab.findViewById(R.id.tv_bottom_item);
            title.setText(item.getKey().getTitle());
            title.setTextColor(titleColors);
            // Copies the counter to a fresh local for the lambda, then advances it; the first tab
            // gets 0, the second 1.
            int tabPosition = position++;
            tab.setOnClickListener(view -> showTab(tabPosition));
            bottomBar.addView(tab);
            mTabViews.add(tab);

            mItemFragments.add(item.getValue());
        }

        int index = setIndexFragment();
        // Adds every tab to the child manager at once, showing the one at index and hiding the
        // rest.
        loadMultipleRootFragment(R.id.bottom_bar_delegate_container, index, mItemFragments.toArray(new ISupportFragment[0]));
        // Set before showTab so that showTab finds no change, skips showHideFragment, and only
        // marks the selected views.
        mCurrentPosition = index;
        showTab(index);
    }

    /**
     * Shows the tab at position and hides the one shown before.
     */
    public void showTab(int position) {
        // Tapping the tab already shown swaps no fragments but still refreshes the selection.
        if (mCurrentPosition != position) {
            showHideFragment(mItemFragments.get(position), mItemFragments.get(mCurrentPosition));
            mCurrentPosition = position;
        }
        for (int i = 0; i < mTabViews.size(); i++) {
            mTabViews.get(i).setSelected(i == position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BottomEvent event) {
        // The only type acted on; it always returns to the first tab, and other types are ignored.
        if ("go_home".equals(event.getType())) {
            showTab(0);
        }
    }
}
