package com.home.udianshijia.ui.home.client;

/**
 * Told by the player which episode it plays next: on a tap in its episode list and when it moves on
 * after an episode ends.
 */
public interface IOnVideoStreamListener {

    void onEpisode(int position);
}
