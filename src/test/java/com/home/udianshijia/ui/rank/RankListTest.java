/*
 * Drives the rank tab of the launcher under Robolectric with the static helpers from AppRun. Each
 * test opens the tab from the bottom bar and waits until the grid has been filled from
 * ChannelServer. The tests then check the type row, the filter row, the grid titles and counts,
 * load-more paging, a refresh with the server down, and the failure state. The expected titles and
 * counts are the ones the server returns for each type and filter, so they must change together
 * with its data.
 */
package com.home.udianshijia.ui.rank;

import static com.home.udianshijia.ui.home.AppRun.failed;
import static com.home.udianshijia.ui.home.AppRun.row;
import static com.home.udianshijia.ui.home.AppRun.tap;
import static com.home.udianshijia.ui.home.AppRun.texts;
import static com.home.udianshijia.ui.home.AppRun.titles;
import static com.home.udianshijia.ui.home.AppRun.until;
import static com.home.udianshijia.ui.home.AppRun.withServerDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.home.udianshijia.R;
import com.home.udianshijia.server.ChannelServer;
import com.home.udianshijia.ui.home.AppRun;
import com.home.udianshijia.ui.home.PlayV2Fragment;
import com.home.udianshijia.ui.home.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankListTest {
    /**
     * JUnit builds a new test object for each test, so every test gets its own AppRun, and through
     * it the launcher activity and shown(...).
     */
    private final AppRun app = new AppRun();

    /** Opens the rank tab (the third bottom tab). */
    private RankListFragment open() {
        // Child index 2 of the bottom bar is the third tab; reordering the bar's children would
        // make this open another page.
        ViewGroup bar = app.activity.findViewById(R.id.bottom_bar);
        tap(bar.getChildAt(2));
        return app.shown(RankListFragment.class);
    }

    /**
     * Counts adapter items rather than laid-out children, so rows scrolled off screen are
     * included; 13 is the whole first type.
     */
    private static int gridSize(RankListFragment rank) {
        return rank.recyclerView_data.getAdapter().getItemCount();
    }

    @Test
    public void rankTabShowsTheServersTypesAndTheFirstTypesChannels() {
        RankListFragment rank = open();
        // Both conditions are awaited so that neither the type row nor the grid is read before it
        // has items.
        until(() -> gridSize(rank) > 0 && rank.recyclerView_channel.getChildCount() > 0);
        assertEquals("[电视剧, 电影, 综艺, 动漫]", texts(rank.recyclerView_channel, R.id.tv_category).toString());
        // The first type starts selected, and that shows as main_color on its text.
        assertEquals(ContextCompat.getColor(app.activity, R.color.main_color),
                ((TextView) rank.recyclerView_channel.getChildAt(0)).getCurrentTextColor());
        assertEquals(13, gridSize(rank));
        assertEquals("[长河落日, 云上书院, 迷雾侦探社]", titles(rank.recyclerView_data).subList(0, 3).toString());

        // Child 1 is the second grid row, the one with the second expected title, so the play page
        // must show that title.
        tap(rank.recyclerView_data.getChildAt(1));
        until(() -> app.shown(PlayV2Fragment.class) != null);
        assertEquals("云上书院", ((TextView) app.shown(PlayV2Fragment.class).getView().findViewById(R.id.tv_channel_title)).getText().toString());
        app.shown(PlayV2Fragment.class).pop();
        // The rank page must be on top again before its search icon is tapped.
        until(() -> app.shown(RankListFragment.class) != null);
        tap(rank.iv_search);
        until(() -> app.shown(SearchFragment.class) != null);
    }

    @Test
    public void anotherTypeAndAFilterShowOnlyTheMatchingChannels() {
        RankListFragment rank = open();
        // Waiting for the full first-type count lets the first load end before the type is
        // switched, so the 4 awaited below comes from the tapped type.
        until(() -> gridSize(rank) == 13);
        tap(rank.recyclerView_channel.getChildAt(1));
        until(() -> gridSize(rank) == 4);
        assertEquals("[流浪星港, 孤岛守望, 笑闹一夏, 时间信使]", titles(rank.recyclerView_data).toString());
        assertEquals("[类型, 喜剧, 科幻, 战争, 剧情]", texts(rank.recyclerView_plot, R.id.tv_category).toString());

        // Index 0 of the filter row is the first listed entry, so this tap picks the second one,
        // which narrows the four channels to one.
        tap(rank.recyclerView_plot.getChildAt(1));
        until(() -> gridSize(rank) == 1);
        assertEquals("[笑闹一夏]", titles(rank.recyclerView_data).toString());
        // choosing a type again starts from no filter
        tap(rank.recyclerView_channel.getChildAt(1));
        until(() -> gridSize(rank) == 4);
    }

    @Test
    public void loadMoreAppendsTheNextPage() {
        RankListFragment rank = open();
        until(() -> gridSize(rank) == 13);
        // Third type; its first page holds 24 items.
        tap(rank.recyclerView_channel.getChildAt(2));
        until(() -> gridSize(rank) == 24);
        // Load-more takes the grid from 24 to 25 items, so the next page adds one item, and
        // adapter position 24 is that item.
        rank.smartRefreshLayout_rank.autoLoadMore();
        until(() -> gridSize(rank) > 24);
        assertEquals(25, gridSize(rank));
        assertEquals("民宿的一年", ((TextView) row(rank.recyclerView_data, 24).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aRefreshWhoseFilterRowsFailToLoadEnds() {
        RankListFragment rank = open();
        until(() -> gridSize(rank) == 13);
        // autoRefresh is handed to withServerDown as the action to run, together with the refresh
        // layout it acts on.
        withServerDown(rank.smartRefreshLayout_rank, rank.smartRefreshLayout_rank::autoRefresh);
    }

    @Test
    public void serverFailureShowsTheFailureState() {
        // The server is stopped before the tab opens, so the first load fails; the finally starts
        // it again because the other tests call the same static ChannelServer.
        ChannelServer.stop();
        try {
            RankListFragment rank = open();
            until(() -> failed(rank.smartRefreshLayout_rank));
            assertTrue(failed(rank.smartRefreshLayout_rank));
        } finally {
            ChannelServer.start();
        }
    }
}
