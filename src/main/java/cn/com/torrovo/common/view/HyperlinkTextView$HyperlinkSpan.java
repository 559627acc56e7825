/*
 * Link span for HyperlinkTextView: a click runs the stored callback when one was given, and
 * drawing underlines the span and colors it with the owning view's link color.
 */
package cn.com.torrovo.common.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class HyperlinkTextView$HyperlinkSpan extends ClickableSpan {
    public final Function0 callback;
    public final HyperlinkTextView view;

    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Function0 initializerFunction = this.callback;
        // A link added without a callback is still underlined and tappable but does nothing.
        if (initializerFunction != null) {
            initializerFunction.invoke();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        ds.setUnderlineText(true);
        // -1 is the unset marker and keeps the paint's default link color; since -1 is also opaque
        // white, a white link color is treated as unset.
        if (HyperlinkTextView.access$getLinkColor$p(this.view) != -1) {
            ds.setColor(HyperlinkTextView.access$getLinkColor$p(this.view));
        }
    }

    public HyperlinkTextView$HyperlinkSpan(Function0 initializerFunction, HyperlinkTextView view) {
        super();
        this.callback = initializerFunction;
        this.view = view;
    }
}
