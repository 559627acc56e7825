/*
 * Wraps the dialog_quick_close_order layout: an AppCompatImageView and seven AppCompatTextViews
 * under a ConstraintLayout root. inflate creates the tree, adds it to the parent only if asked,
 * and passes the root to bind. bind resolves the eight child ids in a fixed order. It returns a
 * binding only when every view is found, and otherwise throws a NullPointerException naming the
 * first id that is absent. The fields are public and final, set once by the private constructor.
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

public final class DialogQuickCloseOrderBinding implements ViewBinding {
    /**
     * The view passed to bind, after its cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as an image view rather than a checkable widget, so the binding itself holds no
     * checked state.
     */
    @NonNull
    public final AppCompatImageView cbAgree;

    @NonNull
    public final AppCompatTextView tvAgree;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvConfirm;

    @NonNull
    public final AppCompatTextView tvDetail;

    @NonNull
    public final AppCompatTextView tvSubDetail;

    @NonNull
    public final AppCompatTextView tvSubTitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    private DialogQuickCloseOrderBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView cbAgree, @NonNull AppCompatTextView tvAgree,
            @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvConfirm,
            @NonNull AppCompatTextView tvDetail, @NonNull AppCompatTextView tvSubDetail,
            @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.cbAgree = cbAgree;
        this.tvAgree = tvAgree;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvDetail = tvDetail;
        this.tvSubDetail = tvSubDetail;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogQuickCloseOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller must attach the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogQuickCloseOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a given parent contributes layout params only and the view is
        // not yet added to it.
        View root = inflater.inflate(R.layout.dialog_quick_close_order, parent, false);
        // A true attachToParent with a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogQuickCloseOrderBinding bind(@NonNull View rootView) {
        int id;
        // The first failed lookup leaves this block with id set to that view's id; later views are
        // not searched.
        missingId: {
            id = R.id.cbAgree;
            // A view with this id but of another class fails at the cast with ClassCastException
            // instead of the missing-view message.
            AppCompatImageView cbAgree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (cbAgree == null) {
                break missingId;
            }

            id = R.id.tvAgree;
            AppCompatTextView tvAgree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            AppCompatTextView tvConfirm = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvDetail;
            AppCompatTextView tvDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tvSubDetail;
            AppCompatTextView tvSubDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubDetail == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            AppCompatTextView tvSubTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all eight views exist; the root cast fails for a
            // non-ConstraintLayout root.
            return new DialogQuickCloseOrderBinding((ConstraintLayout) rootView, cbAgree, tvAgree,
                    tvCancel, tvConfirm, tvDetail, tvSubDetail, tvSubTitle, tvTitle);
        }
        // Converts the last id tried into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
