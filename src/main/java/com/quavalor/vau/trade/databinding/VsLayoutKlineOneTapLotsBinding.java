/*
 * Gives typed access to the one-tap lots layout: an edit text, two image views, a ConstraintLayout
 * container, two text views, and the root LinearLayout, which also appears as vsOneTapLots.
 * inflate builds the layout detached, optionally adds it to a parent, and passes the root to bind.
 * bind needs six children by id and casts the root, throwing a NullPointerException with the
 * resource name of the first child it cannot find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VsLayoutKlineOneTapLotsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatEditText etLots;

    @NonNull
    public final AppCompatImageView ivAdd;

    @NonNull
    public final AppCompatImageView ivSub;

    @NonNull
    public final ConstraintLayout llInputLotsContainer;

    @NonNull
    public final TextView tvLots;

    @NonNull
    public final TextView tvLotsTips;

    /**
     * Refers to the same LinearLayout as rootView; bind passes the one root for both.
     */
    @NonNull
    public final LinearLayout vsOneTapLots;

    private VsLayoutKlineOneTapLotsBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatEditText etLots, @NonNull AppCompatImageView ivAdd,
            @NonNull AppCompatImageView ivSub, @NonNull ConstraintLayout llInputLotsContainer,
            @NonNull TextView tvLots, @NonNull TextView tvLotsTips,
            @NonNull LinearLayout vsOneTapLots) {
        this.rootView = rootView;
        this.etLots = etLots;
        this.ivAdd = ivAdd;
        this.ivSub = ivSub;
        this.llInputLotsContainer = llInputLotsContainer;
        this.tvLots = tvLots;
        this.tvLotsTips = tvLotsTips;
        this.vsOneTapLots = vsOneTapLots;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VsLayoutKlineOneTapLotsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back unattached and the caller must add it
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VsLayoutKlineOneTapLotsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot keeps the inflater from adding the root to parent; parent
        // only informs the root's layout params.
        View root = inflater.inflate(R.layout.vs_layout_kline_one_tap_lots, parent, false);
        // Attaching is done by hand here, so setting attachToParent to true only works with a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VsLayoutKlineOneTapLotsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run in field order and stop at the first gap. With etLots present but ivAdd and
        // ivSub absent, id is left at R.id.ivAdd and only that name appears in the error.
        missingId: {
            id = R.id.etLots;
            AppCompatEditText etLots = ViewBindings.findChildViewById(rootView, id);
            if (etLots == null) {
                break missingId;
            }

            id = R.id.ivAdd;
            AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.ivSub;
            AppCompatImageView ivSub = ViewBindings.findChildViewById(rootView, id);
            if (ivSub == null) {
                break missingId;
            }

            id = R.id.llInputLotsContainer;
            ConstraintLayout llInputLotsContainer = ViewBindings.findChildViewById(rootView, id);
            if (llInputLotsContainer == null) {
                break missingId;
            }

            id = R.id.tvLots;
            TextView tvLots = ViewBindings.findChildViewById(rootView, id);
            if (tvLots == null) {
                break missingId;
            }

            id = R.id.tvLotsTips;
            TextView tvLotsTips = ViewBindings.findChildViewById(rootView, id);
            if (tvLotsTips == null) {
                break missingId;
            }

            // Reached only after all six children are found. The cast fails with
            // ClassCastException if the layout's root is not a LinearLayout, since
            // findChildViewById never matches the root itself.
            LinearLayout vsOneTapLots = (LinearLayout) rootView;

            return new VsLayoutKlineOneTapLotsBinding((LinearLayout) rootView, etLots, ivAdd, ivSub,
                    llInputLotsContainer, tvLots, tvLotsTips, vsOneTapLots);
        }
        // Expands the failed id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
