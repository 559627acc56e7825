/*
 * Binds the include_deal_product_attr_type layout, a ConstraintLayout root with a Guideline, a
 * second view under the id guideline2 and five TextViews. bind finds each child by id in order and
 * throws on the first one missing. The inflate overloads inflate the layout, optionally attach it,
 * then call bind, so every public field is non-null once a binding exists.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeDealProductAttrTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Guideline guideline1;
    /**
     * Declared as View rather than Guideline, so bind accepts any view type that carries the
     * guideline2 id.
     */
    @NonNull
    public final View guideline2;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvRose;
    @NonNull
    public final TextView tvSell;
    @NonNull
    public final TextView tvSymbol;

    private IncludeDealProductAttrTypeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Guideline guideline, @NonNull View view, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5) {
        this.rootView = constraintLayout;
        this.guideline1 = guideline;
        this.guideline2 = view;
        this.tvBuy = textView;
        this.tvPrice = textView2;
        this.tvRose = textView3;
        this.tvSell = textView4;
        this.tvSymbol = textView5;
    }

    @NonNull
    public static IncludeDealProductAttrTypeBinding bind(@NonNull View view) {
        // Declared early because guideline2 is looked up inside the first if condition.
        View view2;
        int i = R.id.guideline1;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
        // The short-circuit order decides the error message. If guideline1 is missing, i still
        // holds R.id.guideline1. Only after guideline1 is found is i switched to R.id.guideline2
        // and that view searched.
        if (guideline != null && (view2 = ViewBindings.findChildViewById(view, (i = R.id.guideline2))) != null) {
            i = R.id.tvBuy;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.tvPrice;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.tvRose;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        i = R.id.tvSell;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView4 != null) {
                            i = R.id.tvSymbol;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView5 != null) {
                                // The root is cast to ConstraintLayout only after all seven
                                // children resolve, so a wrong root type shows up as
                                // ClassCastException here, not as the missing-view error.
                                return new IncludeDealProductAttrTypeBinding((ConstraintLayout) view, guideline, view2, textView, textView2, textView3, textView4, textView5);
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. For example, if tvPrice is absent, i was last set to
        // R.id.tvPrice, and tvRose, tvSell and tvSymbol are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static IncludeDealProductAttrTypeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static IncludeDealProductAttrTypeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only; attachToRoot is false so the add below stays
        // under the caller's control.
        View inflate = layoutInflater.inflate(R.layout.include_deal_product_attr_type, viewGroup, false);
        // A null parent with attachToParent true would fail at addView, so callers attaching must
        // pass a real container.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // unnamed.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
