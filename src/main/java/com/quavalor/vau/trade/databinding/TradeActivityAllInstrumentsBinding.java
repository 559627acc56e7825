/*
 * Holds typed references to the all-instruments activity layout: a HeaderBar and a FrameLayout
 * under a ConstraintLayout root. Both inflate overloads end in bind, which looks up the two
 * children and builds the binding, or throws naming whichever id it could not find first. A caller
 * typically passes getRoot to the activity as its content view.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeActivityAllInstrumentsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout mFrameLayout;

    @NonNull
    public final HeaderBar mHeaderBar;

    private TradeActivityAllInstrumentsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout mFrameLayout, @NonNull HeaderBar mHeaderBar) {
        this.rootView = rootView;
        this.mFrameLayout = mFrameLayout;
        this.mHeaderBar = mHeaderBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TradeActivityAllInstrumentsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent. A caller that later needs the root inside a container must
        // add it itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TradeActivityAllInstrumentsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false is passed to inflate so the returned view is this layout's root,
        // and the optional addView then attaches it by hand. When attachToParent is true, parent
        // must not be null.
        View root = layoutInflater.inflate(R.layout.trade_activity_all_instruments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradeActivityAllInstrumentsBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first one missing is reported by its id.
        int id;
        // mFrameLayout is looked up before mHeaderBar. If both are absent, the exception names
        // only mFrameLayout, because the break happens before the header bar is searched.
        missingId: {
            id = R.id.mFrameLayout;
            FrameLayout mFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (mFrameLayout == null) {
                break missingId;
            }
            id = R.id.mHeaderBar;
            HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
            if (mHeaderBar == null) {
                break missingId;
            }
            // The cast assumes the layout root is a ConstraintLayout. A different root type throws
            // ClassCastException even though both children were found.
            return new TradeActivityAllInstrumentsBinding((ConstraintLayout) rootView, mFrameLayout, mHeaderBar);
        }
        // id still holds the lookup that failed, so the message reports the exact missing view by
        // its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
