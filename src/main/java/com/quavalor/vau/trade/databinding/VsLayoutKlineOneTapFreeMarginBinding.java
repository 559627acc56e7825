/*
 * Gives typed access to the one-tap free-margin layout, whose root is itself a ConstraintLayout
 * exposed both as the binding root and as vsOneTapFreeMargin. inflate creates the layout detached,
 * attaches it to a parent only on request, and passes the new root to bind. bind finds five
 * required children by id, then casts the root. The first missing child ends in a
 * NullPointerException naming its resource.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VsLayoutKlineOneTapFreeMarginBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout rather than View, so getRoot returns the narrower type and callers
     * need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivDeposit;

    @NonNull
    public final ImageView ivRisk;

    @NonNull
    public final TextView tvFreeMargin;

    @NonNull
    public final TextView tvFreeMarginPercent;

    @NonNull
    public final TextView tvFreeMarginValue;

    /**
     * Same object as rootView, since bind assigns both from the one cast of the root.
     */
    @NonNull
    public final ConstraintLayout vsOneTapFreeMargin;

    private VsLayoutKlineOneTapFreeMarginBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivDeposit, @NonNull ImageView ivRisk,
            @NonNull TextView tvFreeMargin, @NonNull TextView tvFreeMarginPercent,
            @NonNull TextView tvFreeMarginValue, @NonNull ConstraintLayout vsOneTapFreeMargin) {
        this.rootView = rootView;
        this.ivDeposit = ivDeposit;
        this.ivRisk = ivRisk;
        this.tvFreeMargin = tvFreeMargin;
        this.tvFreeMarginPercent = tvFreeMarginPercent;
        this.tvFreeMarginValue = tvFreeMarginValue;
        this.vsOneTapFreeMargin = vsOneTapFreeMargin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VsLayoutKlineOneTapFreeMarginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, leaving the caller to place the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VsLayoutKlineOneTapFreeMarginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so parent, when given, only supplies layout params; any
        // attaching happens through addView below.
        View root = inflater.inflate(R.layout.vs_layout_kline_one_tap_free_margin, parent, false);
        // A true flag needs a non-null parent, since parent.addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VsLayoutKlineOneTapFreeMarginBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ivDeposit;
            AppCompatImageView ivDeposit = ViewBindings.findChildViewById(rootView, id);
            if (ivDeposit == null) {
                break missingId;
            }

            id = R.id.ivRisk;
            ImageView ivRisk = ViewBindings.findChildViewById(rootView, id);
            if (ivRisk == null) {
                break missingId;
            }

            id = R.id.tvFreeMargin;
            TextView tvFreeMargin = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeMargin == null) {
                break missingId;
            }

            id = R.id.tvFreeMarginPercent;
            TextView tvFreeMarginPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeMarginPercent == null) {
                break missingId;
            }

            id = R.id.tvFreeMarginValue;
            TextView tvFreeMarginValue = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeMarginValue == null) {
                break missingId;
            }

            // The root is cast rather than looked up by id, because findChildViewById searches
            // only beneath the root. A root of another type throws ClassCastException instead of
            // the missing-view message.
            ConstraintLayout vsOneTapFreeMargin = (ConstraintLayout) rootView;

            return new VsLayoutKlineOneTapFreeMarginBinding((ConstraintLayout) rootView, ivDeposit,
                    ivRisk, tvFreeMargin, tvFreeMarginPercent, tvFreeMarginValue,
                    vsOneTapFreeMargin);
        }
        // id holds the first failed lookup; getResourceName expands it for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
