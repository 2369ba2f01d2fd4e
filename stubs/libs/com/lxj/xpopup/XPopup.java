// Stand-in for XPopup's XPopup builder (com.lxj.xpopup), written from the app's callers.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ConfirmPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Entry point for popups: a Builder collects the options and hands them to the popup it returns.
 */
public class XPopup {

    public static class Builder {
        private final Context mContext;
        private final PopupInfo mInfo = new PopupInfo();

        public Builder(Context context) {
            mContext = context;
        }

        public Builder animationDuration(int duration) {
            mInfo.animationDuration = duration;
            return this;
        }

        /** Kept only: the popups here are not dragged. */
        public Builder enableDrag(boolean enableDrag) {
            mInfo.enableDrag = enableDrag;
            return this;
        }

        public Builder statusBarBgColor(int color) {
            mInfo.statusBarBgColor = color;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismissOnTouchOutside) {
            mInfo.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean dismissOnBackPressed) {
            mInfo.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        public Builder hasStatusBar(boolean hasStatusBar) {
            mInfo.hasStatusBar = hasStatusBar;
            return this;
        }

        public Builder hasNavigationBar(boolean hasNavigationBar) {
            mInfo.hasNavigationBar = hasNavigationBar;
            return this;
        }

        public Builder hasShadowBg(Boolean hasShadowBg) {
            mInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        /** A centred popup with a title, a text, and cancel/confirm buttons. */
        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener) {
            ConfirmPopupView popup = new ConfirmPopupView(mContext, title, content, confirmListener);
            popup.popupInfo = mInfo;
            return popup;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = mInfo;
            return popupView;
        }
    }
}
