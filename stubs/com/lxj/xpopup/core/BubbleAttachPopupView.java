// Stand-in for XPopup 2.x (com.lxj.xpopup), which no registry serves: an attached popup in a
// bubble, shown next to the view the builder named with atView. The stand-in draws no bubble.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BubbleAttachPopupView extends BasePopupView {
    protected FrameLayout bubbleContainer;

    public BubbleAttachPopupView(Context context) {
        super(context);
        bubbleContainer = addContainer(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
    }

    @Override
    void onLayoutReady() {
        AttachHelper.placeNextTo(this, bubbleContainer);
    }
}
