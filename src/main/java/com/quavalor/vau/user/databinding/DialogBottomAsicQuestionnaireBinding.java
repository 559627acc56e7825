/*
 * Wraps one inflated copy of the dialog_bottom_asic_questionnaire layout and exposes its three
 * named children as typed, non-null fields. Both inflate overloads build the view tree and pass it
 * to bind. bind can also be called directly on a tree that was inflated elsewhere. bind checks
 * every id before the private constructor runs, so an instance exists only once all views were
 * found, and its fields never change afterwards.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomAsicQuestionnaireBinding implements ViewBinding {
    /**
     * The top view of the layout. bind casts the view it is given to ConstraintLayout, so a root
     * of any other type fails with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvGuide;

    @NonNull
    public final AuButton tvSubmit;

    @NonNull
    public final AppCompatTextView tvTip;

    private DialogBottomAsicQuestionnaireBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvGuide, @NonNull AuButton tvSubmit,
            @NonNull AppCompatTextView tvTip) {
        this.rootView = rootView;
        this.tvGuide = tvGuide;
        this.tvSubmit = tvSubmit;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomAsicQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomAsicQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params from it, but attachment is
        // always false here. Attaching happens just below, and only when asked for, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_bottom_asic_questionnaire, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomAsicQuestionnaireBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvGuide;
            AppCompatTextView tvGuide = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGuide == null) {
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

            return new DialogBottomAsicQuestionnaireBinding((ConstraintLayout) rootView, tvGuide,
                    tvSubmit, tvTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
