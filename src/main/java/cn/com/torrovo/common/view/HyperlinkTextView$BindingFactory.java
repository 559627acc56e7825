/*
 * Supplies the lazily created view binding for HyperlinkTextView: invoke inflates the layout into
 * that view, and super(0) marks it as a lambda taking no arguments.
 */
package cn.com.torrovo.common.view;

import android.content.Context;
import android.view.LayoutInflater;

import unnamed.HyperlinkTextBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class HyperlinkTextView$BindingFactory extends Lambda implements Function0 {
    public final Context context;
    public final HyperlinkTextView view;

    @Override
    public final HyperlinkTextBinding invoke() {
        // Passing true attaches the inflated layout to the view, so this must run once; the Kotlin
        // lazy wrapper holding this factory caches the first result.
        HyperlinkTextBinding binding = HyperlinkTextBinding.inflate(LayoutInflater.from((Context)this.context), this.view, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    public HyperlinkTextView$BindingFactory(Context context, HyperlinkTextView hyperlinkTextView) {
        super(0);
        this.context = context;
        this.view = hyperlinkTextView;
    }
}
