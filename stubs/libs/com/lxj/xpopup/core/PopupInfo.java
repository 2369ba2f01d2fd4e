// Stand-in for XPopup's PopupInfo (com.lxj.xpopup.core): the options an XPopup.Builder sets.
package com.lxj.xpopup.core;

public class PopupInfo {
    public int animationDuration = 300;
    public boolean enableDrag = true;
    /** The status bar colour while the popup shows; 0 leaves it as it is. */
    public int statusBarBgColor;
    public Boolean dismissOnTouchOutside = true;
    public Boolean dismissOnBackPressed = true;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    /** Dims what lies under the popup. */
    public Boolean hasShadowBg = true;
}
