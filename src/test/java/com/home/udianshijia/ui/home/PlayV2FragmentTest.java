/*
 * Drives the play page in Robolectric against the local channel server that ChannelServer.start()
 * runs. Before each test, preferences are cleared, and every data source the shadow media player
 * is given is recorded, so played() can match the latest stream against the server address plus a
 * path. open() builds a channel from an id alone, starts PlayV2Fragment over a Root host that
 * holds a UserFragment, and waits until the player reports playing. Episode switches are
 * asynchronous, so tests poll with waitFor on playing() together with played(); SpeedShadow keeps
 * in a static field the last speed the app sets.
 */
package com.home.udianshijia.ui.home;

import static com.home.udianshijia.ui.home.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.home.udianshijia.R;
import com.home.udianshijia.base.ProxyFragment;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.server.ChannelServer;
import com.home.udianshijia.ui.user.UserFragment;
import com.home.udianshijia.utils.CommonConfig;
import com.lxj.xpopup.core.BasePopupView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The play page against the channel server stand-in, started over a plain root page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayV2FragmentTest.SpeedShadow.class)
public class PlayV2FragmentTest {

    /** Keeps the speed the app sets on the media player. */
    @Implements(MediaPlayer.class)
    public static class SpeedShadow extends ShadowMediaPlayer {
        /**
         * Static, so the test reads it without a handle to the player's shadow; it keeps the last
         * value set in the process until another call overwrites it.
         */
        static float speed;

        /**
         * Replaces the real method in the shadowed MediaPlayer; only the speed is kept from the
         * params, and the rest are dropped.
         */
        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            speed = params.getSpeed();
        }
    }

    /** Stands for the bottom host: holds the user tab, and the play pages start over it. */
    public static class Root extends ProxyFragment {
        /**
         * Created with the host so tests can reach the user tab's views, such as the history list,
         * through mRoot.user.
         */
        final UserFragment user = new UserFragment();

        @Override
        public Object setLayout() {
            // The id must be set, because onBindView loads the user tab into R.id.fl, and without
            // this container the load would have no place to go.
            FrameLayout layout = new FrameLayout(mActivity);
            layout.setId(R.id.fl);
            return layout;
        }

        @Override
        public void onBindView(Bundle savedInstanceState, View rootView) {
            loadRootFragment(R.id.fl, user);
        }
    }

    /**
     * Every data source in the order the player asked for it; played() looks only at the last one.
     */
    private final List<DataSource> mStreams = new ArrayList<>();
    /**
     * The base address returned by ChannelServer.start(); played() appends stream paths to it
     * exactly as given.
     */
    private String mServer;
    private Root mRoot;
    private SupportActivity mActivity;

    @Before
    public void setUp() {
        mServer = ChannelServer.start();
        // Clearing with the synchronous commit flag empties favourites and history from earlier
        // tests before the activity starts.
        SPUtils.getInstance().clear(true);
        // every stream "plays" for ten minutes
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            mStreams.add(source);
            // Duration 600000 ms and no preparation delay, so streams are ready at once; the
            // history test expects this 600000 as the saved duration.
            return new ShadowMediaPlayer.MediaInfo(600_000, 0);
        });
        mActivity = Robolectric.setupActivity(SupportActivity.class);
        mRoot = new Root();
        mActivity.loadRootFragment(android.R.id.content, mRoot);
        // Runs the pending fragment transactions, so Root and its user tab exist before any test
        // starts a page over them.
        idle();
    }

    @Test
    public void openingPlaysTheFirstEpisodeAndATappedOneNext() {
        PlayV2Fragment page = open(101);
        assertEquals("长河落日", page.tv_title.getText().toString());
        assertEquals("共12集", page.tv_video_count.getText().toString());
        assertEquals("线路一", page.tv_episode_line.getText().toString());
        assertEquals(12, page.recyclerView_episode.getAdapter().getItemCount());
        // The first episode is played on opening, with no tap needed.
        assertTrue(played("hls/101/0/1/index.m3u8"));

        // Adapter positions start at zero and episodes at one, so position 2 is expected to play
        // episode 3, as the path and the title "第3集" show.
        clickItem(page.recyclerView_episode, 2);
        waitFor(() -> playing(page) && played("hls/101/0/3/index.m3u8"));
        assertEquals("长河落日  第3集", title(page));
    }

    @Test
    public void episodePopupsOpenOnThePageOfTheEpisodePlaying() {
        PlayV2Fragment page = open(401);
        // Plays position 20, so the popup below should open on the page that holds row 20 and not
        // on its first page.
        clickItem(page.recyclerView_episode, 20);
        page.layout_episode_selected.performClick();
        RecyclerView grid = popupGrid();
        assertTrue(shown(grid, 20));
        // Position 25 in the popup grid plays episode 26, following the same
        // zero-based-to-one-based shift.
        clickItem(grid, 25);
        waitFor(() -> playing(page) && played("hls/401/0/26/index.m3u8"));

        // fullscreen: the player's own episode popup, then its speed popup
        page.mVideoPlayer.getFullscreenButton().performClick();
        // Lets the fullscreen player attach, so that getCurrentPlayer() returns it and not the
        // inline player.
        idle();
        page.mVideoPlayer.getCurrentPlayer().findViewById(R.id.tv_land_episode).performClick();
        assertTrue(shown(popupGrid(), 25));
        clickItem(popupGrid(), 3);
        waitFor(() -> playing(page) && played("hls/401/0/4/index.m3u8"));
        // The choice made in the fullscreen popup must also mark row 3 of the page's own episode
        // list in the main colour.
        TextView row = page.recyclerView_episode.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_episode);
        assertEquals(mActivity.getColor(R.color.main_color), row.getCurrentTextColor());
    }

    @Test
    public void fullscreenSpeedPopupSetsThePlaybackSpeed() {
        PlayV2Fragment page = open(102);
        page.mVideoPlayer.getFullscreenButton().performClick();
        idle();
        page.mVideoPlayer.getCurrentPlayer().findViewById(R.id.tv_speed_play).performClick();
        idle();
        // The fifth entry of the speed list is expected to set 2.0; the delta of 0 demands an
        // exact float match.
        clickItem(mActivity.findViewById(R.id.recyclerView_speed), 4);
        assertEquals(2.0f, SpeedShadow.speed, 0);
    }

    @Test
    public void favouriteButtonPutsTheChannelInTheFavouritesAndTakesItOut() {
        PlayV2Fragment page = open(102);
        page.iv_favior.performClick();
        // ids() turns the favourites into their id list's toString, so one favourite reads "[102]"
        // and none reads "[]".
        assertEquals("[102]", ids(CommonConfig.getFaviorChannels()));
        // The toast may be posted after the click returns, so the test polls for it instead of
        // asserting at once.
        waitFor(() -> "已收藏".equals(toast()));
        page.iv_favior.performClick();
        assertEquals("[]", ids(CommonConfig.getFaviorChannels()));
        waitFor(() -> "已取消收藏".equals(toast()));
    }

    @Test
    public void leavingWritesTheHistoryAndTheHistoryReopensTheWatchedEpisodeThere() {
        PlayV2Fragment page = open(101);
        clickItem(page.recyclerView_episode, 2);
        waitFor(() -> playing(page) && played("hls/101/0/3/index.m3u8"));
        // Advances the main looper clock by 30 s, so the shadow player's position reaches about
        // 30000 ms before the page is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Leaving the page is what writes the history entry checked below.
        page.pop();
        idle();
        ChannelBean watched = CommonConfig.getHistoryChannels().get(0);
        assertEquals(101, watched.getId());
        // The history stores the zero-based position that was tapped (2), which the user tab shows
        // as episode 3.
        assertEquals(2, watched.getHistoryEpisode());
        // A tolerance of 1000 ms absorbs the time the player spent before the looper was advanced.
        assertEquals(30_000, watched.getHistoryPosition(), 1_000);
        assertEquals(600_000, watched.getHistoryDuration());
        RecyclerView row = mRoot.user.getView().findViewById(R.id.recyclerView_history);
        assertEquals(1, row.getAdapter().getItemCount());
        // A second idle lets the history list lay out its row, so that
        // findViewHolderForAdapterPosition does not return null.
        idle();
        View item = row.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("观看至第3集", ((TextView) item.findViewById(R.id.tv_episode)).getText().toString());

        item.performClick();
        idle();
        // The reopened page is started by the user tab and not by open(), so it is found among the
        // activity's fragments.
        PlayV2Fragment again = (PlayV2Fragment) mActivity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PlayV2Fragment).findFirst().get();
        waitFor(() -> playing(again) && played("hls/101/0/3/index.m3u8"));
        // Resuming must seek to the saved position; 29000 is the lower edge of the tolerance used
        // above.
        assertTrue(again.mVideoPlayer.getCurrentPositionWhenPlaying() >= 29_000);
    }

    @Test
    public void pushMoreReachesTheStandIn() {
        PlayV2Fragment page = open(113);
        // The count is taken first, so that only the request added by this tap, at index before,
        // is checked.
        int before = ChannelServer.pushMore().size();
        page.tv_push_more.performClick();
        waitFor(() -> ChannelServer.pushMore().size() > before);
        assertEquals(113, ChannelServer.pushMore().get(before).get("id").getAsLong());
        waitFor(() -> "已催更，更新后尽快上线".equals(toast()));
    }

    private PlayV2Fragment open(long id) {
        // Only the id is set; everything else the page shows comes from the server.
        ChannelBean channel = GsonUtils.fromJson("{\"id\":" + id + "}", ChannelBean.class);
        PlayV2Fragment page = PlayV2Fragment.newInstance(channel);
        mRoot.start(page);
        // mVideoPlayer is null until the page's view is built, so it is checked before playing()
        // reads it.
        waitFor(() -> page.mVideoPlayer != null && playing(page));
        return page;
    }

    private static boolean playing(PlayV2Fragment page) {
        return page.mVideoPlayer.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING;
    }

    private static String title(PlayV2Fragment page) {
        return ((TextView) page.mVideoPlayer.getCurrentPlayer().findViewById(R.id.title)).getText().toString();
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static String ids(List<ChannelBean> channels) {
        List<Long> ids = new ArrayList<>();
        for (ChannelBean channel : channels) {
            ids.add(channel.getId());
        }
        return ids.toString();
    }

    /** Whether the stream last given to the media player is this path of the stand-in. */
    private boolean played(String path) {
        // An empty record gives false instead of failing on get(-1); the comparison is between two
        // DataSource values built from the same kind of string.
        return !mStreams.isEmpty() && mStreams.get(mStreams.size() - 1).equals(DataSource.toDataSource(mServer + path));
    }

    private static void clickItem(RecyclerView list, int position) {
        // Rows outside the visible area have no view holder, so the list is scrolled to the row
        // and laid out by idle() before it is looked up.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The episode grid of the popup on top. */
    private RecyclerView popupGrid() {
        idle();
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        // Walks the children from the last one down, because the last child is drawn on top, so
        // the newest popup is found first when popups are stacked.
        for (int i = content.getChildCount() - 1; ; i--) {
            if (content.getChildAt(i) instanceof BasePopupView) {
                return content.getChildAt(i).findViewById(R.id.recyclerView_episode);
            }
        }
    }

    /** Whether the grid's page in view holds the episode at position. */
    private static boolean shown(RecyclerView grid, int position) {
        // A RecyclerView keeps view holders only for the rows it has laid out, so a non-null
        // holder means the row is on the page shown.
        return grid.findViewHolderForAdapterPosition(position) != null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
