/*
 * Binds a ConstraintLayout root to its three Guidelines and six TextViews. bind finds each child
 * by id and casts the root; the two inflate methods create the layout and pass its new root to
 * bind. Each field is final and assigned once in the private constructor.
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

public final class IncludeKlineChartPriceChangeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Guideline gl1;
    @NonNull
    public final Guideline gl2;
    @NonNull
    public final Guideline gl3;
    @NonNull
    public final TextView tv1D;
    @NonNull
    public final TextView tv1DValue;
    @NonNull
    public final TextView tv30D;
    @NonNull
    public final TextView tv30DValue;
    @NonNull
    public final TextView tv7D;
    @NonNull
    public final TextView tv7DValue;

    private IncludeKlineChartPriceChangeBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline gl1, @NonNull Guideline gl2, @NonNull Guideline gl3, @NonNull TextView tv1D, @NonNull TextView tv1DValue, @NonNull TextView tv30D, @NonNull TextView tv30DValue, @NonNull TextView tv7D, @NonNull TextView tv7DValue) {
        this.rootView = rootView;
        this.gl1 = gl1;
        this.gl2 = gl2;
        this.gl3 = gl3;
        this.tv1D = tv1D;
        this.tv1DValue = tv1DValue;
        this.tv30D = tv30D;
        this.tv30DValue = tv30DValue;
        this.tv7D = tv7D;
        this.tv7DValue = tv7DValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run in field order and stop at the first null, with id holding the id just searched
     * for, which is what the exception reports. The root is cast only after all nine lookups
     * succeed.
     */
    @NonNull
    public static IncludeKlineChartPriceChangeBinding bind(@NonNull View view) {
        int id = R.id.gl1;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
        if (guideline != null) {
            id = R.id.gl2;
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideline2 != null) {
                id = R.id.gl3;
                Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, id);
                if (guideline3 != null) {
                    id = R.id.tv1D;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.tv1DValue;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.id.tv30D;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                id = R.id.tv30DValue;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView4 != null) {
                                    id = R.id.tv7D;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView5 != null) {
                                        id = R.id.tv7DValue;
                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView6 != null) {
                                            // Because the cast comes last, a layout missing a
                                            // child reports the missing id even when its root is
                                            // not a ConstraintLayout. A root of another type that
                                            // has every child throws ClassCastException here
                                            // instead.
                                            return new IncludeKlineChartPriceChangeBinding((ConstraintLayout) view, guideline, guideline2, guideline3, textView, textView2, textView3, textView4, textView5, textView6);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if gl1, gl2, gl3 and tv1D are found but tv1DValue is not, id equals
        // R.id.tv1DValue and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the result gets no layout params from a parent and is not
     * attached to anything.
     */
    @NonNull
    public static IncludeKlineChartPriceChangeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup only supplies layout params here, because the inflater is always told not to
     * attach. Attaching is done afterwards by addView when attachToParent is true, so that case
     * needs a non-null viewGroup.
     */
    @NonNull
    public static IncludeKlineChartPriceChangeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.include_kline_chart_price_change, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind receives the inflated root, not viewGroup, so getRoot returns this layout's own
        // ConstraintLayout whether or not it was attached.
        return bind(inflate);
    }
}
