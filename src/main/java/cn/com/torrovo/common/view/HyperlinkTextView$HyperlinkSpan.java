package cn.com.torrovo.common.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import unnamed.bn1;
import unnamed.z62;

public final class HyperlinkTextView$HyperlinkSpan extends ClickableSpan {
    public final bn1 callback;
    public final HyperlinkTextView view;

    @Override
    public void onClick(View widget) {
        z62.g(widget, "widget");
        bn1 initializerFunction = this.callback;
        // Without a callback a click does nothing.
        if (initializerFunction != null) {
            initializerFunction.invoke();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        z62.g(ds, "ds");
        ds.setUnderlineText(true);
        // Links are always underlined; with linkColor -1 the paint keeps its default link colour.
        // linkColor is read on every redraw.
        if (HyperlinkTextView.access$getLinkColor$p(this.view) != -1) {
            ds.setColor(HyperlinkTextView.access$getLinkColor$p(this.view));
        }
    }

    public HyperlinkTextView$HyperlinkSpan(bn1 initializerFunction, HyperlinkTextView view) {
        super();
        this.callback = initializerFunction;
        this.view = view;
    }
}
