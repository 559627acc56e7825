/*
 * View binding for a landscape candle-chart layout whose root is a single FrameLayout; inflate
 * builds the tree and hands it to bind, which exposes that root both through getRoot() and as
 * flHost.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityChartCandleLandscapeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flHost;

    private ActivityChartCandleLandscapeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flHost) {
        this.rootView = rootView;
        this.flHost = flHost;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityChartCandleLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChartCandleLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater apply the parent's layout params
        // while attaching stays under the caller's flag; with attachToParent true, parent must be
        // non-null or addView below throws.
        View root = inflater.inflate(R.layout.activity_chart_candle_landscape, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChartCandleLandscapeBinding bind(@NonNull View rootView) {
        if (rootView != null) {
            // flHost and rootView are the same object, so no child lookup is made and none can
            // fail.
            FrameLayout flHost = (FrameLayout) rootView;
            return new ActivityChartCandleLandscapeBinding((FrameLayout) rootView, flHost);
        }
        throw new NullPointerException("rootView");
    }
}
