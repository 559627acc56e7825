/*
 * Sets a text view to GONE when an animation ends, so after a fade-out the view stops taking up
 * layout space.
 */
package com.quavalor.vau.user.customerservice.help;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class HideViewListener extends AnimatorListenerAdapter {
    public final TextView view;

    public HideViewListener(TextView view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.GONE);
    }
}
