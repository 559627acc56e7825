// Stand-in for XPopup 2.x (com.lxj.xpopup), which no registry serves: a custom animation run on
// the popup's content when it shows and dismisses.
package com.lxj.xpopup.animator;

import android.view.View;

public abstract class PopupAnimator {
    public View targetView;
    public int animationDuration = 300;

    public PopupAnimator() {
    }

    public PopupAnimator(View target, int animationDuration) {
        this.targetView = target;
        this.animationDuration = animationDuration;
    }

    public abstract void prepareAnimation();

    public abstract void animateIn();

    public abstract void animateOut();
}
