/*
 * Calls the RemoteRepository methods the screens use against ChannelServer and checks the decoded
 * answers. Covered are tab lists, a type's home map and load-more page, category filters and
 * paging, score order, search groups, channel detail, push-more and failures. load passes a
 * DataResult callback and pumps the main looper until the callback fires, leaving the NetState in
 * state. page, channels and titles turn untyped payloads into beans and title lists.
 */
package com.home.udianshijia.net.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.net.bean.ChannelCategoryBean;
import com.home.udianshijia.net.bean.ChannelEpisode;
import com.home.udianshijia.net.bean.DataResult;
import com.home.udianshijia.net.bean.NetState;
import com.home.udianshijia.net.bean.PageBean;
import com.home.udianshijia.net.bean.Result;
import com.home.udianshijia.net.bean.SearchChannelBean;
import com.home.udianshijia.net.bean.TabCategory;
import com.home.udianshijia.net.http.ExceptionHandler;
import com.home.udianshijia.server.ChannelServer;
import com.home.udianshijia.ui.bean.HomeTitleChannelBean;
import com.home.udianshijia.ui.enums.ChannelEnums;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import io.reactivex.Observable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** RemoteRepository through ServerHttpMethods, Retrofit and OkHttp against the channel server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RemoteRepositoryTest {
  /**
   * Type token for List<ChannelBean>, since a class literal cannot carry the element type past
   * erasure.
   */
  private static final Type CHANNELS = new TypeToken<List<ChannelBean>>() {}.getType();
  /** A screen's lifecycle that never ends: every call's answer arrives. */
  private static final LifecycleTransformer<Object> NEVER = RxLifecycle.bind(Observable.never());
  /**
   * Initialised per test instance, so start runs before every test.
   */
  private final RemoteRepository repository = getRepository();
  /**
   * Set by load from the callback's second argument; tests read isSuccess from it after a call.
   */
  private NetState state;

  /** The stand-in is started before RemoteRepository reads its URL. */
  private static RemoteRepository getRepository() {
    ChannelServer.start();
    return RemoteRepository.getInstance();
  }

  @Test
  public void tabsAndRankTabs() {
    // The explicit type argument fixes T, which the lambda alone cannot infer.
    List<TabCategory> tabs = this.<Result<List<TabCategory>>>load(r -> repository.getTabCategoryV2(NEVER, r)).getData();
    assertEquals("[推荐=-1, 电视剧=0, 电影=1, 动漫=3, 韩剧=10]",
        tabs.stream().map(t -> t.getTitle() + "=" + t.getParam()).collect(Collectors.toList()).toString());
    List<TabCategory> rank = this.<Result<List<TabCategory>>>load(r -> repository.getRankTabCategoryV2(NEVER, r)).getData();
    assertEquals("[电视剧, 电影, 综艺, 动漫]", titles(rank).toString());
  }

  @Test
  public void homeMapOfATypeAndItsLoadMore() {
    // TvFragment sends the typeId (TV: 2) for the home map and the type (TV: 0) for load-more
    Map<String, Object> home = this.<Result<Map<String, Object>>>load(r -> repository.getHomeChannelV2(NEVER, 2, r)).getData();
    assertEquals("[长河落日, 云上书院]", titles(channels(home.get("banner"))).toString());
    assertEquals("长河落日", home.get("search"));
    List<HomeTitleChannelBean> sections = GsonUtils.fromJson(GsonUtils.toJson(home.get("titleChannels")),
        new TypeToken<List<HomeTitleChannelBean>>() {}.getType());
    assertEquals("[人气榜, 热播榜, 新上线]", sections.stream().map(HomeTitleChannelBean::getTitle).collect(Collectors.toList()).toString());
    assertEquals("云上书院", sections.get(2).getChannels().get(0).getTitle());
    List<ChannelBean> popularity = channels(home.get("popularity"));
    // The popularity list holds 12 entries, the count the first load-more uses as its offset.
    assertEquals(12, popularity.size());
    assertTrue(popularity.get(0).getImageUrl().contains("255_340"));

    // TvFragment's first load-more: page carries the running offset 12, offset the count
    PageBean<?> more = page(this.<Result<PageBean<Object>>>load(
        r -> repository.findChannelsByType(NEVER, 0, 12, 12, 1, new ArrayList<>(), r)).getData());
    assertEquals("[风起西州]", titles(channels(more.getRecords())).toString());
    // The load-more page must follow the home list, not repeat any of its channels.
    assertTrue(popularity.stream().noneMatch(c -> c.getTitle().equals("风起西州")));
  }

  @Test
  public void categoryGroupsFilterAndPage() {
    List<ChannelCategoryBean> groups = this.<Result<List<ChannelCategoryBean>>>load(r -> repository.getChannelCategoryV2(NEVER, 0, r)).getData();
    assertEquals(4, groups.size());
    assertEquals("人气榜", groups.get(0).getChildren().get(0).getLabel());
    assertEquals("悬疑", groups.get(1).getChildren().get(4).getLabel());
    // a group's own label ("类型", "地区", "年份") means no filter; arguments as AllCategoryFragment passes them
    String plot = groups.get(1).getLabel();
    String region = groups.get(2).getLabel();
    String year = groups.get(3).getLabel();
    PageBean<?> all = page(this.<Result<PageBean<Object>>>load(
        r -> repository.findChannelsByCategoryV2(NEVER, 0, 1, 24, "人气榜", region, plot, year, r)).getData());
    assertEquals(13, all.getRecords().size());
    PageBean<?> second = page(this.<Result<PageBean<Object>>>load(
        r -> repository.findChannelsByCategoryV2(NEVER, 0, 2, 5, "人气榜", region, plot, year, r)).getData());
    assertEquals(2, second.getCurrent());
    // Page 2 of size 5 must be records 5 to 9 of the full list: (2 - 1) × 5 = 5 skipped, then 5
    // taken.
    assertEquals(titles(channels(all.getRecords())).subList(5, 10), titles(channels(second.getRecords())));
    PageBean<?> narrowed = page(this.<Result<PageBean<Object>>>load(
        r -> repository.findChannelsByCategoryV2(NEVER, 0, 1, 24, "人气榜", "香港", "悬疑", year, r)).getData());
    // Region and plot together narrow the list to two channels.
    assertEquals("[海港夜谈, 夜航船]", titles(channels(narrowed.getRecords())).toString());
    PageBean<?> years = page(this.<Result<PageBean<Object>>>load(
        r -> repository.findChannelsByCategoryV2(NEVER, 0, 1, 24, "新上线", region, plot, "2015-2011", r)).getData());
    assertEquals("[白鹭洲, 夜航船]", titles(channels(years.getRecords())).toString());
  }

  @Test
  public void sortTypeOrdersByScore() {
    PageBean<?> page = page(this.<Result<PageBean<Object>>>load(
        r -> repository.findChannelsBySortTypeV2(NEVER, 0, 1, 20, "热播榜", r)).getData());
    assertEquals(1, page.getCurrent());
    List<ChannelBean> records = channels(page.getRecords());
    assertEquals("[长河落日, 风起西州, 迷雾侦探社]", titles(records.subList(0, 3)).toString());
    // From index 1, each score must not exceed the previous one, and each sort field must be 0.
    for (int i = 1; i < records.size(); i++) {
      assertTrue(records.get(i - 1).getScore() >= records.get(i).getScore());
      assertEquals(0, records.get(i).getSort());
    }
  }

  @Test
  public void searchGroupsPerChannelType() {
    List<SearchChannelBean> groups = this.<Result<List<SearchChannelBean>>>load(
        r -> repository.findChannelsBySearchV2(NEVER, "夜", r)).getData();
    assertEquals("[电视剧, 综艺, 韩剧]", groups.stream().map(SearchChannelBean::getTitle).collect(Collectors.toList()).toString());
    for (SearchChannelBean g : groups) {
      // A group's count equals its list length, and every channel in it contains the query.
      assertEquals(g.getChannels().size(), g.getCount());
      assertTrue(g.getChannels().stream().allMatch(c -> c.getTitle().contains("夜")));
    }
  }

  @Test
  public void detailHasSourcesWithEpisodesAndPushMoreIsRecorded() {
    ChannelBean channel = channels(this.<Result<Object>>load(
        r -> repository.getChannelByIdV2(NEVER, 1002, r)).getData()).get(0);
    assertEquals("午夜证人", channel.getTitle());
    assertEquals(2, channel.getSources().size());
    List<ChannelEpisode> second = channel.getSources().get(1).getStreams();
    assertEquals(6, second.size());
    assertEquals(ChannelEnums.KOREAN.type(), second.get(5).getItemType());
    // Play URLs start with the server's base URL, read from the property named by
    // ChannelServer.PROPERTY.
    assertTrue(second.get(5).getPlayUrl().startsWith(System.getProperty(ChannelServer.PROPERTY)));
    assertEquals(channel.getSources().get(0).getStreams().size(), channel.getEpisode().size());

    assertTrue(this.<Result<Boolean>>load(r -> repository.addChannelPushMore(NEVER, channel, r)).getData());
    // The server keeps what push-more sent; an entry must carry this channel's title.
    assertTrue(ChannelServer.pushMore().stream().anyMatch(c -> c.get("title").getAsString().equals("午夜证人")));
  }

  @Test
  public void httpErrorAndServerDownReachOnFailureWithTheCode() {
    // An unknown id gives a 404: the callback still fires, with null data and a failed state, and
    // the failure is logged with code 404.
    Result<Object> missing = load(r -> repository.getChannelByIdV2(NEVER, 9999, r));
    assertFalse(state.isSuccess());
    assertNull(missing.getData());
    assertTrue(failureLogged("getChannelByIdV2", 404));

    // With the server down the call fails at the network level; finally restarts the server even
    // when an assertion fails.
    ChannelServer.stop();
    try {
      this.<Result<List<TabCategory>>>load(r -> repository.getTabCategoryV2(NEVER, r));
      assertFalse(state.isSuccess());
      assertTrue(failureLogged("getTabCategoryV2", ExceptionHandler.NETWORK_ERROR));
    } finally {
      ChannelServer.start();
    }
  }

  private static boolean failureLogged(String method, int code) {
    // The trailing space keeps one code from matching a longer one: checking code 40 would
    // otherwise match a line with code==404.
    return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(method + "---onFailure---code==" + code + " "));
  }

  /** Runs a repository call and the main looper (where RxAdapter delivers) until its callback comes. */
  @SuppressWarnings("unchecked")
  private <T> T load(Consumer<DataResult<T>> call) {
    // Holds the callback's pair of arguments; the loop below waits until it is set.
    AtomicReference<Object[]> got = new AtomicReference<>();
    call.accept(new DataResult<>((result, s) -> got.set(new Object[] {result, s})));
    // A 10-second limit; if no callback comes by then, got.get() is null and the next dereference
    // throws NullPointerException.
    long end = System.currentTimeMillis() + 10_000;
    while (got.get() == null && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      // idle runs deliveries posted to the main looper; yield gives the network threads time
      // between passes.
      Thread.yield();
    }
    state = (NetState) got.get()[1];
    return (T) got.get()[0];
  }

  /** As the screens read them: the untyped payload re-parsed into beans. */
  private static PageBean<?> page(Object data) {
    // Records stay untyped Gson maps here, so callers pass them through channels to get beans.
    return GsonUtils.fromJson(GsonUtils.toJson(data), PageBean.class);
  }

  private static List<ChannelBean> channels(Object data) {
    String json = GsonUtils.toJson(data);
    // A single object is wrapped in brackets so it parses as a one-element list.
    return GsonUtils.fromJson(json.startsWith("[") ? json : "[" + json + "]", CHANNELS);
  }

  private static List<String> titles(List<?> beans) {
    // Any bean that is not a TabCategory is cast to ChannelBean; other types throw
    // ClassCastException.
    return beans.stream().map(b -> b instanceof TabCategory ? ((TabCategory) b).getTitle() : ((ChannelBean) b).getTitle())
        .collect(Collectors.toList());
  }
}
