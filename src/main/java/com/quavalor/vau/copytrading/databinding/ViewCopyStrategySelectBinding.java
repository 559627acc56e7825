/*
 * Binds the view_copy_strategy_select layout, a ConstraintLayout root holding an image view and a
 * text view, to typed fields. Callers either inflate the layout through inflate, which then calls
 * bind, or pass an already inflated root to bind directly. bind looks up each child by id and
 * fails at once if one is absent.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCopyStrategySelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivStatement;

    @NonNull
    public final AppCompatTextView name;

    private ViewCopyStrategySelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivStatement, @NonNull AppCompatTextView name) {
        this.rootView = rootView;
        this.ivStatement = ivStatement;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up ivStatement, then name, under the root. id always holds the id last searched, so
     * the exception below names the first child that was not found.
     */
    @NonNull
    public static ViewCopyStrategySelectBinding bind(@NonNull View rootView) {
        // A missing required view breaks out of the block and is reported below.
        int id;
        missingId: {
            id = R.id.ivStatement;
            AppCompatImageView ivStatement = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStatement == null) {
                break missingId;
            }

            id = R.id.name;
            AppCompatTextView name = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ViewCopyStrategySelectBinding((ConstraintLayout) rootView, ivStatement, 
                    name);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ViewCopyStrategySelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCopyStrategySelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout params. Attaching,
        // when asked for, happens in the next step through addView.
        View root = inflater.inflate(R.layout.view_copy_strategy_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
