/*
 * Tests SearchFragment in Robolectric against ChannelServer. open() seeds the stored history
 * titles, hosts the fragment alone in a SupportActivity and waits until the hot list holds ten
 * entries; one test reaches the screen through MainActivity instead. Helpers read view visibility
 * and BaseQuickAdapter data by id, type into et_search and wait for the title list, and find
 * result pages in the child fragment manager by their "title" argument. Answers from the server
 * arrive asynchronously, so checks poll with waitFor or settle(), and one test swaps the RxAndroid
 * main scheduler to deliver answers in an order it chooses.
 */
package com.home.udianshijia.ui.home;

import static com.home.udianshijia.ui.home.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.home.udianshijia.MainActivity;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.net.bean.SearchChannelBean;
import com.home.udianshijia.server.ChannelServer;
import com.home.udianshijia.utils.CommonConfig;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import me.yokeyword.fragmentation.SupportActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The search screen against the channel server stand-in: reached from the home search box, or hosted alone. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    /**
     * Assigned by each test before it creates its activity; tearDown() uses it to take that
     * activity down.
     */
    private ActivityController<? extends SupportActivity> controller;
    private SearchFragment search;

    @After
    public void tearDown() {
        // Drives the activity through to destroy, so that its fragments and any pending work end
        // before the next test.
        controller.pause().stop().destroy();
    }

    /** Opens the screen with the given stored history and waits for the hot list. */
    private void open(String hint, String... history) {
        ChannelServer.start();
        // Copies into an ArrayList, so that the stored list is a growable list and not the
        // fixed-size view that Arrays.asList returns.
        CommonConfig.setHistoryChannelTitles(new ArrayList<>(Arrays.asList(history)));
        controller = Robolectric.buildActivity(SupportActivity.class).setup();
        search = SearchFragment.newInstance(0, hint);
        controller.get().loadRootFragment(android.R.id.content, search);
        idle();
        // The server's hot list is expected to have ten entries; until they arrive the screen is
        // not yet in its first state.
        waitFor(() -> adapter(R.id.recyclerView_search_hot).getItemCount() == 10);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(View view) {
        view.performClick();
        idle();
    }

    private boolean shown(int id) {
        // Only View.VISIBLE counts; a view that is INVISIBLE or GONE both give false.
        return search.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private BaseQuickAdapter<?, ?> adapter(int id) {
        // The cast gives access to getData(), which the tests use to read the beans behind the
        // rows.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) search.getView().findViewById(id)).getAdapter();
    }

    /** Types into the box and waits for that many matching titles. */
    private List<String> type(String text, int hits) {
        ((EditText) search.getView().findViewById(R.id.et_search)).setText(text);
        // Waits for both visibility and item count, because the list can show before the search
        // answer has filled it.
        waitFor(() -> shown(R.id.recyclerView_search) && adapter(R.id.recyclerView_search).getItemCount() == hits);
        return titles(adapter(R.id.recyclerView_search).getData());
    }

    private void choose(int row) {
        RecyclerView list = search.getView().findViewById(R.id.recyclerView_search);
        tap(list.findViewHolderForAdapterPosition(row).itemView);
    }

    private static List<String> titles(List<?> beans) {
        List<String> out = new ArrayList<>();
        for (Object b : beans) {
            // Rows hold either ChannelBean or SearchChannelBean; any other type fails this cast.
            out.add(b instanceof ChannelBean ? ((ChannelBean) b).getTitle() : ((SearchChannelBean) b).getTitle());
        }
        return out;
    }

    private List<String> tabs() {
        ViewPager pager = search.getView().findViewById(R.id.viewPager);
        List<String> out = new ArrayList<>();
        // Titles are read from the pager adapter in tab order, starting with the first tab.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            out.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return out;
    }

    private RecyclerView page(String title) {
        for (Fragment f : search.getChildFragmentManager().getFragments()) {
            // Pages are matched on their "title" argument; if none matches, the AssertionError
            // below names the missing tab.
            if (title.equals(f.getArguments().getString("title"))) {
                return f.getView().findViewById(R.id.recyclerView_search);
            }
        }
        throw new AssertionError("no page " + title);
    }

    /** The text of the (custom) toast view's TextView. */
    private static String text(View view) {
        // Searches depth-first: the first TextView found wins, and null comes back when the tree
        // holds none.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // The instanceof test in the loop condition stops the loop for non-group views before any
        // cast is made.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = text(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void typedKeywordListsTitlesAndAChoiceShowsTheGroupTabs() {
        open("");
        // the hot list is what shows first, not the (empty) title list over it
        assertTrue(shown(R.id.layout_search_hot));
        assertTrue(!shown(R.id.recyclerView_search) && !shown(R.id.layout_tag));

        // The titles come back in the server's order, and each of them contains the typed keyword.
        assertEquals(Arrays.asList("星河入梦", "流浪星港", "喵星探险队"), type("星", 3));
        RecyclerView list = search.getView().findViewById(R.id.recyclerView_search);
        // Child 1 is the second title, where the keyword is at character index 2, so the highlight
        // span is expected to start there.
        Spanned row = (Spanned) ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText();
        // Asking for CharacterStyle finds the highlight; getUnderlying() then shows that it is, or
        // wraps, a ForegroundColorSpan.
        CharacterStyle mark = row.getSpans(0, row.length(), CharacterStyle.class)[0];
        assertEquals(2, row.getSpanStart(mark));
        assertTrue(mark.getUnderlying() instanceof ForegroundColorSpan);

        // Choosing the first title both shows the group tabs and saves that title in the history,
        // as the checks below confirm.
        choose(0);
        assertTrue(shown(R.id.layout_search_result) && !shown(R.id.recyclerView_search));
        assertEquals(Arrays.asList("全部", "电视剧", "电影", "动漫"), tabs());
        // The first tab lists one entry per group, named after the group, in the same order as the
        // tabs that follow it.
        assertEquals(Arrays.asList("电视剧", "电影", "动漫"), titles(((BaseQuickAdapter<?, ?>) page("全部").getAdapter()).getData()));
        assertEquals(Arrays.asList("星河入梦"), titles(((BaseQuickAdapter<?, ?>) page("电视剧").getAdapter()).getData()));
        assertEquals(Arrays.asList("星河入梦"), CommonConfig.getHistoryChannelTitles());
        // Each saved history title gets one tag; after a single choice there is exactly one.
        assertEquals(1, ((TagFlowLayout) search.getView().findViewById(R.id.flowlayout_tag)).getChildCount());

        // 全部's enter row of the second group goes to that group's tab; a channel there opens the play page
        tap(page("全部").findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_enter));
        // The enter row at position 1 belongs to the second group; tab 0 is the all-groups tab, so
        // that group's tab is index 2.
        assertEquals(2, ((ViewPager) search.getView().findViewById(R.id.viewPager)).getCurrentItem());
        tap(page("电影").findViewHolderForAdapterPosition(0).itemView);
        List<Fragment> top = controller.get().getSupportFragmentManager().getFragments();
        // The play page is the newest fragment in the activity's manager, so it is the last in the
        // list.
        PlayV2Fragment play = (PlayV2Fragment) top.get(top.size() - 1);
        assertEquals("流浪星港", ((ChannelBean) play.getArguments().getParcelable("channel")).getTitle());
        controller.get().onBackPressed();
        // Back returns from the play page to the search screen before the next search.
        idle();

        // a new search while the tabs show rebuilds the pages for its own groups
        assertEquals(Arrays.asList("海港夜谈", "夜航船", "今夜开麦", "午夜证人"), type("夜", 4));
        choose(3);
        assertEquals(Arrays.asList("全部", "电视剧", "综艺", "韩剧"), tabs());
        assertEquals(Arrays.asList("海港夜谈", "夜航船"), titles(((BaseQuickAdapter<?, ?>) page("电视剧").getAdapter()).getData()));
        // The new choice is added after the earlier one, so the list is ordered from oldest to
        // newest.
        assertEquals(Arrays.asList("星河入梦", "午夜证人"), CommonConfig.getHistoryChannelTitles());

        // back from the tabs returns to the hot list
        controller.get().onBackPressed();
        idle();
        assertTrue(shown(R.id.layout_search_hot) && !shown(R.id.layout_search_result));
        // Going back also empties the title list's adapter, not just hides it.
        assertEquals(0, adapter(R.id.recyclerView_search).getItemCount());
    }

    @Test
    public void aHotListThatAnswersAfterASearchLeavesItsTitlesOnShow() {
        // the answers are held back and then run in the order a slow hot list gives
        List<Runnable> answers = new CopyOnWriteArrayList<>();
        // Every main-thread Rx scheduler is replaced by one whose executor only collects the
        // runnables, so nothing is delivered until the test runs them.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.from(answers::add));
        try {
            ChannelServer.start();
            controller = Robolectric.buildActivity(SupportActivity.class).setup();
            search = SearchFragment.newInstance(0, "");
            controller.get().loadRootFragment(android.R.id.content, search);
            idle();
            // The first answer held back is the hot list request, made when the screen opened;
            // typing adds the second, the search.
            waitFor(() -> answers.size() == 1);
            ((EditText) search.getView().findViewById(R.id.et_search)).setText("星");
            waitFor(() -> answers.size() == 2);
            // The search answer runs first and the hot list after it, so the late hot list must
            // not hide the titles that are already shown.
            answers.get(1).run();
            answers.get(0).run();
        } finally {
            // Reset in finally, so that later tests get the normal main scheduler even when this
            // one fails.
            RxAndroidPlugins.reset();
        }
        assertTrue(shown(R.id.recyclerView_search) && !shown(R.id.layout_search_hot));
        assertEquals(Arrays.asList("星河入梦", "流浪星港", "喵星探险队"), titles(adapter(R.id.recyclerView_search).getData()));
        // The late hot list still fills its adapter, but it stays hidden behind the titles.
        assertEquals(10, adapter(R.id.recyclerView_search_hot).getItemCount());
    }

    @Test
    public void historyTagSearchesItAgainAndDeleteClearsTheHistory() {
        // Two history titles are seeded; child 1 of the tags is the second of them.
        open("", "孤岛", "流浪");
        TagFlowLayout tags = search.getView().findViewById(R.id.flowlayout_tag);
        assertTrue(shown(R.id.layout_tag));
        assertEquals("流浪", ((TextView) tags.getChildAt(1)).getText().toString());

        tap(tags.getChildAt(1));
        assertEquals("流浪", ((EditText) search.getView().findViewById(R.id.et_search)).getText().toString());
        // Tapping a tag puts its text in the box, which triggers a search just as typing does.
        waitFor(() -> shown(R.id.recyclerView_search) && adapter(R.id.recyclerView_search).getItemCount() == 1);
        assertEquals(Arrays.asList("流浪星港"), titles(adapter(R.id.recyclerView_search).getData()));

        // One tap on delete removes the tags, hides the tag section and clears the stored history.
        tap(search.getView().findViewById(R.id.iv_delete));
        assertEquals(0, tags.getChildCount());
        assertTrue(!shown(R.id.layout_tag));
        assertEquals(0, CommonConfig.getHistoryChannelTitles().size());
    }

    @Test
    public void searchButtonSearchesTheTextOrTheHintAndToastsWhenBothAreEmpty() {
        // from the app's start: the home search box, showing the home page's hint, opens the screen
        ChannelServer.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // tv_sure is tapped before anything else, so the home screen's search box can be reached.
        tap(controller.get().findViewById(R.id.tv_sure));
        // The box only counts as ready once its text has arrived, since that text becomes the
        // search screen's hint.
        waitFor(() -> controller.get().findViewById(R.id.tv_search) != null
                && ((TextView) controller.get().findViewById(R.id.tv_search)).getText().length() > 0);
        tap(controller.get().findViewById(R.id.tv_search));
        List<Fragment> top = controller.get().getSupportFragmentManager().getFragments();
        // The search screen is the newest fragment in the activity's manager.
        search = (SearchFragment) top.get(top.size() - 1);
        waitFor(() -> adapter(R.id.recyclerView_search_hot).getItemCount() == 10);

        EditText box = search.getView().findViewById(R.id.et_search);
        assertEquals("长河落日", box.getHint().toString());
        // With an empty box, the search button copies the hint into the box and searches for it.
        tap(search.getView().findViewById(R.id.tv_search));
        assertEquals("长河落日", box.getText().toString());
        waitFor(() -> shown(R.id.recyclerView_search) && adapter(R.id.recyclerView_search).getItemCount() == 1);
        assertEquals(Arrays.asList("长河落日"), titles(adapter(R.id.recyclerView_search).getData()));
        settle(); // the box's text watcher searched too: its answer arrives before the clear

        // the clear button empties the box, which goes back to the hot list
        assertTrue(shown(R.id.iv_clear));
        // The clear button is only shown while the box holds text.
        tap(search.getView().findViewById(R.id.iv_clear));
        assertEquals("", box.getText().toString());
        assertTrue(shown(R.id.layout_search_hot) && !shown(R.id.recyclerView_search) && !shown(R.id.iv_clear));

        // no text and no hint: only the toast, no search
        box.setHint("");
        tap(search.getView().findViewById(R.id.tv_search));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast shows the search_hint string; text() searches the toast's own view tree, which
        // is a custom view.
        assertEquals(search.getString(R.string.search_hint), text(ShadowToast.getLatestToast().getView()));
        // Waits long enough for any stray answer to arrive, so that the check below would catch a
        // search that should not have run.
        settle();
        assertTrue(shown(R.id.layout_search_hot) && !shown(R.id.recyclerView_search));
    }

    /** Runs the main looper for half a second, so that answers still on their way arrive. */
    private void settle() {
        // Uses wall-clock time rather than the looper clock, so that results posted from
        // background threads have real time to reach the main looper.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            idle();
        }
    }
}
