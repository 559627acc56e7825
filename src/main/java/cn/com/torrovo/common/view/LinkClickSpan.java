/*
 * A ClickableSpan that calls an optional yz2 callback on click and styles its text with an
 * underline flag and an optional color.
 */
package cn.com.torrovo.common.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import unnamed.yz2;

public final class LinkClickSpan extends ClickableSpan {
    public final yz2 listener;
    public final boolean underline;
    public final int color;

    public LinkClickSpan(yz2 yz2Var, boolean z, int i) {
        this.listener = yz2Var;
        this.underline = z;
        this.color = i;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        yz2 yz2Var = this.listener;
        // A null listener makes the click do nothing.
        if (yz2Var != null) {
            yz2Var.invoke();
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        // Underline is always set from the flag, so false removes an underline the paint already
        // had.
        textPaint.setUnderlineText(this.underline);
        int i = this.color;
        // -1 keeps the paint's own color
        if (i != -1) {
            textPaint.setColor(i);
        }
    }
}
