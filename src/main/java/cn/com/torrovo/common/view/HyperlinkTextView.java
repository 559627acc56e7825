/*
 * Wraps an inflated TextView in a ConstraintLayout and lets callers turn substrings of its text
 * into clickable links. The constructor reads max lines, text and both colors from styled
 * attributes, with -1 meaning unset, then applyText pushes them to the TextView, which also forces
 * the lazy binding to inflate. Each addLink call adds a span to one cached SpannableString, so
 * several links accumulate; spans read linkColor back through the static accessor.
 */
package cn.com.torrovo.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.torrovo.R;

import unnamed.ColorResolver;
import unnamed.HyperlinkTextBinding;
import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("CustomViewStyleable")
public class HyperlinkTextView extends ConstraintLayout {
    public final Lazy binding$delegate;
    public int maxLines;
    public int textColor;
    public int linkColor;
    public String text;
    public SpannableString spannableText;

    public HyperlinkTextView(Context context) {
        this(context, null);
    }

    public HyperlinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The lazy binding must exist before applyText below reaches getBinding; the fields are
        // then reset to defaults and overwritten from the attributes.
        this.binding$delegate = LazyKt.lazy(new HyperlinkTextView$BindingFactory(context, this));
        this.text = "";
        this.maxLines = -1;
        this.textColor = -1;
        this.linkColor = -1;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.view_text_hyperlink);
        Intrinsics.checkNotNullExpressionValue(typedArray, "obtainStyledAttributes(...)");
        this.maxLines = typedArray.getInteger(R.styleable.view_text_hyperlink_content_max_lines, -1);
        String string = typedArray.getString(R.styleable.view_text_hyperlink_content_text);
        if (string == null) {
            string = "";
        }
        this.text = string;
        this.textColor = typedArray.getColor(R.styleable.view_text_hyperlink_text_color, -1);
        this.linkColor = typedArray.getColor(R.styleable.view_text_hyperlink_hyperlink_color, -1);
        this.applyText();
        typedArray.recycle();
    }

    private final HyperlinkTextBinding getBinding() {
        return (HyperlinkTextBinding) this.binding$delegate.getValue();
    }

    private final SpannableString getSpannableString() {
        // Returns the cached spannable if addLink already made one, otherwise a fresh one built
        // from text, which addLink then stores.
        SpannableString spannableString = this.spannableText;
        if (spannableString != null) {
            SpannableString spannableString2 = spannableString;
            return spannableString2;
        }
        spannableString = new SpannableString((CharSequence)this.text);
        return spannableString;
    }

    public final void setTextColor(int textColor) {
        // -1 is ignored; other values go through ColorResolver with the view's context, and the
        // textColor field is not changed, so a later applyText restores the attribute color.
        if (textColor != -1) {
            TextView textView = this.getBinding().textView;
            ColorResolver colorResolver = ColorResolver.Companion.getInstance();
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            textView.setTextColor(colorResolver.getColor(context, textColor));
        }
    }

    public void applyText() {
        this.getBinding().textView.setText((CharSequence)this.text);
        // Applied unconditionally, so the unset value -1 gives opaque white text.
        this.getBinding().textView.setTextColor(this.textColor);
        // -1 leaves the line count unlimited; ellipsizing is only turned on together with a limit.
        if (this.maxLines != -1) {
            this.getBinding().textView.setMaxLines(this.maxLines);
            this.getBinding().textView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * Default-argument bridge: bit 2 of the mask n marks callback as omitted, e.g. n = 2 calls
     * addLink with a null callback; a non-null last argument throws.
     */
    public static HyperlinkTextView addLink$default(HyperlinkTextView hyperlinkTextView, String string, Function0 callback, int n, Object object) {
        if (object != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setSpan");
        }
        if ((n & 2) != 0) {
            callback = null;
        }
        return hyperlinkTextView.addLink(string, callback);
    }

    // Turns the first occurrence of the given text into a clickable link
    public final HyperlinkTextView addLink(String text, Function0 callback) {
        Intrinsics.checkNotNullParameter(text, "span");
        // Empty text or an empty span makes this a no-op that still returns this for chaining.
        if (this.text.length() > 0 && text.length() > 0) {
            this.spannableText = this.getSpannableString();
            // Case-sensitive search from the start, so only the first occurrence is linked, e.g.
            // span "terms" in "Read the terms" covers 9 to 14; when the span is absent, nothing is
            // marked.
            int n4 = StringsKt.indexOf(this.text, text, 0, false);
            if (n4 != -1) {
                SpannableString spannableString = this.spannableText;
                if (spannableString != null) {
                    SpannableString spannableString2 = spannableString;
                    HyperlinkTextView$HyperlinkSpan hyperlinkSpan = new HyperlinkTextView$HyperlinkSpan(callback, this);
                    // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does
                    // not join the link.
                    int n5 = 33;
                    spannableString2.setSpan(hyperlinkSpan, n4, n4 + text.length(), n5);
                }
                TextView textView = this.getTextView();
                if (textView != null) {
                    SpannableString spannableString3 = this.spannableText;
                    textView.setText((CharSequence)spannableString3);
                }
                if ((textView = this.getTextView()) != null) {
                    // LinkMovementMethod is what routes taps on the text to the span's onClick.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }
        return this;
    }

    public final TextView getTextView() {
        HyperlinkTextBinding binding = this.getBinding();
        return binding.textView;
    }

    /**
     * Lets HyperlinkSpan read linkColor through the view it holds.
     */
    public static final int access$getLinkColor$p(HyperlinkTextView $this) {
        return $this.linkColor;
    }
}
