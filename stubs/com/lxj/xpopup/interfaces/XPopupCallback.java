// Stand-in for XPopup 2.x (com.lxj.xpopup), which no registry serves: the popup's lifecycle
// callbacks.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    void onCreated(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void beforeDismiss(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    /** Returns true when the back press is handled here and the popup stays open. */
    boolean onBackPressed(BasePopupView popupView);
}
