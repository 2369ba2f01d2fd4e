/*
 * Offers a horizontal row of six fixed playback speeds from 0.5X to 3X, with the speed passed at
 * construction marked as current. Picking one reports it twice: as a "play_speed" PlayEvent on the
 * default EventBus and through the optional listener. It then moves the mark to that speed and
 * closes the sheet. A tap on the outer layout closes the sheet with no change.
 */
package com.home.udianshijia.ui.popup;

import android.content.Context;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.home.udianshijia.R;
import com.home.udianshijia.ui.bean.SpeedPlayBean;
import com.home.udianshijia.ui.event.PlayEvent;
import com.home.udianshijia.ui.home.adapter.SpeedPlayAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpeedPlayPopup extends BottomPopupView {

    private ISpeedPlayListener mSpeedPlayListener;
    /**
     * Only used to mark the starting choice; it is not updated when a new speed is picked.
     */
    private float mSpeed;

    public interface ISpeedPlayListener {
        void onSpeed(float speed);
    }

    public void setSpeedPlayListener(ISpeedPlayListener speedPlayListener) {
        mSpeedPlayListener = speedPlayListener;
    }

    public SpeedPlayPopup(Context context, float speed) {
        super(context);
        mSpeed = speed;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView_speed);
        List<SpeedPlayBean> list = new ArrayList<>();
        list.add(new SpeedPlayBean("0.5X", 0.5f));
        list.add(new SpeedPlayBean("1X", 1.0f));
        list.add(new SpeedPlayBean("1.25X", 1.25f));
        list.add(new SpeedPlayBean("1.5X", 1.5f));
        list.add(new SpeedPlayBean("2X", 2.0f));
        list.add(new SpeedPlayBean("3X", 3.0f));
        SpeedPlayAdapter speedPlayAdapter = new SpeedPlayAdapter(list);
        // Marks the matching entry before the adapter is attached, so the first layout already
        // shows it.
        speedPlayAdapter.updateSpeed(mSpeed);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(speedPlayAdapter);

        // The lambda reads the same list the adapter was built from, so a position maps straight
        // to the entry shown there.
        speedPlayAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The event is posted whether or not a listener is set, so EventBus subscribers hear
            // of every pick.
            EventBus.getDefault().post(new PlayEvent("play_speed", list.get(position).getSpeed()));
            if (mSpeedPlayListener != null) {
                mSpeedPlayListener.onSpeed(list.get(position).getSpeed());
            }
            recyclerView.smoothScrollToPosition(position);
            speedPlayAdapter.updateSpeed(list.get(position).getSpeed());
            dismiss();
        });

        LinearLayoutCompat layout_parent = findViewById(R.id.layout_parent);
        layout_parent.setOnClickListener(view -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_speed_play;
    }
}
