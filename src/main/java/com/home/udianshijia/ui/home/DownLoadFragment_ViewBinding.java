/*
 * Connects DownLoadFragment's view fields to the views in its layout. The constructor looks up
 * each id in the given root view and assigns it, and unbind sets every field back to null. The
 * fields are usable only after the constructor runs, and unbind works once per binding.
 */
package com.home.udianshijia.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.home.udianshijia.R;

public class DownLoadFragment_ViewBinding implements Unbinder {
    private DownLoadFragment target;

    public DownLoadFragment_ViewBinding(DownLoadFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is absent or the
        // view has another type, so a layout mismatch fails at bind time instead of surfacing
        // later as a null.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.layout_ad_play = Utils.findRequiredViewAsType(source, R.id.layout_ad_play, "field 'layout_ad_play'", LinearLayoutCompat.class);
        target.tv_episode_line = Utils.findRequiredViewAsType(source, R.id.tv_episode_line, "field 'tv_episode_line'", TextView.class);
        target.recyclerView_episode = Utils.findRequiredViewAsType(source, R.id.recyclerView_episode, "field 'recyclerView_episode'", RecyclerView.class);
        target.layout_look = Utils.findRequiredViewAsType(source, R.id.layout_look, "field 'layout_look'", LinearLayoutCompat.class);
        target.tv_disk = Utils.findRequiredViewAsType(source, R.id.tv_disk, "field 'tv_disk'", TextView.class);
        target.container_ad = Utils.findRequiredViewAsType(source, R.id.container_ad, "field 'container_ad'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing target before nulling the fields makes a second unbind call throw instead of
        // running again.
        DownLoadFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_back = null;
        target.tv_count = null;
        target.layout_ad_play = null;
        target.tv_episode_line = null;
        target.recyclerView_episode = null;
        target.layout_look = null;
        target.tv_disk = null;
        target.container_ad = null;
    }
}
