/*
 * Wraps the item_trading_view_main2 layout, a FrameLayout root holding one text view for a main
 * parameter name. Both inflate overloads create the tree and call bind, which requires that text
 * child and returns a holder exposing it and the root.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTradingViewMain2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView tvMainParamsName;

    private ItemTradingViewMain2Binding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvMainParamsName) {
        this.rootView = rootView;
        this.tvMainParamsName = tvMainParamsName;
    }

    @NonNull
    public static ItemTradingViewMain2Binding bind(@NonNull View rootView) {
        // Only one id is looked up, so the error path always names tvMainParamsName. The lookup
        // searches beneath rootView rather than matching rootView itself.
        int id = R.id.tvMainParamsName;
        AppCompatTextView tvMainParamsName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvMainParamsName != null) {
            return new ItemTradingViewMain2Binding((FrameLayout) rootView, tvMainParamsName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemTradingViewMain2Binding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes no parent and false, so the inflated root is detached and has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTradingViewMain2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_trading_view_main2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
