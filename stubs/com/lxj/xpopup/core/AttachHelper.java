// Stand-in for XPopup 2.x (com.lxj.xpopup), which no registry serves: places an attached popup's
// container next to the view the builder named (below it, or above it when asked or when there is
// no room below), moved by the builder's offsets.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

final class AttachHelper {

    private AttachHelper() {
    }

    static void placeNextTo(BasePopupView popup, View container) {
        PopupInfo info = popup.popupInfo;
        if (info == null || info.atView == null) {
            return;
        }
        int[] at = new int[2];
        info.atView.getLocationInWindow(at);
        int[] self = new int[2];
        popup.getLocationInWindow(self);
        int left = at[0] - self[0];
        int top = at[1] - self[1];
        int x = Math.max(0, Math.min(left + info.offsetX, popup.getWidth() - container.getWidth()));
        boolean above = info.popupPosition == PopupPosition.Top
                || (info.popupPosition != PopupPosition.Bottom
                && top + info.atView.getHeight() + info.offsetY + container.getHeight() > popup.getHeight());
        int y = above ? top - container.getHeight() - info.offsetY : top + info.atView.getHeight() + info.offsetY;
        container.setTranslationX(x);
        container.setTranslationY(y);
    }
}
