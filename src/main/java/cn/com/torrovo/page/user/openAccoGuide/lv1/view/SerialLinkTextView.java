/*
 * Turns substrings of the content text into underlined, clickable LinkSpans. addClickableSpan
 * keeps one span-carrying string across calls, so several links can be added to the same text. It
 * then pushes that string into the inner TextView and sets LinkMovementMethod so taps reach the
 * spans.
 */
package cn.com.torrovo.page.user.openAccoGuide.lv1.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.com.torrovo.common.view.SerialTextView;

import unnamed.NoArgFunction;
import unnamed.StringUtil;

public final class SerialLinkTextView extends SerialTextView {

    public SpannableString spannable;

    public SerialLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the stored spannable when there is one, so earlier spans are kept. Otherwise it
     * wraps the current content text in a new string.
     */
    private final SpannableString getSpannableString() {
        SpannableString it;
        if (spannable != null) {
            it = spannable;
            if (it == null) {
                it = new SpannableString("");
            }
        } else {
            it = new SpannableString(getContentTxt());
        }
        return it;
    }

    public final SerialLinkTextView addClickableSpan(String link, int color, NoArgFunction callback) {
        // Empty content or an empty link changes nothing, and the method still returns this for
        // chaining.
        if (getContentTxt().length() > 0 && link.length() > 0) {
            spannable = getSpannableString();

            int start = StringUtil.indexOf(getContentTxt(), link, 0, false, 6, null);
            // -1 means the link text was not found, and then no span is set and the TextView keeps
            // its current text.
            if (start != -1) {
                if (spannable != null) {
                    spannable.setSpan(new LinkSpan(callback, color), start, start + link.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                TextView tv = getTextView();
                if (tv != null) {
                    tv.setText(spannable);
                }
                TextView tv2 = getTextView();
                if (tv2 != null) {
                    tv2.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }

        return this;
    }

    /**
     * Bit 2 of mask resets color to -1 and bit 4 resets callback to null. For example, mask 6
     * gives an underlined link in the default color with no action.
     */
    public static SerialLinkTextView addClickableSpan$default(SerialLinkTextView serialLinkTextView, String link, int color, NoArgFunction callback, int mask, Object obj) {
        if ((mask & 2) != 0) {
            color = -1;
        }
        if ((mask & 4) != 0) {
            callback = null;
        }
        return serialLinkTextView.addClickableSpan(link, color, callback);
    }

}
