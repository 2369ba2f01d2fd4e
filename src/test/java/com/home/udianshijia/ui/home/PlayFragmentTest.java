/*
 * Tests PlayFragment, which PlayV2Fragment.newInstance returns for a channel with isWebUrl 1,
 * started on top of an empty Root page in a bare SupportActivity. The test calls the page's
 * WebViewClient itself: onPageStarted, then shouldInterceptRequest with the page URL and with the
 * video URL read from the HTML the server returns. ShadowMediaPlayer records every data source
 * prepared, so the test can check that the intercepted stream is the one played. The second test
 * lets 15 s of looper time pass with no stream, then checks the failure toast and the popup of VIP
 * sources.
 */
package com.home.udianshijia.ui.home;

import static com.home.udianshijia.ui.home.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.home.udianshijia.R;
import com.home.udianshijia.base.ProxyFragment;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.server.ChannelServer;
import com.home.udianshijia.utils.CommonConfig;
import com.lxj.xpopup.core.BasePopupView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.yokeyword.fragmentation.SupportActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The web-source play page against the channel server stand-in. Robolectric's WebView loads no
 * page and runs no script, so the test plays the WebView's part: it reports the page start to
 * the page's client and hands it the sub-requests that the stand-in's page makes.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayFragmentTest {

    /**
     * Empty host page whose layout is a bare FrameLayout with nothing bound; it exists so the play
     * page can be started from a ProxyFragment.
     */
    public static class Root extends ProxyFragment {
        @Override
        public Object setLayout() {
            return new FrameLayout(mActivity);
        }

        @Override
        public void onBindView(Bundle savedInstanceState, View rootView) {
        }
    }

    private final List<DataSource> mStreams = new ArrayList<>();
    private String mServer;
    private Root mRoot;
    private SupportActivity mActivity;

    @Before
    public void setUp() {
        mServer = ChannelServer.start();
        // Every data source handed to a MediaPlayer is recorded and reported as 600 000 ms long
        // with a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            mStreams.add(source);
            return new ShadowMediaPlayer.MediaInfo(600_000, 0);
        });
        mActivity = Robolectric.setupActivity(SupportActivity.class);
        mRoot = new Root();
        // Root sits in the activity's content view, and open() starts each play page on top of it.
        mActivity.loadRootFragment(android.R.id.content, mRoot);
        idle();
    }

    @Test
    public void aWebChannelPlaysTheStreamItsPageRequests() throws Exception {
        // With isWebUrl 0, newInstance gives a PlayV2Fragment itself; only isWebUrl 1, used by
        // open(), gives the PlayFragment tested here.
        assertEquals(PlayV2Fragment.class, PlayV2Fragment.newInstance(channel(101, 0)).getClass());
        PlayFragment page = open(1001);
        String pageUrl = mServer + "web/1001/0/1.html";
        // The loading cover stays visible until a stream has been found.
        assertEquals(View.VISIBLE, page.layout_web_loading.getVisibility());

        // The page's WebView is the first child of layout_web.
        WebView web = (WebView) page.layout_web.getChildAt(0);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, pageUrl, null);
        // the page's own request is no stream; the video's source, read from the served page, is
        client.shouldInterceptRequest(web, request(pageUrl));
        String stream = videoSource(pageUrl);
        // Path hls/1001/0/1 is the channel, source 0 and episode 1, the same numbers as in the
        // page URL web/1001/0/1.html.
        assertEquals(mServer + "hls/1001/0/1/index.m3u8", stream);
        client.shouldInterceptRequest(web, request(stream));
        // Playing means the global GSYVideoManager's listener is this page's current player and
        // that player reports CURRENT_STATE_PLAYING.
        waitFor(() -> playing(page));
        assertEquals(DataSource.toDataSource(stream), mStreams.get(mStreams.size() - 1));
        // Exactly one source was prepared, so intercepting the page's own URL started no playback.
        assertEquals(1, mStreams.size());
        assertEquals(View.GONE, page.layout_web_loading.getVisibility());
        TextView title = page.mVideoPlayer.getCurrentPlayer().findViewById(R.id.title);
        // The player title joins the channel title and the episode number.
        assertEquals("首尔恋人  1", title.getText().toString());
        // leaving writes the episode's number to the watch history, shown there as 观看至第1集
        page.pop();
        idle();
        assertEquals("1", CommonConfig.getHistoryChannels().get(0).getHistoryEpisodeIntro());
    }

    @Test
    public void noStreamIn15sReportsTheFailureAndOffersTheVipSources() {
        PlayFragment page = open(1002);
        String pageUrl = mServer + "web/1002/0/1.html";
        // Waits until both VIP sources have loaded, so they are on hand when the failure popup
        // opens.
        waitFor(() -> page.mVideoVips.size() == 2);
        WebView web = (WebView) page.layout_web.getChildAt(0);
        shadowOf(web).getWebViewClient().onPageStarted(web, pageUrl, null);

        // 14 s of looper time after onPageStarted gives no toast, and one more second does, so the
        // 15 s wait is counted from the page start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        // The toast's text is read from its android.R.id.message view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(mActivity.getString(R.string.param_episode_fail), toast.getText().toString());
        assertEquals(View.GONE, page.layout_web_loading.getVisibility());

        RecyclerView list = popupList();
        assertEquals(2, list.getChildCount());
        assertEquals("VIP线路一", ((TextView) list.getChildAt(0).findViewById(R.id.tv_vip)).getText().toString());
        assertEquals("VIP线路二", ((TextView) list.getChildAt(1).findViewById(R.id.tv_vip)).getText().toString());
        list.getChildAt(1).performClick();
        idle();
        // the same episode loads again, through the chosen source
        assertEquals(mServer + "vip?url=" + pageUrl, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.layout_web_loading.getVisibility());
    }

    /**
     * A channel with only id and isWebUrl set; the page loads the rest from the server.
     */
    private static ChannelBean channel(long id, int isWebUrl) {
        return GsonUtils.fromJson("{\"id\":" + id + ",\"isWebUrl\":" + isWebUrl + "}", ChannelBean.class);
    }

    /** Opens the channel's play page as the app's lists do, until the first episode's page loads. */
    private PlayFragment open(long id) {
        PlayFragment page = (PlayFragment) PlayV2Fragment.newInstance(channel(id, 1));
        mRoot.start(page);
        String first = mServer + "web/" + id + "/0/1.html";
        // layout_web is null until the view is bound, so it is checked before the first episode's
        // URL, web/<id>/0/1.html, is compared with the last loaded one.
        waitFor(() -> page.layout_web != null && first.equals(shadowOf((WebView) page.layout_web.getChildAt(0)).getLastLoadedUrl()));
        return page;
    }

    /**
     * A dynamic proxy that answers getUrl with the given URL and returns null from every other
     * method.
     */
    private static WebResourceRequest request(String url) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : null);
    }

    /** The src of the video element of the page the stand-in serves. */
    private static String videoSource(String pageUrl) throws Exception {
        // The page is fetched over HTTP by the test, because the Robolectric WebView loads
        // nothing.
        try (InputStream in = new URL(pageUrl).openStream()) {
            // Takes the first <video src="..."> attribute in the page; a page without one fails
            // the assertTrue.
            Matcher m = Pattern.compile("<video src=\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(m.find());
            return m.group(1);
        }
    }

    private static boolean playing(PlayV2Fragment page) {
        GSYVideoPlayer player = page.mVideoPlayer.getCurrentPlayer();
        return GSYVideoManager.instance().listener() == player && player.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING;
    }

    /** The list of the popup on top. */
    private RecyclerView popupList() {
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        // Searches from the last child down, so the popup added most recently is found first.
        for (int i = content.getChildCount() - 1; ; i--) {
            if (content.getChildAt(i) instanceof BasePopupView) {
                return content.getChildAt(i).findViewById(R.id.recyclerView_episode);
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
