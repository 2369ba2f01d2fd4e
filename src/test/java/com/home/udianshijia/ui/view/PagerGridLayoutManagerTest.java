/*
 * Lays out a RecyclerView of plain views with PagerGridLayoutManager at 2 rows by 3 columns,
 * inside a 300 x 200 px frame. Each cell is 100 x 100 px and one page fills the list. The tests
 * request pages by index, fling and drag, then read cell positions through findViewByPosition to
 * tell which page is shown. idle() moves the clock 2 s so scroll animations finish before anything
 * is read.
 */
package com.home.udianshijia.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A 300 x 200 px list of 14 items in pages of 2 rows x 3 columns: pages 0-5, 6-11, 12-13. */
@RunWith(RobolectricTestRunner.class)
public class PagerGridLayoutManagerTest {
  private RecyclerView list;
  private PagerGridLayoutManager manager;

  @Before
  public void setUp() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    list = new RecyclerView(activity);
    manager = new PagerGridLayoutManager(2, 3, RecyclerView.VERTICAL);
    manager.setHandlingSlidingConflictsEnabled(true);
    list.setLayoutManager(manager);
    list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
      @NonNull
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
      }

      @Override
      public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {}

      @Override
      public int getItemCount() {
        return 14;
      }
    });
    // 300 px over 3 columns and 200 px over 2 rows give the 100 px cells that assertCell expects.
    activity.setContentView(list, new FrameLayout.LayoutParams(300, 200));
  }

  private void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  private void assertCell(int position, int left, int top) {
    View item = manager.findViewByPosition(position);
    // Positions are relative to the list; on page 1 item 8 is in the third column, so its left
    // edge is 2 * 100 = 200, and item 9 starts the second row at top 100.
    assertEquals("left of " + position, left, item.getLeft());
    assertEquals("top of " + position, top, item.getTop());
    assertEquals(100, item.getWidth());
    assertEquals(100, item.getHeight());
  }

  @Test
  public void pageAskedForBeforeLayoutIsShownRowByRow() {
    // As the episode popups do: after setAdapter, before the first layout.
    manager.scrollToPagerIndex(1);
    idle();
    assertCell(6, 0, 0);
    assertCell(8, 200, 0);
    assertCell(9, 0, 100);
    assertCell(11, 200, 100);
    // Items of the neighbouring pages are not laid out.
    assertNull(manager.findViewByPosition(5));
    assertNull(manager.findViewByPosition(12));
  }

  @Test
  public void pagesAreHeldToTheItemsThereAreAndFlingsMoveOnePage() {
    idle();
    // Index 9 lies past the end: 14 items at 6 per page give 3 pages, so the request is held to
    // page 2, whose first row holds items 12 and 13.
    manager.scrollToPagerIndex(9);
    idle();
    assertCell(12, 0, 0);
    assertCell(13, 100, 0);
    // On the last page the list cannot scroll further down but can scroll up.
    assertFalse(list.canScrollVertically(1));
    assertTrue(list.canScrollVertically(-1));

    // A fast upward fling moves one page back, from page 2 to page 1, and not all the way to page
    // 0.
    assertTrue(list.fling(0, -8000));
    idle();
    assertCell(6, 0, 0);

    // A drag that stops short of half a page goes back; past half it moves on.
    list.scrollBy(0, 60);
    // The idle state is reported directly so the manager snaps after each scrollBy; 60 px is under
    // half of a 200 px page and snaps back, while 140 px is past half and moves on to page 2.
    manager.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    idle();
    assertCell(6, 0, 0);
    list.scrollBy(0, 140);
    manager.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    idle();
    assertCell(12, 0, 0);
  }
}
