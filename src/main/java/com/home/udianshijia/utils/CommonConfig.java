package com.home.udianshijia.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.ui.event.FaviorEvent;
import com.home.udianshijia.ui.event.HistoryEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's local store (SharedPreferences, lists as JSON): vault, watch history, favourites, search
 * history titles and the download allowance. Lists come back as fresh, mutable copies, never null.
 * Channels are told apart by id. A change to the history or the favourites posts
 * HistoryEvent / FaviorEvent("updated_channels"), which the list screens reload on.
 */
public class CommonConfig {
    public static final String UPDATED_CHANNELS = "updated_channels";

    private static final String VAULT = "vault_channels";
    private static final String HISTORY = "history_channels";
    private static final String FAVIOR = "favior_channels";
    private static final String SEARCH_TITLES = "history_channel_titles";
    private static final String DOWNLOAD_COUNT = "download_count";

    /** Oldest first; the vault screen shows them newest first. */
    public static List<ChannelBean> getVaultChannels() {
        return getChannels(VAULT);
    }

    /** Adds one channel as the newest (moved there if it is in the vault already). */
    public static void setVaultChannels(ChannelBean channel) {
        add(VAULT, channel, false);
    }

    public static void removeVaultChannel(ChannelBean channel) {
        removeMoreVaultChannel(Collections.singletonList(channel));
    }

    public static void removeMoreVaultChannel(List<ChannelBean> removes) {
        remove(VAULT, removes);
    }

    /** Newest first. */
    public static List<ChannelBean> getHistoryChannels() {
        return getChannels(HISTORY);
    }

    /** Puts the channel, with its history fields, first (replacing its older entry). */
    public static void setHistoryChannel(ChannelBean channel) {
        add(HISTORY, channel, true);
        EventBus.getDefault().post(new HistoryEvent(UPDATED_CHANNELS));
    }

    public static void removeMoreHistoryChannel(List<ChannelBean> removes) {
        remove(HISTORY, removes);
        EventBus.getDefault().post(new HistoryEvent(UPDATED_CHANNELS));
    }

    /** Newest first. */
    public static List<ChannelBean> getFaviorChannels() {
        return getChannels(FAVIOR);
    }

    /** Adds the channel as the newest favourite. */
    public static void setFaviorChannel(ChannelBean channel) {
        add(FAVIOR, channel, true);
        EventBus.getDefault().post(new FaviorEvent(UPDATED_CHANNELS));
    }

    public static void removeFaviorChannel(ChannelBean channel) {
        removeMoreFavoriteChannel(Collections.singletonList(channel));
    }

    public static void removeMoreFavoriteChannel(List<ChannelBean> removes) {
        remove(FAVIOR, removes);
        EventBus.getDefault().post(new FaviorEvent(UPDATED_CHANNELS));
    }

    public static List<String> getHistoryChannelTitles() {
        return read(SEARCH_TITLES, String.class);
    }

    public static void setHistoryChannelTitles(List<String> titles) {
        write(SEARCH_TITLES, titles);
    }

    /** Downloads left; a rewarded ad adds to it. */
    public static int getDownLoadCount() {
        return SPUtils.getInstance().getInt(DOWNLOAD_COUNT, 0);
    }

    public static void setDownLoadCount(int count) {
        SPUtils.getInstance().put(DOWNLOAD_COUNT, count);
    }

    private static List<ChannelBean> getChannels(String key) {
        return read(key, ChannelBean.class);
    }

    private static <T> List<T> read(String key, Class<T> type) {
        List<T> list = GsonUtils.fromJson(SPUtils.getInstance().getString(key, "[]"), GsonUtils.getListType(type));
        return list == null ? new ArrayList<>() : list;
    }

    /** Adds as the newest entry, first or last; an entry with the same id is dropped first. */
    private static synchronized void add(String key, ChannelBean channel, boolean first) {
        List<ChannelBean> channels = without(getChannels(key), Collections.singletonList(channel));
        channels.add(first ? 0 : channels.size(), channel);
        write(key, channels);
    }

    private static synchronized void remove(String key, List<ChannelBean> removes) {
        write(key, without(getChannels(key), removes));
    }

    private static void write(String key, List<?> list) {
        SPUtils.getInstance().put(key, GsonUtils.toJson(list));
    }

    private static List<ChannelBean> without(List<ChannelBean> channels, List<ChannelBean> removes) {
        List<ChannelBean> kept = new ArrayList<>();
        for (ChannelBean channel : channels) {
            boolean removed = false;
            for (ChannelBean remove : removes) {
                removed |= remove.getId() == channel.getId();
            }
            if (!removed) {
                kept.add(channel);
            }
        }
        return kept;
    }
}
