/*
 * Binds the header_recycler_strategy_details_copiers_count layout, whose root is a lone
 * AuFontTextView. That root doubles as tvCount, so bind needs no child lookup.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class HeaderRecyclerStrategyDetailsCopiersCountBinding implements ViewBinding {
    @NonNull
    private final AuFontTextView rootView;
    @NonNull
    public final AuFontTextView tvCount;

    private HeaderRecyclerStrategyDetailsCopiersCountBinding(@NonNull AuFontTextView auFontTextView, @NonNull AuFontTextView auFontTextView2) {
        this.rootView = auFontTextView;
        this.tvCount = auFontTextView2;
    }

    @NonNull
    public static HeaderRecyclerStrategyDetailsCopiersCountBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message rootView before the cast. A
        // view of another type throws ClassCastException at the cast.
        Objects.requireNonNull(view, "rootView");
        AuFontTextView auFontTextView = (AuFontTextView) view;
        // Both fields get the same object, so setting text on tvCount changes what getRoot()
        // shows.
        return new HeaderRecyclerStrategyDetailsCopiersCountBinding(auFontTextView, auFontTextView);
    }

    @NonNull
    public static HeaderRecyclerStrategyDetailsCopiersCountBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static HeaderRecyclerStrategyDetailsCopiersCountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // params. The manual addView below runs only when attachToParent is true and then requires
        // a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.header_recycler_strategy_details_copiers_count, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // unnamed.ViewBinding
    @NonNull
    public AuFontTextView getRoot() {
        return this.rootView;
    }
}
