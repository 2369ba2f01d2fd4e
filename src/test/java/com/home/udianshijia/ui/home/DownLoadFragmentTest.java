/*
 * Opens a channel's PlayV2Fragment in a bare SupportActivity, taps its download icon to reach
 * DownLoadFragment, and checks the count, disk and line texts, the episode list, source switching,
 * and the reward that raises the count. Downloads run through Aria, with DownloadService built
 * from the next service intent the application has started. Files are expected in the public
 * Downloads folder under udianshijia, progress in notification 1, and each outcome in the latest
 * toast. waitFor mixes real sleeps with looper idling because Aria callbacks and network answers
 * arrive from other threads.
 */
package com.home.udianshijia.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.blankj.utilcode.util.GsonUtils;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.net.bean.ChannelEpisode;
import com.home.udianshijia.server.ChannelServer;
import com.home.udianshijia.ui.home.adapter.DownLoadEpisodeAdapter;
import com.home.udianshijia.ui.popup.ChannelSourcePopup;
import com.home.udianshijia.ui.service.DownloadService;
import com.home.udianshijia.utils.CommonConfig;

import java.io.File;
import java.util.function.BooleanSupplier;

import me.yokeyword.fragmentation.SupportActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The download page, from the play page, with the service the app starts, against the channel server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadFragmentTest {
    /**
     * Started in the field initializer so its returned base URL is known before setUp; the
     * expected m3u8 URLs below are built on it.
     */
    private final String base = ChannelServer.start();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The download folder that the file-length assertions read from.
     */
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "udianshijia");
    /**
     * Created in setUp and destroyed in tearDown, so each test gets its own service.
     */
    private ServiceController<DownloadService> service;
    private ActivityController<SupportActivity> host;
    /**
     * The channel held by the play page, captured in open(); tests read its sources or replace one
     * of its streams directly.
     */
    private ChannelBean mChannel;

    @Before
    public void setUp() {
        // Storage mounted (Aria's logs go there) and the user's grant of the permissions Aria checks.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // getNextStartedService gives the intent the application already asked to start;
        // buildService wraps it so the service sees that intent, and only create() is run on it
        // here.
        service = Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create();
        host = Robolectric.buildActivity(SupportActivity.class).setup();
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    @Test
    public void downloadsAnEpisodeFromThePlayPage() {
        // Sets a known remaining count so the tv_count text can be checked exactly.
        CommonConfig.setDownLoadCount(2);
        View page = open(101);
        assertEquals("剩余下载次数： 2", text(page, R.id.tv_count));
        assertTrue(text(page, R.id.tv_disk).matches("剩余.+空间可用，"));
        assertEquals("线路一", text(page, R.id.tv_episode_line));
        RecyclerView episodes = page.findViewById(R.id.recyclerView_episode);
        // Source 0 of channel 101 lists 12 episodes.
        assertEquals(12, episodes.getAdapter().getItemCount());

        // Position 2 is the third episode, matching both the _3 file name and the URL path
        // hls/101/0/3: source index 0, episode number 3.
        click(episodes, 2);
        waitFor(() -> "长河落日_3.ts，下载完成".equals(toast()));
        assertEquals(3 * 1504, new File(folder, "长河落日_3.ts").length());
        // Notification id 1 on the download channel must reach 100 percent once the download has
        // finished.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("download", notification.getChannelId());
        assertEquals(100, notification.extras.getInt(Notification.EXTRA_PROGRESS));
        // Aria keeps a download entity per URL; the one for this episode's m3u8 must be marked
        // complete.
        assertTrue(Aria.download(this).getFirstDownloadEntity(base + "hls/101/0/3/index.m3u8").isComplete());
        // the next episode has a file of its own
        click(episodes, 3);
        waitFor(() -> "长河落日_4.ts，下载完成".equals(toast()));
        assertEquals(3 * 1504, new File(folder, "长河落日_4.ts").length());
        // The first file keeps its length, so the second download wrote a file of its own rather
        // than replacing it.
        assertEquals(3 * 1504, new File(folder, "长河落日_3.ts").length());
    }

    @Test
    public void switchingTheSourceListsAndDownloadsItsEpisodes() {
        View page = open(102);
        page.findViewById(R.id.tv_episode_line).performClick();
        // Tapping the line text opens a ChannelSourcePopup in the window, found here by type
        // through the decor view.
        ViewGroup popup = find(host.get().getWindow().getDecorView(), ChannelSourcePopup.class);
        // Picks the second source; the line label and the episode adapter both follow the choice.
        click(popup.findViewById(R.id.recyclerView_episode), 1);
        assertEquals("线路二", text(page, R.id.tv_episode_line));
        RecyclerView episodes = page.findViewById(R.id.recyclerView_episode);
        // assertSame: the adapter must hold the source's own stream list object, not a copy of it.
        assertSame(mChannel.getSources().get(1).getStreams(), ((DownLoadEpisodeAdapter) episodes.getAdapter()).getData());

        click(episodes, 0);
        waitFor(() -> "云上书院_1.ts，下载完成".equals(toast()));
        // Path hls/102/1/1 is source index 1, episode 1, matching the _1.ts name in the toast.
        assertTrue(Aria.download(this).getFirstDownloadEntity(base + "hls/102/1/1/index.m3u8").isComplete());
    }

    @Test
    public void theRewardAddsFiveToTheShownCountAndTheListOpens() {
        CommonConfig.setDownLoadCount(2);
        View page = open(103);
        // Tapping layout_ad_play starts the reward video over the page.
        page.findViewById(R.id.layout_ad_play).performClick();
        // The reward video covers the page while it plays and uncovers it when closed.
        host.pause().resume();
        // The count set to 2 reads 2 + 5 = 7 after the page resumes.
        assertEquals("剩余下载次数： 7", text(page, R.id.tv_count));

        page.findViewById(R.id.layout_look).performClick();
        // Tapping layout_look must bring DownLoadListFragment to the top of the content container.
        waitFor(() -> top() instanceof DownLoadListFragment);
    }

    @Test
    public void aStreamTheServerLacksEndsInTheFailureToast() {
        View page = open(104);
        // Replaces the first stream of source 0 with one whose playUrl asks for episode 99 of the
        // same channel, which the server does not serve, so the download ends in the failure
        // toast.
        mChannel.getSources().get(0).getStreams().set(0, GsonUtils.fromJson("{\"playUrl\":\"" + base + "hls/104/0/99/index.m3u8\"}", ChannelEpisode.class));
        click(page.findViewById(R.id.recyclerView_episode), 0);
        waitFor(() -> "下载失败".equals(toast()));
    }

    /** The download page of a channel, opened from its play page once the play page has its sources. */
    private View open(int id) {
        // The channel carries only an id; the play page fetches the rest, which is why open waits
        // until getSources is non-null.
        host.get().loadRootFragment(android.R.id.content, PlayV2Fragment.newInstance(GsonUtils.fromJson("{\"id\":" + id + "}", ChannelBean.class)));
        waitFor(() -> top() instanceof PlayV2Fragment && ((PlayV2Fragment) top()).mChannelBean.getSources() != null);
        mChannel = ((PlayV2Fragment) top()).mChannelBean;
        // The download icon is tapped only after the sources are in, and the test then waits for
        // DownLoadFragment to take the top.
        top().getView().findViewById(R.id.iv_download).performClick();
        waitFor(() -> top() instanceof DownLoadFragment);
        return top().getView();
    }

    /**
     * The fragment findFragmentById returns for the content container, which the tests treat as
     * the page on top.
     */
    private androidx.fragment.app.Fragment top() {
        return host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * The idle before lets the list lay out its rows, since findViewHolderForAdapterPosition gives
     * null for a row not yet bound; the idle after runs the click's posted work.
     */
    private void click(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Null while no toast has been shown yet; otherwise the text of the first TextView found
        // in the latest toast's view.
        return ShadowToast.getLatestToast() == null ? null : find(ShadowToast.getLatestToast().getView(), TextView.class).getText().toString();
    }

    /**
     * Depth-first: returns the view itself if it matches, else the first match among its children
     * in order, or null if none does.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the main looper (Aria's callbacks and the network answers arrive there) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // The 20 s limit is wall time; on time-out the failure message carries the latest toast
        // text.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out: " + toast(), System.currentTimeMillis() < end);
            // The real sleep gives Aria's and the network's threads time to post their results
            // before the looper is idled.
            SystemClock.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
