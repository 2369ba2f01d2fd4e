/*
 * Shows the fragment_popup_episode layout through ProxyFragment and binds nothing afterwards;
 * newInstance passes no arguments, so the fragment carries no state.
 */
package com.home.udianshijia.ui.home;

import android.os.Bundle;
import android.view.View;

import com.home.udianshijia.R;
import com.home.udianshijia.base.ProxyFragment;

public class PopupEpisodeFragment extends ProxyFragment {

    public static PopupEpisodeFragment newInstance() {
        return new PopupEpisodeFragment();
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_popup_episode;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View parentView) {

    }
}
