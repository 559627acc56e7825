/*
 * Binds the include_copy_trading_not_deposit_layout views, one ImageView and six TextViews, that
 * sit directly under whatever view is passed in. Unlike bindings that inflate a standalone root,
 * its only inflate method adds the layout's views straight into the given parent and then binds
 * that parent. As a result, getRoot returns the caller's container rather than a view created
 * here.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavalor.vau.trade.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeCopyTradingNotDepositLayoutBinding implements ViewBinding {
    /**
     * Typed as a plain View because the root is whatever container bind receives; no cast is
     * applied to it.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView ivEquityTip2;
    @NonNull
    public final TextView tvDeposit;
    @NonNull
    public final TextView tvEquity;
    @NonNull
    public final TextView tvGuideOperation;
    @NonNull
    public final TextView tvGuideTip;
    @NonNull
    public final TextView tvZeroCurrency;
    @NonNull
    public final TextView tvZeroEquity;

    private IncludeCopyTradingNotDepositLayoutBinding(@NonNull View view, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6) {
        this.rootView = view;
        this.ivEquityTip2 = imageView;
        this.tvDeposit = textView;
        this.tvEquity = textView2;
        this.tvGuideOperation = textView3;
        this.tvGuideTip = textView4;
        this.tvZeroCurrency = textView5;
        this.tvZeroEquity = textView6;
    }

    @NonNull
    public static IncludeCopyTradingNotDepositLayoutBinding bind(@NonNull View view) {
        // Seven lookups run in a fixed order, and each one updates i first, so the thrown message
        // names the first id not found. With tvGuideTip missing, i stops at R.id.tvGuideTip, and
        // tvZeroCurrency and tvZeroEquity are never searched.
        int i = R.id.ivEquityTip2;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.tvDeposit;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.tvEquity;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.tvGuideOperation;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        i = R.id.tvGuideTip;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView4 != null) {
                            i = R.id.tvZeroCurrency;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView5 != null) {
                                i = R.id.tvZeroEquity;
                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView6 != null) {
                                    // The passed view is stored as the root without a cast, so the
                                    // root itself cannot cause a ClassCastException here.
                                    return new IncludeCopyTradingNotDepositLayoutBinding(view, imageView, textView, textView2, textView3, textView4, textView5, textView6);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the id held in i into its readable resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * There is no overload without a parent. The parent is required because the inflated views
     * become its children.
     */
    @NonNull
    public static IncludeCopyTradingNotDepositLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent fails here with NullPointerException and the message parent, before any
        // inflation happens.
        Objects.requireNonNull(viewGroup, "parent");
        // The two-argument inflate attaches to a non-null root, so the layout's views are added to
        // viewGroup, and bind then searches viewGroup for them. Calling this twice on the same
        // parent adds the views a second time.
        layoutInflater.inflate(R.layout.include_copy_trading_not_deposit_layout, viewGroup);
        return bind(viewGroup);
    }

    @Override // unnamed.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
