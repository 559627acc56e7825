/*
 * Gives typed access to the five named views of the dialog_bottom_input layout under a
 * ConstraintLayout root: an AuSingleInput, two TextViews and two AuButtons. Callers either inflate
 * the layout through one of the inflate overloads or pass an existing tree to bind. Both paths end
 * in bind, which verifies every id and only then builds the immutable holder.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuSingleInput;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AuSingleInput etContent;

    @NonNull
    public final TextView subContent;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final AuButton tvEnd;

    @NonNull
    public final AuButton tvStart;

    private DialogBottomInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull AuSingleInput etContent, @NonNull TextView subContent,
            @NonNull TextView tvContent, @NonNull AuButton tvEnd, @NonNull AuButton tvStart) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.subContent = subContent;
        this.tvContent = tvContent;
        this.tvEnd = tvEnd;
        this.tvStart = tvStart;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached view. With no parent, the inflater has no parent to derive the
        // root's layout params from, and the caller must add getRoot() somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_bottom_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomInputBinding bind(@NonNull View rootView) {
        // Records the id of the current lookup. When a lookup comes back null, the break leaves
        // this variable holding exactly that id, which the code after the block turns into a
        // readable name.
        int id;
        // Lookups run in declaration order and stop at the first miss, so if both tvEnd and
        // tvStart are absent, only tvEnd is reported.
        missingId: {
            id = R.id.etContent;
            AuSingleInput etContent = (AuSingleInput) ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.subContent;
            TextView subContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subContent == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvEnd;
            AuButton tvEnd = (AuButton) ViewBindings.findChildViewById(rootView, id);
            if (tvEnd == null) {
                break missingId;
            }

            id = R.id.tvStart;
            AuButton tvStart = (AuButton) ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            return new DialogBottomInputBinding((ConstraintLayout) rootView, etContent, subContent,
                    tvContent, tvEnd, tvStart);
        }
        // getResourceName yields the full package:type/entry form, so a missing etContent produces
        // a message ending in id/etContent after the package name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
