// Stand-in for XPopup (not served): told when the confirm button of a confirm popup is clicked.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {

    void onConfirm();
}
