/*
 * Shows a bottom sheet with a banner ad and a confirm button that counts down from five seconds. A
 * confirm click and the end of the countdown both call the listener's onDismiss and then close the
 * sheet. Cancel closes it without calling the listener. onCreate starts the countdown and loads
 * the banner into its container, and onDismiss stops the countdown and destroys the banner.
 */
package com.home.udianshijia.ui.popup;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.home.udianshijia.R;
import com.home.udianshijia.utils.TimeTimer;
import com.kc.openset.OSETBanner;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class RewardHintPopup extends BottomPopupView {

    /**
     * Kept as an Activity because the banner's show call takes one.
     */
    private Activity mContext;
    private OSETBanner mOSETBanner;
    private IRewardListener mRewardListener;

    public interface IRewardListener {
        void onDismiss();
    }

    public void setRewardListener(IRewardListener rewardListener) {
        mRewardListener = rewardListener;
    }

    public RewardHintPopup(Activity context) {
        super(context);
        mContext = context;
        mOSETBanner = OSETBanner.getInstance();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 45% of the screen height, e.g. 900 px on a 2000 px screen.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.45f);
    }

    /**
     * Built once and then reused, so a repeated onCreate restarts the same countdown instead of
     * adding a second one.
     */
    private TimeTimer timeTimer;

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(view -> {
            dismiss();
        });
        TextView tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(view -> {
            if (mRewardListener != null) {
                mRewardListener.onDismiss();
            }
            dismiss();
        });

        if (timeTimer == null) {
            // Counts 5000 ms down in steps of 1000 ms; onFinish takes the same path as a confirm
            // click.
            timeTimer = new TimeTimer(5 * 1000L, 1 * 1000L) {
                @Override
                public void onFinish() {
                    if (mRewardListener != null) {
                        mRewardListener.onDismiss();
                    }
                    dismiss();
                }

                @Override
                public void onTick(long millis) {
                    // Integer division drops the remainder, so 3500 ms left shows as 3s.
                    tv_sure.setText("确定(" + millis / 1000 + "s)");
                }
            };
        }
        // Cancelling before starting resets any countdown still running, so the label always
        // begins again from the full five seconds.
        timeTimer.cancel();
        timeTimer.start();

        FrameLayout container_ad = findViewById(R.id.container_ad);

        mOSETBanner.show(mContext, "YOUR_OSET_BANNER_ID", container_ad, null);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (timeTimer != null) {
            timeTimer.cancel();
        }
        if (mOSETBanner != null) {
            mOSETBanner.destroy();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_reward_hint;
    }
}
