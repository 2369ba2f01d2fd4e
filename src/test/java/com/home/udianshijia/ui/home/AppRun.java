package com.home.udianshijia.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.home.udianshijia.MainActivity;
import com.home.udianshijia.R;
import com.home.udianshijia.server.ChannelServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The started app (MainActivity, consent given) against the channel server stand-in, for the tab tests. */
public final class AppRun {
    public final MainActivity activity;

    public AppRun() {
        ChannelServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("udianshijia", Context.MODE_PRIVATE)
                .edit().putBoolean("agreed_policy", true).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(() -> false, 300);
    }

    /** Runs the main looper (and its clock) until done holds, for at most 10 s. */
    public static void until(BooleanSupplier done) {
        settle(done, 10_000);
    }

    /** Runs the main looper, as it stands, until done holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void settle(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.yield();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The resumed, not hidden fragment of this type, searched through the whole fragment tree. */
    public <T extends Fragment> T shown(Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isResumed() && !f.isHidden()) {
                return type.cast(f);
            }
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The text of the view with this id in each row the list shows (rows without one left out). */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    public static List<String> titles(RecyclerView list) {
        return texts(list, R.id.tv_title);
    }

    /** The row at this adapter position, scrolled into the list's view. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle(() -> list.findViewHolderForAdapterPosition(position) != null, 2_000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tap(View view) {
        view.performClick();
        settle(() -> false, 200);
    }

    /** Runs a refresh or load-more with the server down and waits until it has ended. */
    public static void withServerDown(SmartRefreshLayout refresh, Runnable action) {
        until(() -> refresh.getState() == RefreshState.None);
        ChannelServer.stop();
        try {
            action.run();
            until(() -> refresh.getState() != RefreshState.None);
            until(() -> refresh.getState() == RefreshState.None);
            assertEquals(RefreshState.None, refresh.getState());
        } finally {
            ChannelServer.start();
        }
    }

    /** Whether the view given to setLoadSir is hidden under the failure state. */
    public static boolean failed(View target) {
        View state = ((ViewGroup) target.getParent()).getChildAt(1);
        return target.getVisibility() == View.INVISIBLE && state != null
                && texts(state).contains(target.getContext().getString(R.string.net_error));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
