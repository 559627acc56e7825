/*
 * A TextView that turns the first occurrence of a given substring of its current text into a
 * LinkClickSpan and returns itself so calls can be chained. The spannable made by the first call
 * that gets past the empty check is kept and reused, so later calls add spans to that same text.
 */
package cn.com.torrovo.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.torrovo.R;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.yz2;

@SuppressLint({"AppCompatCustomView"})
public final class LinkSpanTextView extends TextView {
    public SpannableString spannable;
    public String fullText = "";

    public LinkSpanTextView(Context context) {
        this(context, null);
    }

    // Fills in the defaults of applySpan for the arguments flagged in mask.
    public static LinkSpanTextView applySpanWithDefaults(LinkSpanTextView view, String str, int i, boolean z, yz2 yz2Var, int mask, Object marker) {
        // Bit 2 of mask replaces the color with -1, bit 4 forces the underline on and bit 8 drops
        // the listener; mask 14 uses all three defaults.
        return view.applySpan(str, (mask & 2) != 0 ? -1 : i, (mask & 4) != 0 ? true : z, (mask & 8) != 0 ? null : yz2Var);
    }

    private final SpannableString getSpannableString() {
        SpannableString spannableString = this.spannable;
        return spannableString == null ? new SpannableString(this.fullText) : spannableString;
    }

    public final LinkSpanTextView applySpan(String str, int i, boolean z, yz2 yz2Var) {
        Intrinsics.checkNotNullParameter(str, "span");
        try {
            String string = getText().toString();
            this.fullText = string;
            // Empty text or an empty span leaves the view unchanged.
            if (string.length() <= 0 || str.length() <= 0) {
                return this;
            }
            this.spannable = getSpannableString();
            // The search is case-sensitive and finds only the first match: in "terms and terms",
            // the span "terms" covers 0 to 5.
            int iA0 = StringsKt.indexOf(this.fullText, str, 0, false);
            if (iA0 == -1 || str.length() + iA0 > this.fullText.length()) {
                return this;
            }
            SpannableString spannableString = this.spannable;
            if (spannableString != null) {
                spannableString.setSpan(new LinkClickSpan(yz2Var, z, i), iA0, str.length() + iA0, 33);
            }
            setText(this.spannable);
            // LinkMovementMethod routes touches to the span so that onClick fires, and a
            // transparent highlight keeps a tapped link from being tinted.
            setMovementMethod(LinkMovementMethod.getInstance());
            setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));
            return this;
        } catch (Exception e) {
            e.printStackTrace();
            return this;
        }
    }

    public LinkSpanTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LinkSpanTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
