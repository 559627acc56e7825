// Stand-in for XPopup 2.x (com.lxj.xpopup), which no registry serves: a popup shown next to the
// view the builder named with atView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AttachPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;

    public AttachPopupView(Context context) {
        super(context);
        attachPopupContainer = addContainer(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
    }

    @Override
    void onLayoutReady() {
        AttachHelper.placeNextTo(this, attachPopupContainer);
    }
}
