// Stand-in for XPopup's PopupAnimator (com.lxj.xpopup.animator), written from the app's callers.
package com.lxj.xpopup.animator;

import android.view.View;

/**
 * Moves a popup's content view in on show and out on dismiss, over animationDuration ms.
 */
public abstract class PopupAnimator {
    public View targetView;
    public int animationDuration;

    public PopupAnimator(View target, int animationDuration) {
        this.targetView = target;
        this.animationDuration = animationDuration;
    }

    /** Puts the target where the show animation starts. */
    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();
}
