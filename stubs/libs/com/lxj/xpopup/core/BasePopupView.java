// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core), written from the app's callers.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * A popup laid over the activity's content: a full-size layer (dimmed when hasShadowBg) holding
 * the popup's content view, which is inflated from getInnerLayoutId on the first show and capped
 * at getMaxWidth/getMaxHeight. onCreate runs once, after the first show has put the content in
 * place. A touch outside the content (when dismissOnTouchOutside) or the back key (when
 * dismissOnBackPressed) dismisses it;
 * dismiss plays the animator's exit, takes the layer away and calls onDismiss.
 */
public class BasePopupView extends FrameLayout {

    private static final int SHADOW_COLOR = 0x80000000;

    public PopupInfo popupInfo;
    private View mContentView;
    private PopupAnimator mAnimator;
    private boolean mShowing;
    private Integer mOldStatusBarColor;
    private final Runnable mRemove = this::removeFromWindow;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The whole content layout; centre and bottom popups name it by getImplLayoutId instead. */
    protected int getInnerLayoutId() {
        return getImplLayoutId();
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** A positive value caps the content's width; 0 leaves it as its layout says. */
    protected int getMaxWidth() {
        return 0;
    }

    /** A positive value caps the content's height; 0 leaves it as its layout says. */
    protected int getMaxHeight() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    /** The show and dismiss animation; null shows and removes the popup at once. */
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    View createContent() {
        return LayoutInflater.from(getContext()).inflate(getInnerLayoutId(), this, false);
    }

    /** Where the content sits in the layer; UNSPECIFIED_GRAVITY keeps its layout's own. */
    int getContentGravity() {
        return LayoutParams.UNSPECIFIED_GRAVITY;
    }

    public View getPopupContentView() {
        return mContentView;
    }

    public int getAnimationDuration() {
        return popupInfo.animationDuration;
    }

    public BasePopupView show() {
        if (mShowing) {
            return this;
        }
        mShowing = true;
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        // A dismiss still playing its exit is finished first.
        removeCallbacks(mRemove);
        if (getParent() != null) {
            removeFromWindow();
        }
        boolean first = mContentView == null;
        if (first) {
            mContentView = createContent();
            if (getContentGravity() != LayoutParams.UNSPECIFIED_GRAVITY) {
                ((LayoutParams) mContentView.getLayoutParams()).gravity = getContentGravity();
            }
            addView(mContentView);
        }
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        setSystemUiVisibility((popupInfo.hasStatusBar ? 0 : View.SYSTEM_UI_FLAG_FULLSCREEN)
                | (popupInfo.hasNavigationBar ? 0 : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
        Activity activity = activity();
        if (popupInfo.statusBarBgColor != 0) {
            mOldStatusBarColor = activity.getWindow().getStatusBarColor();
            activity.getWindow().setStatusBarColor(popupInfo.statusBarBgColor);
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setFocusableInTouchMode(true);
        requestFocus();
        if (first) {
            onCreate();
        }
        mAnimator = getPopupAnimator();
        if (mAnimator != null) {
            mAnimator.initAnimator();
            mAnimator.animateShow();
        }
        return this;
    }

    public void dismiss() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        if (mOldStatusBarColor != null) {
            activity().getWindow().setStatusBarColor(mOldStatusBarColor);
            mOldStatusBarColor = null;
        }
        if (mAnimator != null) {
            mAnimator.animateDismiss();
            postDelayed(mRemove, mAnimator.animationDuration);
        } else {
            removeFromWindow();
        }
    }

    private void removeFromWindow() {
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
    }

    private Activity activity() {
        Context context = getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mContentView == null) {
            return;
        }
        int width = mContentView.getMeasuredWidth();
        if (getMaxWidth() > 0 && width > getMaxWidth()) {
            // the height is found anew at the capped width, where text may wrap to more lines
            width = getMaxWidth();
            LayoutParams params = (LayoutParams) mContentView.getLayoutParams();
            mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, params.topMargin + params.bottomMargin, params.height));
        }
        int height = mContentView.getMeasuredHeight();
        if (getMaxHeight() > 0 && height > getMaxHeight()) {
            mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMaxHeight(), MeasureSpec.EXACTLY));
        }
    }

    /** Touches never reach the views under the popup; a tap outside the content may dismiss it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            Rect content = new Rect();
            mContentView.getHitRect(content);
            if (!content.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
