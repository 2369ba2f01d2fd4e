// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup.core), written from the app's callers.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/** A popup centred over the screen, showing the layout getImplLayoutId names. */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    int getContentGravity() {
        return Gravity.CENTER;
    }
}
