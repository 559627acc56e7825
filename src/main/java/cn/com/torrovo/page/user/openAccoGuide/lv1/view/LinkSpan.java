/*
 * Clickable text span that runs an optional callback when tapped and always draws its text
 * underlined, changing the text color only when one is given.
 */
package cn.com.torrovo.page.user.openAccoGuide.lv1.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import unnamed.NoArgFunction;

public final class LinkSpan extends ClickableSpan {

    public final int color;
    public final NoArgFunction callback;

    public LinkSpan(NoArgFunction callback, int color) {
        this.callback = callback;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        NoArgFunction action = callback;
        if (action != null) action.invoke();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(true);
        // -1 means no override and keeps the paint's current color.
        if (color != -1) {
            ds.setColor(color);
        }
    }

}
