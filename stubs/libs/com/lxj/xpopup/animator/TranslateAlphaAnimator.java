// Stand-in for XPopup's TranslateAlphaAnimator (com.lxj.xpopup.animator), written from the app's callers.
package com.lxj.xpopup.animator;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * Slides the target in from a screen edge while fading it in (PopupAnimation has one value here:
 * from the right). The target sits against that edge unless its layout already gives it a gravity.
 */
public class TranslateAlphaAnimator extends PopupAnimator {

    public TranslateAlphaAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration);
    }

    @Override
    public void initAnimator() {
        if (targetView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) targetView.getLayoutParams();
            if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                lp.gravity = Gravity.END;
            }
        }
        targetView.setTranslationX(XPopupUtils.getScreenWidth(targetView.getContext()));
        targetView.setAlpha(0f);
    }

    @Override
    public void animateShow() {
        targetView.animate().translationX(0f).alpha(1f).setDuration(animationDuration).start();
    }

    @Override
    public void animateDismiss() {
        targetView.animate().translationX(XPopupUtils.getScreenWidth(targetView.getContext()))
                .alpha(0f).setDuration(animationDuration).start();
    }
}
