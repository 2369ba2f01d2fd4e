/*
 * Covers the user tab and the history, favourite, vault, setting and share pages it starts over
 * the bottom host, on a real MainActivity under Robolectric. setUp clears the stored preferences,
 * starts ChannelServer, taps tv_sure, then taps the fourth bottom tab and picks the UserFragment
 * out of the host's child fragments. The tests write channels through CommonConfig and read what
 * the lists show. click() idles the main looper after each tap, and store writes are followed by
 * idle() before any list is read, so posted work and fragment transactions run first. top()
 * returns whichever page is on top, so a test can follow navigation without tracking transactions.
 */
package com.home.udianshijia.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.home.udianshijia.MainActivity;
import com.home.udianshijia.PolicyActivity;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.server.ChannelServer;
import com.home.udianshijia.ui.enums.ChannelEnums;
import com.home.udianshijia.ui.home.DownLoadListFragment;
import com.home.udianshijia.utils.CommonConfig;

import java.time.Duration;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The user tab of the launcher, and the pages it starts over the bottom host.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTabTest {

    /**
     * Kept so tearDown can pause, stop and destroy the activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private SupportFragment bottom;
    private ViewGroup bar;
    private UserFragment user;

    @Before
    public void setUp() {
        // Utils.init hands the blankj utilities the application before SPUtils is used;
        // clear(true) empties the default preference store with a commit, so history, favourites
        // and vault start empty.
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear(true);
        ChannelServer.start();
        // setup() runs the activity through create, start and resume and makes it visible, so the
        // views below can be found.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // tv_sure is tapped before the bottom host is looked up with top().
        click(activity.findViewById(R.id.tv_sure));
        bottom = top(SupportFragment.class);
        bar = activity.findViewById(R.id.bottom_bar);
        // Child 3 is the fourth tab; user stays null if that tap did not add a UserFragment to the
        // host.
        click(bar.getChildAt(3));
        for (Fragment f : bottom.getChildFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                user = (UserFragment) f;
            }
        }
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static void idle() {
        // Runs every task already due on the paused main looper, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        // performClick runs the listener at once; idle() then runs whatever the listener posted.
        view.performClick();
        idle();
    }

    /** The page on top: the bottom host, or a page started over it. */
    private <T extends ISupportFragment> T top(Class<T> type) {
        // Walks back from the most recently added fragment and returns the first one that is an
        // ISupportFragment. The cast throws if that page is of another type. The loop has no lower
        // bound, so an empty list or no match ends in an IndexOutOfBoundsException.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; ; i--) {
            if (fragments.get(i) instanceof ISupportFragment) {
                return type.cast(fragments.get(i));
            }
        }
    }

    private void confirm() {
        // android.R.id.button1 is the id of a framework alert dialog's positive button, so this
        // accepts the delete confirmation.
        click(activity.getWindow().getDecorView().findViewById(android.R.id.button1));
    }

    private static int windowTop(View view) {
        int[] location = new int[2];
        // getLocationInWindow fills [x, y]; index 1 is the top edge in window coordinates.
        view.getLocationInWindow(location);
        return location[1];
    }

    private static int windowBottom(View view) {
        return windowTop(view) + view.getHeight();
    }

    private static ChannelBean channel(long id, String title, int type) {
        // Builds the bean through Gson, as stored channels are built, with an empty image URL; the
        // title goes into the JSON unescaped, so it must not contain a quote or a backslash.
        return GsonUtils.fromJson("{\"id\":" + id + ",\"title\":\"" + title + "\",\"imageUrl\":\"\",\"channelType\":" + type + "}", ChannelBean.class);
    }

    private static String text(RecyclerView list, int row, int id) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so only
        // visible rows can be read this way.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void watchedChannelShowsInTabAndHistoryAndDeletingRemovesItFromBoth() {
        RecyclerView row = user.recyclerView_history;
        // The history row stays hidden while the store holds no history.
        assertEquals(View.GONE, row.getVisibility());

        // written as the play page writes it, while the tab is showing
        ChannelBean watched = channel(7, "长安", ChannelEnums.TV.type());
        watched.setHistoryEpisode(2);
        watched.setHistoryEpisodeIntro("3");
        // A position of 1,800,000 ms in a 3,600,000 ms duration is halfway, which is the 50 the
        // progress bar must show below.
        watched.setHistoryPosition(1_800_000);
        watched.setHistoryDuration(3_600_000);
        // The channel is written while the tab is on screen, so the tab must pick up the change
        // without being reopened.
        CommonConfig.setHistoryChannel(watched);
        idle();
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals(1, row.getAdapter().getItemCount());
        assertEquals("长安", text(row, 0, R.id.tv_title));
        // The label takes the intro "3", not the episode value 2.
        assertEquals("观看至第3集", text(row, 0, R.id.tv_episode));
        assertEquals(50, ((SeekBar) row.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.play_progress)).getProgress());

        // the download pages leave their status bar over the content; the page's title bar stays below it
        bottom.start(DownLoadListFragment.newInstance());
        idle();
        // Back closes the download page before the history page is opened, and the view tagged
        // TAG_STATUS_BAR is left in the decor.
        activity.onBackPressed();
        click(user.layout_history_more);
        HistoryChannelFragment history = top(HistoryChannelFragment.class);
        // Moves the clock 50 ms so layout and short delayed work on the new page run before
        // positions are measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The title bar, tv_edit's parent, must start at or below the bottom edge of that status
        // bar view.
        assertTrue(windowTop((View) history.tv_edit.getParent()) >= windowBottom(activity.getWindow().getDecorView().findViewWithTag("TAG_STATUS_BAR")));
        RecyclerView list = history.recyclerView_history;
        assertEquals(1, list.getAdapter().getItemCount());

        click(history.tv_edit);
        // Edit mode shows the bottom bar; selecting the single row puts a count of 1 in the delete
        // label.
        assertEquals(View.VISIBLE, history.layout_bottom.getVisibility());
        click(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("删除(1)", history.tv_delete.getText().toString());
        click(history.tv_delete);
        // The confirmed delete empties the store, and both pages must react: the history page
        // shows its empty state and hides edit and the bottom bar, and the tab hides its row.
        confirm();

        assertEquals(View.VISIBLE, history.layout_empty.getVisibility());
        assertEquals(View.GONE, history.tv_edit.getVisibility());
        assertEquals(View.GONE, history.layout_bottom.getVisibility());
        assertEquals(View.GONE, row.getVisibility());
        assertTrue(CommonConfig.getHistoryChannels().isEmpty());
    }

    @Test
    public void episodeTextFollowsTheChannelType() {
        // Both channels get an intro but no episode number; 3,723,000 ms is 1 h 2 min 3 s, which
        // shows as 01:02:03 below.
        ChannelBean movie = channel(1, "电影", ChannelEnums.MOVIE.type());
        ChannelBean variety = channel(2, "综艺", ChannelEnums.VARIETY.type());
        for (ChannelBean watched : new ChannelBean[]{movie, variety}) {
            watched.setHistoryEpisodeIntro("20240105");
            watched.setHistoryPosition(3_723_000);
            watched.setHistoryDuration(7_446_000);
            CommonConfig.setHistoryChannel(watched);
        }
        idle();
        RecyclerView row = user.recyclerView_history;
        // History is listed newest first, so row 0 is the variety channel and row 1 is the movie:
        // the variety row shows its intro on the tab and the movie row shows nothing.
        assertEquals("20240105", text(row, 0, R.id.tv_episode));
        assertEquals("", text(row, 1, R.id.tv_episode));

        click(user.layout_history_more);
        RecyclerView list = top(HistoryChannelFragment.class).recyclerView_history;
        // On the history page the variety row wraps the intro in its label and shows the watched
        // position as hh:mm:ss.
        assertEquals("观看至第20240105期", text(list, 0, R.id.tv_episode));
        assertEquals("已观看至：01:02:03", text(list, 0, R.id.tv_time));
        assertEquals("", text(list, 1, R.id.tv_episode));
    }

    @Test
    public void favouriteDeletedInEditModeLeavesTheList() {
        // The list shows the newest favourite first, so the second channel added is row 0.
        CommonConfig.setFaviorChannel(channel(1, "甲", ChannelEnums.TV.type()));
        CommonConfig.setFaviorChannel(channel(2, "乙", ChannelEnums.MOVIE.type()));
        click(user.layout_favorite);
        FavoriteChannelFragment favorite = top(FavoriteChannelFragment.class);
        RecyclerView list = favorite.recyclerView_history;
        assertEquals("乙", text(list, 0, R.id.tv_title));

        // back leaves edit mode before it leaves the page
        click(favorite.tv_edit);
        // With edit mode on, the first back press only ends edit mode: the same page stays on top
        // and its bottom bar hides.
        activity.onBackPressed();
        idle();
        assertEquals(favorite, top(FavoriteChannelFragment.class));
        assertEquals(View.GONE, favorite.layout_bottom.getVisibility());

        click(favorite.tv_edit);
        // Check-all toggles: the first tap selects both rows (count 2), and the second clears the
        // count from the label.
        click(favorite.layout_check_all);
        assertEquals("删除(2)", favorite.tv_delete.getText().toString());
        click(favorite.layout_check_all);
        assertEquals("删除", favorite.tv_delete.getText().toString());
        // Selects row 0, the newest favourite, so after the delete only the first one added is
        // left, in the list and in the store.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        click(favorite.tv_delete);
        confirm();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("甲", text(list, 0, R.id.tv_title));
        assertEquals(1, CommonConfig.getFaviorChannels().size());
    }

    @Test
    public void vaultShowsTheChosenTypeAndGoHomeLandsOnTheHomeTab() {
        // Three vault channels, two of them TV; the one with a cast is added last, so it is the
        // newest and listed first.
        CommonConfig.setVaultChannels(channel(1, "剧一", ChannelEnums.TV.type()));
        CommonConfig.setVaultChannels(channel(2, "影一", ChannelEnums.MOVIE.type()));
        ChannelBean withCast = channel(3, "剧二", ChannelEnums.TV.type());
        // The cast is stored as a JSON array inside a string.
        withCast.setMainCharactor("[\"林一舟\"]");
        CommonConfig.setVaultChannels(withCast);

        // Opened for the TV type, the vault page lists only the two TV channels, and its count
        // label says 2.
        bottom.getSupportDelegate().start(VaultFragment.newInstance(ChannelEnums.TV.type()));
        idle();
        VaultFragment tv = top(VaultFragment.class);
        assertEquals(2, tv.recyclerView_vault.getAdapter().getItemCount());
        assertEquals("剧二", text(tv.recyclerView_vault, 0, R.id.tv_title));
        assertEquals("共2个内容", tv.tv_vault_count.getText().toString());
        click(tv.iv_title_back);

        // The vault row on the tab opens the page for every type: 3 items, newest first.
        click(user.layout_vault);
        VaultFragment all = top(VaultFragment.class);
        RecyclerView list = all.recyclerView_vault;
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("剧二", text(list, 0, R.id.tv_title));
        assertEquals("影一", text(list, 1, R.id.tv_title));
        // a row that showed a cast, bound again to a channel without one, shows none
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("主演：林一舟", text(list, 0, R.id.tv_main_charactor));
        // Rebinds row 0's holder with the channel at position 1, which has no cast, so the old
        // cast text must be cleared and not left behind.
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_main_charactor)).getText().toString());

        click(all.tv_edit);
        // Check-all selects all three; the delete leaves both the page and the store empty.
        click(all.layout_check_all);
        assertEquals("删除(3)", all.tv_delete.getText().toString());
        click(all.tv_delete);
        confirm();
        assertEquals(View.VISIBLE, all.layout_empty.getVisibility());
        assertTrue(CommonConfig.getVaultChannels().isEmpty());

        // The go-home button must select the first bottom tab and leave the bottom host on top.
        click(all.tv_vault_home);
        assertTrue(bar.getChildAt(0).isSelected());
        assertEquals(bottom, top(SupportFragment.class));
    }

    @Test
    public void shareCopiesTheShareText() {
        click(user.iv_share);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must equal the share_app_content string.
        assertEquals(activity.getString(R.string.share_app_content), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void settingRowsOpenThePolicyPageWithTheirType() {
        click(user.layout_setting);
        SettingFragment setting = top(SettingFragment.class);
        // The version label starts with the version-code prefix string.
        assertTrue(setting.tv_versionCode.getText().toString().startsWith(activity.getString(R.string.user_setting_version_code)));

        click(setting.layout_policy);
        // getNextStartedActivity takes the recorded start off the queue, so each row's start is
        // read once; the policy row passes type 0 and the user-agreement row type 1, and -1 is the
        // default when the extra is absent.
        Intent policy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(0, policy.getIntExtra("type", -1));
        click(setting.layout_user_agree);
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("type", -1));
    }
}
