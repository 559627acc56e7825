/*
 * Binds the dialog_bottom_modify_nickname layout to final public fields: a ConstraintLayout with
 * an AuSingleInput, an AuButton and an AppCompatTextView. The three-argument inflate builds the
 * tree, adds it to a parent if asked, and passes it to bind. bind looks up each child by id and
 * constructs the holder only when none is missing.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuSingleInput;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomModifyNicknameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AuSingleInput auSingleInput;

    @NonNull
    public final AuButton tvSubmit;

    @NonNull
    public final AppCompatTextView tvTip;

    /**
     * Private so that the only way to get an instance is through bind, which has already checked
     * every argument against null.
     */
    private DialogBottomModifyNicknameBinding(@NonNull ConstraintLayout rootView,
            @NonNull AuSingleInput auSingleInput, @NonNull AuButton tvSubmit,
            @NonNull AppCompatTextView tvTip) {
        this.rootView = rootView;
        this.auSingleInput = auSingleInput;
        this.tvSubmit = tvSubmit;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomModifyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a free-standing tree that is not added to any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomModifyNicknameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_bottom_modify_nickname, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomModifyNicknameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.auSingleInput;
            // The cast assumes the view with this id is an AuSingleInput. A different type in the
            // layout fails here with ClassCastException rather than at first use.
            AuSingleInput auSingleInput = (AuSingleInput) ViewBindings.findChildViewById(rootView, id);
            if (auSingleInput == null) {
                break missingId;
            }

            id = R.id.tvSubmit;
            AuButton tvSubmit = (AuButton) ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tvTip;
            AppCompatTextView tvTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            return new DialogBottomModifyNicknameBinding((ConstraintLayout) rootView, auSingleInput,
                    tvSubmit, tvTip);
        }
        // Reached only through a break, so id holds the one lookup that returned null. The
        // resulting NullPointerException carries that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
