/*
 * Binds an error dialog layout that has a title, a message, two text actions and a layout
 * guideline into typed fields. Both inflate overloads create the tree and pass the root to bind.
 * bind resolves the five children by ID in a fixed order and constructs the binding only when all
 * exist. The first absent view is named in a NullPointerException. The root is cast to
 * ConstraintLayout when the instance is built.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAccountErrorDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Guideline that positions other views. It is held here so callers can read
     * it or adjust it in code.
     */
    @NonNull
    public final Guideline guidelineH30;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvSwitchAccount;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTopNext;

    private ActivityAccountErrorDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guidelineH30, @NonNull TextView tvMsg, @NonNull TextView tvSwitchAccount,
            @NonNull TextView tvTitle, @NonNull TextView tvTopNext) {
        this.rootView = rootView;
        this.guidelineH30 = guidelineH30;
        this.tvMsg = tvMsg;
        this.tvSwitchAccount = tvSwitchAccount;
        this.tvTitle = tvTitle;
        this.tvTopNext = tvTopNext;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, leaving the root detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and then attaches explicitly, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_account_error_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountErrorDialogBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block through break skips construction. id then identifies the lookup that
        // returned null.
        missingId: {
            // The layout ID is snake_case (guideline_h30) while the field is camelCase. The lookup
            // must use the layout's ID exactly as declared.
            id = R.id.guideline_h30;
            Guideline guidelineH30 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineH30 == null) {
                break missingId;
            }

            id = R.id.tvMsg;
            TextView tvMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tvSwitchAccount;
            TextView tvSwitchAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchAccount == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTopNext;
            TextView tvTopNext = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTopNext == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. A root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new ActivityAccountErrorDialogBinding((ConstraintLayout) rootView, guidelineH30, tvMsg,
                    tvSwitchAccount, tvTitle, tvTopNext);
        }
        // getResourceName converts the failing ID into its readable resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
