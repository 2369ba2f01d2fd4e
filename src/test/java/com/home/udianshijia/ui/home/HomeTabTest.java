/*
 * Checks the home tabs of the full app, launched by AppRun with consent already stored, against
 * ChannelServer. It covers the tab titles and search hint, the recommend page's sections and
 * popularity list, paging by load-more and refresh with and without the server, and the top bar's
 * colour on scroll. It also covers the vault button, the all-categories grid with its filters, and
 * the ranking list. page() and tvPage() wait until the shown TvFragment has popularity rows, and
 * every step waits through AppRun.until before reading views. The failure paths stop ChannelServer
 * around one action and start it again afterwards, so later steps find it up.
 */
package com.home.udianshijia.ui.home;

import static com.home.udianshijia.ui.home.AppRun.failed;
import static com.home.udianshijia.ui.home.AppRun.row;
import static com.home.udianshijia.ui.home.AppRun.tap;
import static com.home.udianshijia.ui.home.AppRun.texts;
import static com.home.udianshijia.ui.home.AppRun.titles;
import static com.home.udianshijia.ui.home.AppRun.until;
import static com.home.udianshijia.ui.home.AppRun.withServerDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.home.udianshijia.R;
import com.home.udianshijia.base.ProxyFragment;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.server.ChannelServer;
import com.home.udianshijia.ui.enums.ChannelEnums;
import com.home.udianshijia.ui.user.HistoryChannelFragment;
import com.home.udianshijia.utils.CommonConfig;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh AppRun launch.
     */
    private final AppRun app = new AppRun();

    /** The shown home page once its popularity list is in. */
    private TvFragment page() {
        // shown() finds only resumed, not hidden fragments, so this is the TvFragment of the
        // current tab; it is looked up again on each call because a tab switch changes which page
        // that is.
        until(() -> app.shown(TvFragment.class) != null && popularity(app.shown(TvFragment.class)).getChildCount() > 0);
        return app.shown(TvFragment.class);
    }

    private static RecyclerView popularity(TvFragment page) {
        return page.recyclerView_recommend;
    }

    /** Switches to the second tab (电视剧, channel type 0) and returns its page once loaded. */
    private TvFragment tvPage() {
        SmartTabLayout tabs = app.activity.findViewById(R.id.viewpagertab);
        // The tabs come from the server's answer, so the second tab may not exist yet right after
        // launch.
        until(() -> tabs.getTabAt(1) != null);
        tap(tabs.getTabAt(1));
        // Waits until the shown page is the one for the TV type; right after the tap, page() may
        // still return the recommend page.
        until(() -> page().getArguments().getInt("channelType") == ChannelEnums.TV.type());
        return page();
    }

    @Test
    public void homeShowsTheServersTabsSectionsAndPopularity() {
        TvFragment page = page();
        SmartTabLayout tabs = app.activity.findViewById(R.id.viewpagertab);
        List<String> titles = new ArrayList<>();
        // Walks the tabs until getTabAt returns null; a bold title gets a * mark, and only the
        // first is expected bold.
        for (int i = 0; tabs.getTabAt(i) != null; i++) {
            TextView title = tabs.getTabAt(i).findViewById(R.id.tv_title);
            titles.add(title.getText() + (title.getTypeface() == Typeface.DEFAULT_BOLD ? "*" : ""));
        }
        assertEquals("[推荐*, 电视剧, 电影, 动漫, 韩剧]", titles.toString());
        assertEquals("长河落日", ((TextView) app.activity.findViewById(R.id.tv_search)).getText().toString());

        // the recommend page: one section per channel type, no function row, the most popular channels
        View root = page.getView();
        assertEquals("[电视剧, 电影, 综艺, 动漫, 韩剧]", titles(root.findViewById(R.id.recyclerView_home)).toString());
        // On the recommend page the function row is INVISIBLE, while the TV tab shows it (checked
        // in loadMoreAppendsTheNextChannels).
        assertEquals(View.INVISIBLE, root.findViewById(R.id.layout_function).getVisibility());
        assertEquals("[长河落日, 流浪星港, 云上书院, 少年剑歌, 迷雾侦探社, 首尔恋人, 午夜证人, 海港夜谈, 孤岛守望, 一起去露营, 星河入梦, 笑闹一夏]",
                titles(popularity(page)).toString());
        // The first row of the section list holds a nested channel list of its own.
        RecyclerView firstSection = ((RecyclerView) root.findViewById(R.id.recyclerView_home)).getChildAt(0).findViewById(R.id.recyclerView_channel);
        assertEquals("[长河落日, 云上书院, 迷雾侦探社, 海港夜谈, 星河入梦, 南城旧事]", titles(firstSection).toString());

        // a channel opens the play page
        tap(firstSection.getChildAt(1));
        // Child 1 of the section is its second channel, so the play page's title must match the
        // second title asserted above.
        until(() -> app.shown(PlayV2Fragment.class) != null);
        assertEquals("云上书院", ((TextView) app.shown(PlayV2Fragment.class).getView().findViewById(R.id.tv_channel_title)).getText().toString());
    }

    @Test
    public void loadMoreAppendsTheNextChannels() {
        TvFragment page = tvPage();
        assertEquals(View.VISIBLE, page.layout_function.getVisibility());
        // The TV type's first page holds 12 channels; the 13th comes only with load-more.
        assertEquals(12, popularity(page).getAdapter().getItemCount());
        // a load-more that fails is asked again from the same channel
        withServerDown(page.smartRefreshLayout, page.smartRefreshLayout::autoLoadMore);
        page.smartRefreshLayout.autoLoadMore();
        until(() -> popularity(page).getAdapter().getItemCount() > 12);
        // row() scrolls position 12 into view first, since getChildAt only covers rows that are
        // laid out.
        assertEquals("风起西州", ((TextView) row(popularity(page), 12).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(13, popularity(page).getAdapter().getItemCount());

        // a refresh starts over: the next load-more asks from the 13th channel again
        until(() -> page.smartRefreshLayout.getState() == RefreshState.None);
        page.smartRefreshLayout.autoRefresh();
        // The refresh replaces the 13 items with the first 12, and the next load-more again
        // returns item 13.
        until(() -> popularity(page).getAdapter().getItemCount() == 12);
        assertEquals(12, popularity(page).getAdapter().getItemCount());
        until(() -> page.smartRefreshLayout.getState() == RefreshState.None);
        page.smartRefreshLayout.autoLoadMore();
        until(() -> popularity(page).getAdapter().getItemCount() > 12);
        assertEquals(13, popularity(page).getAdapter().getItemCount());
        assertEquals("风起西州", ((TextView) row(popularity(page), 12).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void topBarFollowsTheScrollAndOpensSearchAndHistory() {
        TvFragment page = page();
        View bar = app.activity.findViewById(R.id.layout_bar);
        // Scrolling 500 px down must turn the bar white; scrolling back to 0 makes it transparent
        // again.
        page.scrollView.scrollTo(0, 500);
        // The background's type is checked first, since it need not be a ColorDrawable before the
        // scroll takes effect.
        until(() -> bar.getBackground() instanceof ColorDrawable && ((ColorDrawable) bar.getBackground()).getColor() == Color.WHITE);
        page.scrollView.scrollTo(0, 0);
        until(() -> ((ColorDrawable) bar.getBackground()).getColor() == Color.TRANSPARENT);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) bar.getBackground()).getColor());

        tap(app.activity.findViewById(R.id.tv_search));
        until(() -> app.shown(SearchFragment.class) != null);
        // The search page receives the search hint text as its title argument.
        assertEquals("长河落日", app.shown(SearchFragment.class).getArguments().getString("title"));
        // pop() closes the search page so that the history button on the home bar can be tapped.
        app.shown(SearchFragment.class).pop();
        until(() -> app.shown(SearchFragment.class) == null);
        tap(app.activity.findViewById(R.id.iv_channel_history));
        until(() -> app.shown(HistoryChannelFragment.class) != null);
    }

    @Test
    public void vaultButtonAddsTheChannelAndRemovesItAgain() {
        RecyclerView list = popularity(page());
        // Row 0 is the first popularity channel; the row view is read again after the tap instead
        // of keeping the old one.
        View first = list.getChildAt(0);
        assertEquals("想看", ((TextView) first.findViewById(R.id.tv_vault)).getText().toString());
        tap(first.findViewById(R.id.layout_vault));
        // After one tap the vault stored by CommonConfig holds exactly this one channel.
        assertEquals("[长河落日]", CommonConfig.getVaultChannels().stream().map(ChannelBean::getTitle).collect(Collectors.toList()).toString());
        first = list.getChildAt(0);
        assertEquals("已追", ((TextView) first.findViewById(R.id.tv_vault)).getText().toString());
        // Once followed, the row shows the followed text and hides iv_vault with GONE.
        assertEquals(View.GONE, first.findViewById(R.id.iv_vault).getVisibility());

        tap(first.findViewById(R.id.layout_vault));
        // A second tap removes the channel, leaving the vault empty and the text back to the first
        // one.
        assertTrue(CommonConfig.getVaultChannels().isEmpty());
        assertEquals("想看", ((TextView) list.getChildAt(0).findViewById(R.id.tv_vault)).getText().toString());
    }

    @Test
    public void allCategoriesFilterNarrowsTheGrid() {
        tap(tvPage().getView().findViewById(R.id.tv_all_channel));
        until(() -> app.shown(AllCategoryFragment.class) != null
                && grid(app.shown(AllCategoryFragment.class)).getChildCount() > 0);
        View root = app.shown(AllCategoryFragment.class).getView();
        assertEquals("电视剧", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        // All 13 TV channels fill the grid before any filter is chosen.
        assertEquals(13, grid(app.shown(AllCategoryFragment.class)).getChildCount());
        // Position 0 of the region list is its heading row, so position 2 is the third entry.
        assertEquals("[地区, 内地, 香港, 韩国, 美国, 日本]", texts(root.findViewById(R.id.recyclerView_region), R.id.tv_category).toString());

        tap(row(root.findViewById(R.id.recyclerView_region), 2));
        // Filters combine: the region leaves 2 channels, and adding the year at position 3 narrows
        // them to 1.
        until(() -> grid(app.shown(AllCategoryFragment.class)).getChildCount() == 2);
        assertEquals("[海港夜谈, 夜航船]", titles(grid(app.shown(AllCategoryFragment.class))).toString());
        tap(row(root.findViewById(R.id.recyclerView_year), 3));
        until(() -> grid(app.shown(AllCategoryFragment.class)).getChildCount() == 1);
        assertEquals("[海港夜谈]", titles(grid(app.shown(AllCategoryFragment.class))).toString());
    }

    /** The variety type (25 channels, more than one page) in a screen started as the home pages start theirs. */
    private <T extends ProxyFragment> T startVariety(ProxyFragment screen, Class<T> type, BooleanSupplier loaded) {
        // start() pushes the screen onto the fragmentation stack through the delegate of the home
        // page's parent; the wait covers both its being shown and its first page being loaded.
        page().getParentFragments().getSupportDelegate().start(screen);
        until(() -> app.shown(type) != null && loaded.getAsBoolean());
        return app.shown(type);
    }

    @Test
    public void allCategoriesAndRankingRetryTheLoadMoreThatFailedAndEndAFailedRefresh() {
        // The variety type has 25 channels, and the first page brings 24 of them; the 25th comes
        // only from the next load-more.
        AllCategoryFragment all = startVariety(AllCategoryFragment.newInstance(ChannelEnums.VARIETY.type()), AllCategoryFragment.class,
                () -> grid(app.shown(AllCategoryFragment.class)).getAdapter().getItemCount() == 24);
        SmartRefreshLayout refresh = all.smartRefreshLayout_rank;
        // With the server down the load-more ends without advancing, so the retry that follows
        // still returns the 25th channel.
        withServerDown(refresh, refresh::autoLoadMore);
        refresh.autoLoadMore();
        until(() -> grid(all).getAdapter().getItemCount() == 25);
        assertEquals(25, grid(all).getAdapter().getItemCount());
        // A refresh that fails covers the grid with the failure state, unlike the failed load-more
        // before it.
        withServerDown(refresh, refresh::autoRefresh);
        assertTrue(failed(refresh));
        // Returns to the home page so the ranking can be started from it the same way.
        all.pop();

        ChannelSortFragment sort = startVariety(ChannelSortFragment.newInstance(ChannelEnums.VARIETY.type()), ChannelSortFragment.class,
                () -> app.shown(ChannelSortFragment.class).recyclerView_sort.getAdapter().getItemCount() == 20);
        withServerDown(sort.smartRefreshLayout_rank, sort.smartRefreshLayout_rank::autoLoadMore);
        // the list stays on show
        assertTrue(!failed(sort.smartRefreshLayout_rank));
        sort.smartRefreshLayout_rank.autoLoadMore();
        until(() -> sort.recyclerView_sort.getAdapter().getItemCount() == 25);
        assertEquals(25, sort.recyclerView_sort.getAdapter().getItemCount());
    }

    private static RecyclerView grid(AllCategoryFragment fragment) {
        return fragment.recyclerView_data;
    }

    @Test
    public void rankingListShowsTheSortedChannelsWithMedalsOnTheFirstThree() {
        tap(tvPage().getView().findViewById(R.id.tv_channel_sort));
        until(() -> app.shown(ChannelSortFragment.class) != null
                && ((RecyclerView) app.shown(ChannelSortFragment.class).getView().findViewById(R.id.recyclerView_sort)).getChildCount() > 0);
        RecyclerView list = app.shown(ChannelSortFragment.class).getView().findViewById(R.id.recyclerView_sort);
        // tv_position is 1-based, so row i shows i + 1, and only rows 0 to 2 carry a medal
        // drawable in iv_rank.
        for (int i = 0; i < 4; i++) {
            View row = row(list, i);
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.tv_position)).getText().toString());
            assertEquals(i < 3, ((ImageView) row.findViewById(R.id.iv_rank)).getDrawable() != null);
            assertEquals(new String[]{"长河落日", "风起西州", "迷雾侦探社", "云上书院"}[i], ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        }
        // The ranking lists all 13 TV channels, though only the first 4 rows are checked.
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void failedLoadShowsTheFailureStateAndRefreshRecovers() {
        TvFragment page = page();
        SmartRefreshLayout refresh = page.smartRefreshLayout;
        // The server is started again in finally, so a failing assert does not leave it down for
        // the steps or tests that follow.
        ChannelServer.stop();
        try {
            refresh.autoRefresh();
            // failed() holds when the refresh layout is INVISIBLE and the sibling at index 1 shows
            // the net_error text.
            until(() -> failed(refresh));
            assertTrue(failed(refresh));
        } finally {
            ChannelServer.start();
        }
        // A refresh with the server back must remove the failure state and refill the popularity
        // list with 12 rows.
        refresh.autoRefresh();
        until(() -> !failed(refresh));
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals(12, popularity(page).getChildCount());
    }
}
