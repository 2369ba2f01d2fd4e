/*
 * Checks CommonConfig's stored channel lists (vault, watch history, favourites), the search titles
 * and the download count. setUp clears the blankj preference store and registers this object on
 * the default EventBus, so the subscriber methods record every HistoryEvent and FaviorEvent posted
 * during a test as class name and type. Channels are built through Gson, so a matching id is the
 * only link between a stored channel and a copy passed in to remove it.
 */
package com.home.udianshijia.utils;

import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.ui.event.BaseEvent;
import com.home.udianshijia.ui.event.FaviorEvent;
import com.home.udianshijia.ui.event.HistoryEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonConfigTest {
  /**
   * Events in the order they were posted, as strings such as HistoryEvent:updated_channels.
   */
  private final List<String> events = new ArrayList<>();

  @Before
  public void setUp() {
    Utils.init(RuntimeEnvironment.getApplication());
    SPUtils.getInstance().clear(true);
    // Unregistering in tearDown keeps the default bus from holding an old test object and
    // delivering events to it.
    EventBus.getDefault().register(this);
  }

  @After
  public void tearDown() {
    EventBus.getDefault().unregister(this);
  }

  /**
   * EventBus's default thread mode delivers on the posting thread, so an event is recorded before
   * the CommonConfig call returns and can be asserted right after.
   */
  @Subscribe
  public void onHistory(HistoryEvent e) {
    record(e);
  }

  @Subscribe
  public void onFavior(FaviorEvent e) {
    record(e);
  }

  private void record(BaseEvent e) {
    events.add(e.getClass().getSimpleName() + ":" + e.getType());
  }

  /** A channel as the screens hold it: a deserialised copy, equal to others only by id. */
  private static ChannelBean channel(long id) {
    return GsonUtils.fromJson("{\"id\":" + id + ",\"title\":\"t" + id + "\",\"channelType\":1}", ChannelBean.class);
  }

  private static String ids(List<ChannelBean> channels) {
    StringBuilder s = new StringBuilder();
    for (ChannelBean c : channels) s.append(c.getId());
    return s.toString();
  }

  @Test
  public void vaultKeepsOneEntryPerChannelAndRemovesCopiesById() {
    CommonConfig.setVaultChannels(channel(1));
    CommonConfig.setVaultChannels(channel(2));
    CommonConfig.setVaultChannels(channel(3));
    // Adding id 1 again drops its older entry and appends the new one, so the order goes from 123
    // to 231, oldest first.
    CommonConfig.setVaultChannels(channel(1)); // again: becomes the newest
    assertEquals("231", ids(CommonConfig.getVaultChannels()));

    // The vault screen reverses the list it gets; the store must not change with it.
    Collections.reverse(CommonConfig.getVaultChannels());
    assertEquals("231", ids(CommonConfig.getVaultChannels()));

    // A new copy of channel 3 removes the stored one, matched by id.
    CommonConfig.removeVaultChannel(channel(3));
    assertEquals("21", ids(CommonConfig.getVaultChannels()));
    CommonConfig.removeMoreVaultChannel(Arrays.asList(channel(2), channel(1)));
    assertEquals(0, CommonConfig.getVaultChannels().size());
    // Vault changes post no events.
    assertEquals(Collections.emptyList(), events);
  }

  @Test
  public void historyAndFavouriteChangesPostUpdatedChannels() {
    ChannelBean watched = channel(5);
    watched.setHistoryDuration(60000);
    CommonConfig.setHistoryChannel(channel(4));
    CommonConfig.setHistoryChannel(watched);
    // History lists newest first, so 5, added after 4, leads with 54, the opposite order to the
    // vault; its 60000 duration must survive the round trip.
    assertEquals("54", ids(CommonConfig.getHistoryChannels()));
    assertEquals(60000, CommonConfig.getHistoryChannels().get(0).getHistoryDuration());
    CommonConfig.removeMoreHistoryChannel(Collections.singletonList(channel(4)));
    assertEquals("5", ids(CommonConfig.getHistoryChannels()));

    CommonConfig.setFaviorChannel(channel(7));
    CommonConfig.setFaviorChannel(channel(8));
    CommonConfig.removeMoreFavoriteChannel(Collections.singletonList(channel(7)));
    assertEquals("8", ids(CommonConfig.getFaviorChannels()));

    // Each of the three history writes (two adds, one removal) and each of the three favourite
    // writes posts one event of type updated_channels, in call order.
    assertEquals(Arrays.asList("HistoryEvent:updated_channels", "HistoryEvent:updated_channels",
        "HistoryEvent:updated_channels", "FaviorEvent:updated_channels", "FaviorEvent:updated_channels",
        "FaviorEvent:updated_channels"), events);
  }

  @Test
  public void searchTitlesAndDownloadCountPersist() {
    // The list returned here can be added to; it is changed and then written back through
    // setHistoryChannelTitles.
    List<String> titles = CommonConfig.getHistoryChannelTitles();
    titles.add("a");
    titles.add("b");
    CommonConfig.setHistoryChannelTitles(titles);
    assertEquals(Arrays.asList("a", "b"), CommonConfig.getHistoryChannelTitles());

    // The download count starts at 0 on a cleared store and reads 5 after being set to 0 + 5.
    assertEquals(0, CommonConfig.getDownLoadCount());
    CommonConfig.setDownLoadCount(CommonConfig.getDownLoadCount() + 5);
    assertEquals(5, CommonConfig.getDownLoadCount());
  }
}
