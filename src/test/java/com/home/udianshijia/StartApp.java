package com.home.udianshijia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.home.udianshijia.server.ChannelServer;
import com.home.udianshijia.ui.player.view.UdianshijiaPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * README's start command: starts the channel server stand-in, runs the launcher activity in
 * Robolectric, prints what the screen shows and writes a screenshot, then taps a channel on the
 * home tab and does the same for the play page. Not a test (surefire leaves
 * it out by its name); main runs it through JUnit, which Robolectric needs.
 * Argument: the PNG file to write.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    public static void main(String[] args) {
        System.setProperty("start.png", args.length > 0 ? args[0] : "start.png");
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.out.println("channel server stand-in: " + ChannelServer.start());
        // Robolectric's media player plays any stream, for ten minutes
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        settle();
        View root = activity.getWindow().getDecorView();
        if (activity.findViewById(R.id.tv_policy) != null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            System.out.println("first start, consent popup: " + texts(content.getChildAt(content.getChildCount() - 1)));
            TextView agree = activity.findViewById(R.id.tv_sure);
            System.out.println("tapping " + agree.getText());
            agree.performClick();
            settle();
        }
        ViewGroup bar = activity.findViewById(R.id.bottom_bar);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; bar != null && i < bar.getChildCount(); i++) {
            View tab = bar.getChildAt(i);
            tabs.add(((TextView) tab.findViewById(R.id.tv_bottom_item)).getText() + (tab.isSelected() ? " (selected)" : ""));
        }
        System.out.println("tabs: " + tabs);
        System.out.println("screen: " + texts(activity.findViewById(R.id.layout_delegate_container)));
        // the home tab's start-up update check shows the release note when the server offers a newer version
        Dialog note = ShadowDialog.getLatestDialog();
        if (note != null && note.isShowing()) {
            System.out.println("update note: " + texts(note.getWindow().getDecorView()));
        }

        File png = new File(System.getProperty("start.png")).getAbsoluteFile();
        screenshot(root, png);

        // the first channel of the home tab's first section opens the play page
        RecyclerView channels = activity.findViewById(R.id.recyclerView_channel);
        System.out.println("tapping " + texts(channels.getChildAt(0)));
        channels.getChildAt(0).performClick();
        settle();
        UdianshijiaPlayer player = activity.findViewById(R.id.videoPlayer);
        System.out.println("play page: " + texts(root));
        TextView title = player.getCurrentPlayer().findViewById(R.id.title);
        System.out.println("player: " + (player.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING ? "playing " : "not playing ")
                + title.getText() + ", at " + player.getCurrentPositionWhenPlaying() + " of " + player.getDuration() + " ms");
        screenshot(root, new File(png.getParentFile(), "start-play.png"));
    }

    private static void screenshot(View root, File png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    /** Runs the main looper until the server's answers have come in and been shown. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** The texts of the TextViews on the screen under view, in layout order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
