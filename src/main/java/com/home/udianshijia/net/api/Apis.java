/*
 * Holds the server base URL and endpoint paths as compile-time string constants. Each path joins a
 * version prefix with a fixed suffix, and callers pick the v1 or v2 constant for the endpoint they
 * need.
 */
package com.home.udianshijia.net.api;

public interface Apis {

    String BASE_URL = "https://api.video-app.example/";

    /**
     * Every v1 path below concatenates this prefix with a suffix. For example, GET_HOME_CHANNEL
     * resolves to "/v1/api/app/channel/getHomeChannel", and changing the prefix moves all of them
     * at once.
     */
    String V1_API_APP = "/v1/api/app/channel";
    String GET_VIDEO_VIP = V1_API_APP + "/getAllVideoVipOrigin";
    String GET_CHANNEL_CATEGORY = V1_API_APP + "/getChannelCategory";
    String GET_TAB_CATEGORY = V1_API_APP + "/getNewTabCategory2";
    String GET_CHANNELS_BY_CATEGORY = V1_API_APP + "/findChannelsByCategory1";

    String GET_HOME_CHANNEL = V1_API_APP + "/getHomeChannel";

    String GET_RANK_TAB_CATEGORY = V1_API_APP + "/getRankTabCategory";
    String GET_CHANNEL_BY_ID = V1_API_APP + "/getChannelById";
    String GET_SEARCH_HOT_CHANNELS = V1_API_APP + "/getSearchHotChannels";
    String FIND_CHANNELS_BY_SEARCH = V1_API_APP + "/findChannelsBySearch";
    String FIND_CHANNELS_BY_TYPE = V1_API_APP + "/findChannelsByType";
    String ADD_CHANNEL_PUSH_MORE = V1_API_APP + "/addChannelPushMore";

    /**
     * The v2 suffixes do not always match their v1 counterparts, e.g. getTabCategory here versus
     * getNewTabCategory2 in the v1 group.
     */
    String V2_API_APP = "/v2/api/app/channel";
    String GET_CHANNEL_CATEGORY_V2 = V2_API_APP + "/getChannelCategory";
    String GET_TAB_CATEGORY_V2 = V2_API_APP + "/getTabCategory";
    String GET_CHANNELS_BY_CATEGORY_V2 = V2_API_APP + "/findChannelsByCategory";
    String GET_HOME_CHANNEL_V2 = V2_API_APP + "/getHomeChannel";
    String FIND_CHANNELS_BY_SORT_TYPE_V2 = V2_API_APP + "/findChannelsBySortType";

    String GET_RANK_TAB_CATEGORY_V2 = V2_API_APP + "/getRankTabCategory";
    String GET_CHANNEL_BY_ID_V2 = V2_API_APP + "/getChannelById";
    String GET_SEARCH_HOT_CHANNELS_V2 = V2_API_APP + "/getSearchHotChannels";
    String FIND_CHANNELS_BY_SEARCH_V2 = V2_API_APP + "/findChannelsBySearch";
    String FIND_CHANNELS_BY_POPULARITY_V2 = V2_API_APP + "/findChannelsByPopularity";
}
