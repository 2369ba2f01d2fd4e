/*
 * Centered exit-confirmation dialog that also loads a feed ad into container_ad. The
 * OSETInformation singleton is fetched in the constructor, asked for ads in onCreate and destroyed
 * in onDismiss. Its listener adds the first returned view on loadSuccess and removes views on
 * close or render failure. The stay button just dismisses. The exit button only forwards to
 * IExitAppListener.onExit, leaving any closing to that listener.
 */
package com.home.udianshijia.ui.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.home.udianshijia.R;
import com.kc.openset.OSETInformation;
import com.kc.openset.OSETInformationListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class ExitAppPopup extends CenterPopupView {

    private Activity mContext;
    private FrameLayout container_ad;
    private LinearLayout layout_content;

    private static final String TAG = ExitAppPopup.class.getSimpleName();
    /**
     * Held in a field so onDismiss destroys the same instance that onCreate asked for ads.
     */
    private OSETInformation mOSETInformation;

    public ExitAppPopup(Activity context) {
        super(context);
        mContext = context;
        mOSETInformation = OSETInformation.getInstance();
    }

    /**
     * Implemented by the host, which decides what exiting does; the dialog stays open unless the
     * host closes it.
     */
    public interface IExitAppListener {
        void onExit();
    }

    private IExitAppListener mExitAppListener;

    public void setExitAppListener(IExitAppListener exitAppListener) {
        mExitAppListener = exitAppListener;
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .6f);
    }

    @Override
    protected int getMaxWidth() {
        // Together with getMaxHeight this bounds the dialog to 90% width by 60% height, e.g. 972 x
        // 1200 px on a 1080 x 2000 px screen.
        return (int) (XPopupUtils.getScreenWidth(getContext()) * .9f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();


        container_ad = findViewById(R.id.container_ad);

        // Passes the container's current width and height and the ad slot id to the SDK; results
        // come back through the listener below.
        mOSETInformation.show(mContext, container_ad.getWidth(), container_ad.getHeight(), "YOUR_EXIT_APP_AD_ID", 5, new OSETInformationListener() {

            @Override
            public void onShow(View adView) {
                // 广告展示
                LogUtils.eTag(TAG, "onShow");
            }

            @Override
            public void onError(String code, String message) {
                // 广告展示失败
                LogUtils.eTag(TAG, "onError: " + " " + code + "-" + message);
            }

            @Override
            public void onClick(View adView) {
                // 广告点击
                LogUtils.eTag(TAG, "onClose");
            }

            @Override
            public void onClose(View adView) {
                // 信息流被关闭
                LogUtils.eTag(TAG, "onClose");
                container_ad.removeView(adView);

            }

            @Override
            public void loadSuccess(List<View> list) {
                LogUtils.eTag(TAG, "loadSuccess");
                // Nothing is added for a null or empty list, and only the first view is used when
                // several arrive.
                if (list == null || list.size() == 0){
                    return;
                }
                View view = list.get(0);
                // An Android view can have only one parent, and addView throws
                // IllegalStateException when it already has one, so it is detached first.
                // removeAllViews clears every child of that old parent, not just this view.
                if(view.getParent() != null) {
                    ((ViewGroup)view.getParent()).removeAllViews();
                }
                container_ad.addView(view);

            }

            @Override
            public void onRenderSuess(View view) {
                // 信息流渲染成功
                LogUtils.eTag(TAG, "onRenderSuess");
            }

            @Override
            public void onRenderFail(View view) {
                // 信息流渲染失败，移除该View
                LogUtils.eTag(TAG, "onRenderFail");
                container_ad.removeView(view);
            }

            @Override
            public void onVideoPlayError(View adView, String code, String message) {
                // 视频播放出错
                LogUtils.eTag(TAG, "onVideoPlayError");
            }

        });

        TextView tv_no_exit = findViewById(R.id.tv_no_exit);
        tv_no_exit.setOnClickListener(view -> {
            dismiss();
        });

        TextView tv_exit = findViewById(R.id.tv_exit);
        // With no listener set, tapping exit does nothing.
        tv_exit.setOnClickListener(view -> {
            if (mExitAppListener != null) {
                mExitAppListener.onExit();
            }
        });

        layout_content = findViewById(R.id.layout_content);

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Destroys the SDK instance on every dismissal, whichever button closed the dialog.
        if (mOSETInformation != null) {
            mOSETInformation.destroy();
        }

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_exit_app;
    }
}
