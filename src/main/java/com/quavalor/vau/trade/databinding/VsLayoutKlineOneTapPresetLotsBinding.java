/*
 * Gives typed access to the preset-lots layout: recyclerView, tvDone and the ConstraintLayout
 * root, which is exposed again as vsPresetLots. inflate builds the root detached, attaches it only
 * on request and hands it to bind. bind requires both children and otherwise throws a
 * NullPointerException naming the first missing one.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.InterceptEventRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VsLayoutKlineOneTapPresetLotsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final InterceptEventRecyclerView recyclerView;

    @NonNull
    public final TextView tvDone;

    /**
     * Same object as rootView; both come from one cast of the root in bind.
     */
    @NonNull
    public final ConstraintLayout vsPresetLots;

    private VsLayoutKlineOneTapPresetLotsBinding(@NonNull ConstraintLayout rootView,
            @NonNull InterceptEventRecyclerView recyclerView, @NonNull TextView tvDone,
            @NonNull ConstraintLayout vsPresetLots) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvDone = tvDone;
        this.vsPresetLots = vsPresetLots;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VsLayoutKlineOneTapPresetLotsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VsLayoutKlineOneTapPresetLotsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the optional addView below decides placement; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.vs_layout_kline_one_tap_preset_lots, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VsLayoutKlineOneTapPresetLotsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // With only two lookups, a missing recyclerView is reported even if tvDone is missing too,
        // because recyclerView is checked first.
        missingId: {
            id = R.id.recyclerView;
            InterceptEventRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvDone;
            TextView tvDone = ViewBindings.findChildViewById(rootView, id);
            if (tvDone == null) {
                break missingId;
            }

            // The root is cast rather than found by id, as findChildViewById looks only at
            // descendants. A root that is not a ConstraintLayout throws ClassCastException.
            ConstraintLayout vsPresetLots = (ConstraintLayout) rootView;

            return new VsLayoutKlineOneTapPresetLotsBinding((ConstraintLayout) rootView,
                    recyclerView, tvDone, vsPresetLots);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
