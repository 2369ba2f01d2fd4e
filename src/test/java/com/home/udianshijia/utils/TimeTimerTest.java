/*
 * Runs TimeTimer as a 5 s countdown that ticks every 1 s. An anonymous subclass records each tick
 * as whole seconds left, prefixed with off-main if it ran away from the main looper, and records
 * the finish. idle() advances Robolectric's paused main looper, so ticks fire at known clock
 * times.
 */
package com.home.udianshijia.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeTimerTest {
  private final List<String> calls = new ArrayList<>();
  private final TimeTimer timer = new TimeTimer(5000L, 1000L) {
    @Override
    public void onTick(long millisUntilFinished) {
      // millisUntilFinished / 1000 truncates, so 5000 records as 5 and 4999 would record as 4.
      calls.add((Looper.myLooper() == Looper.getMainLooper() ? "" : "off-main ") + millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
      calls.add("finish");
    }
  };

  private static void idle(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  @Test
  public void countsDownOnTheMainThreadThenFinishesOnce() {
    timer.start();
    idle(10000);
    assertEquals(Arrays.asList("5", "4", "3", "2", "1", "finish"), calls);
  }

  @Test
  public void cancelFromAnotherThreadStopsTheCountAndStartBeginsAfresh() throws Exception {
    timer.start();
    // By 1.5 s the ticks for 5 and 4 have run; a cancel from another thread must stop the rest,
    // including the finish.
    idle(1500);
    Thread canceller = new Thread(timer::cancel);
    canceller.start();
    canceller.join();
    idle(10000);
    assertEquals(Arrays.asList("5", "4"), calls);

    calls.clear();
    timer.start();
    // 2.5 s gives the ticks 5, 4 and 3; the second start must reset the count to 5 rather than run
    // two countdowns.
    idle(2500);
    timer.start(); // a restart while running counts from the full time again
    idle(10000);
    assertEquals(Arrays.asList("5", "4", "3", "5", "4", "3", "2", "1", "finish"), calls);
  }
}
