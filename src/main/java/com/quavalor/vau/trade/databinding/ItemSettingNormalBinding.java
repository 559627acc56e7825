/*
 * Wraps the item_setting_normal layout, whose root is a ConstraintLayout, and holds typed
 * references to its detail text, arrow image and title text. Both inflate overloads build the view
 * tree and pass it to bind, which looks up each child by id and builds the holder. Code that
 * already has an inflated view can call bind on it directly. After that, the fields and getRoot
 * only read values that were fixed at construction.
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

public final class ItemSettingNormalBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView detail;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ItemSettingNormalBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView detail,
            @NonNull AppCompatImageView ivArrow, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.detail = detail;
        this.ivArrow = ivArrow;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemSettingNormalBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds the id
        // that failed. For example, if detail is found but ivArrow is not, the exception names
        // ivArrow rather than detail.
        int id = R.id.detail;
        AppCompatTextView detail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (detail != null) {
            id = R.id.ivArrow;
            AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrow != null) {
                id = R.id.tvTitle;
                AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    // The cast requires the given root to be a ConstraintLayout; any other root
                    // type throws ClassCastException here, even when all three children are
                    // present.
                    return new ItemSettingNormalBinding((ConstraintLayout) rootView, detail, ivArrow, tvTitle);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemSettingNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false turns the layout root's attributes into layout
        // params for parent, yet still returns the inflated root rather than parent. Attaching
        // then happens only if the caller asked for it.
        View root = inflater.inflate(R.layout.item_setting_normal, parent, false);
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
