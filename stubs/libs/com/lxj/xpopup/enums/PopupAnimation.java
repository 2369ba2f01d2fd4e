// Stand-in for XPopup's PopupAnimation (com.lxj.xpopup.enums), written from the app's callers.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /** Slides in from the right edge while fading in. */
    TranslateAlphaFromRight
}
