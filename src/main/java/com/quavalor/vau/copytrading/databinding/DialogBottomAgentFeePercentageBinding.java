/*
 * Gives typed access to the views of the dialog_bottom_agent_fee_percentage layout, whose root is
 * a ConstraintLayout. inflate builds the view tree, optionally adds it to a parent, and hands the
 * root to bind. bind finds eight child views by id in a fixed order and constructs the binding
 * only when every one of them exists. The first view that is missing stops the search and raises a
 * NullPointerException naming its id. Callers then read the public final fields directly.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.VolSeekBar;
import com.quavalor.vau.copytrading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomAgentFeePercentageBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind casts the view it receives to ConstraintLayout, which is why
     * getRoot can return that narrower type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clVolume;

    @NonNull
    public final AppCompatEditText etVolume;

    @NonNull
    public final AppCompatImageView ivVolumeAdd;

    @NonNull
    public final AppCompatImageView ivVolumeSub;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvVolumeTitle;

    @NonNull
    public final View viewLine;

    @NonNull
    public final VolSeekBar volSeekBar;

    private DialogBottomAgentFeePercentageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clVolume, @NonNull AppCompatEditText etVolume,
            @NonNull AppCompatImageView ivVolumeAdd, @NonNull AppCompatImageView ivVolumeSub,
            @NonNull TextView tvNext, @NonNull TextView tvVolumeTitle, @NonNull View viewLine,
            @NonNull VolSeekBar volSeekBar) {
        this.rootView = rootView;
        this.clVolume = clVolume;
        this.etVolume = etVolume;
        this.ivVolumeAdd = ivVolumeAdd;
        this.ivVolumeSub = ivVolumeSub;
        this.tvNext = tvNext;
        this.tvVolumeTitle = tvVolumeTitle;
        this.viewLine = viewLine;
        this.volSeekBar = volSeekBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment, which leaves the caller to place
     * the returned root.
     */
    @NonNull
    public static DialogBottomAgentFeePercentageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomAgentFeePercentageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot false even when attaching, so parent here only supplies layout
        // params; the actual attachment is the separate addView below.
        View root = inflater.inflate(R.layout.dialog_bottom_agent_fee_percentage, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomAgentFeePercentageBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so on failure it still holds the id of the view that was not
        // found.
        int id;
        // Each null result breaks out of this block; only when all eight views are present is the
        // constructor reached.
        missingId: {
            id = R.id.clVolume;
            ConstraintLayout clVolume = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clVolume == null) {
                break missingId;
            }

            id = R.id.etVolume;
            // A view with this id but of a different class fails here with ClassCastException, not
            // with the missing-view message.
            AppCompatEditText etVolume = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (etVolume == null) {
                break missingId;
            }

            id = R.id.ivVolumeAdd;
            AppCompatImageView ivVolumeAdd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVolumeAdd == null) {
                break missingId;
            }

            id = R.id.ivVolumeSub;
            AppCompatImageView ivVolumeSub = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVolumeSub == null) {
                break missingId;
            }

            id = R.id.tvNext;
            TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tvVolumeTitle;
            TextView tvVolumeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVolumeTitle == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.volSeekBar;
            VolSeekBar volSeekBar = (VolSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (volSeekBar == null) {
                break missingId;
            }

            // The root is cast only after every child has been found; a root that is not a
            // ConstraintLayout fails here.
            return new DialogBottomAgentFeePercentageBinding((ConstraintLayout) rootView, clVolume,
                    etVolume, ivVolumeAdd, ivVolumeSub, tvNext, tvVolumeTitle, viewLine,
                    volSeekBar);
        }
        // Runs only after a break; converts the last id tried into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
