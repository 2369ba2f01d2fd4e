// Stand-in for XPopup's OnConfirmListener (com.lxj.xpopup.interfaces), written from the app's callers.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
