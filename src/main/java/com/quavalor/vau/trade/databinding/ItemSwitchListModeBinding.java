/*
 * Wraps the item_switch_list_mode layout, a ConstraintLayout root holding a selection-mark image
 * and a mode label. inflate builds the tree and delegates to bind, which resolves both children by
 * id and fails with the missing id's name if either is absent. The holder keeps the root and both
 * children for later reads.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSwitchListModeBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView ivSelected;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvMode;

    private ItemSwitchListModeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivSelected,
            @NonNull AppCompatTextView tvMode) {
        this.rootView = rootView;
        this.ivSelected = ivSelected;
        this.tvMode = tvMode;
    }

    @NonNull
    public static ItemSwitchListModeBinding bind(@NonNull View rootView) {
        // The lookups run in a fixed order, ivSelected then tvMode, and stop at the first null.
        // Only one missing id is ever reported, even if both children are absent.
        int id = R.id.ivSelected;
        AppCompatImageView ivSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivSelected != null) {
            id = R.id.tvMode;
            AppCompatTextView tvMode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMode != null) {
                return new ItemSwitchListModeBinding((ConstraintLayout) rootView, ivSelected, tvMode);
            }
        }
        // getResourceName throws its own exception if the id has no resource name, so the message
        // relies on id being a layout id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemSwitchListModeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is not attached
        // anywhere. The caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSwitchListModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_switch_list_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
