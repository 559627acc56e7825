/*
 * Binds the activity_kyc_result layout: a HeaderBar, an ImageView, a LinearLayout and four
 * TextViews, all under a ConstraintLayout root. inflate creates the view tree and delegates to
 * bind, which resolves the seven views by id in a fixed order and passes them to the private
 * constructor only when all exist. The first id that cannot be found is reported by name in a
 * NullPointerException, so a partly bound object never exists.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityKycResultBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view passed to bind, so a layout with a different root type
     * fails the cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final HeaderBar headerBar;
    @NonNull
    public final ImageView ivHeaderIcon;
    @NonNull
    public final LinearLayout llReasonContainer;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvReason;
    @NonNull
    public final TextView tvResultDesc;
    @NonNull
    public final TextView tvResultTitle;

    /**
     * Private, so the checks in bind are the only way in; it assigns the seven views as given.
     */
    private ActivityKycResultBinding(@NonNull final ConstraintLayout rootView,
        @NonNull final HeaderBar headerBar, @NonNull final ImageView ivHeaderIcon,
        @NonNull final LinearLayout llReasonContainer, @NonNull final TextView tvNext,
        @NonNull final TextView tvReason, @NonNull final TextView tvResultDesc,
        @NonNull final TextView tvResultTitle) {
        this.rootView = rootView;
        this.headerBar = headerBar;
        this.ivHeaderIcon = ivHeaderIcon;
        this.llReasonContainer = llReasonContainer;
        this.tvNext = tvNext;
        this.tvReason = tvReason;
        this.tvResultDesc = tvResultDesc;
        this.tvResultTitle = tvResultTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKycResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKycResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent for layout params but never attaches; the explicit addView
        // below does that and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_kyc_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKycResultBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Every lookup records its id first so that, after a break, the message below names that
        // view; e.g. if only tvResultTitle is absent, six lookups succeed and id ends as
        // R.id.tvResultTitle.
        missingId: {
            id = R.id.headerBar;
            HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
            if (headerBar == null) {
              break missingId;
            }

            id = R.id.ivHeaderIcon;
            ImageView ivHeaderIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivHeaderIcon == null) {
              break missingId;
            }

            id = R.id.llReasonContainer;
            LinearLayout llReasonContainer = ViewBindings.findChildViewById(rootView, id);
            if (llReasonContainer == null) {
              break missingId;
            }

            id = R.id.tvNext;
            // A view found under this id must be a TextView, or the assignment throws
            // ClassCastException rather than leaving the block.
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
              break missingId;
            }

            id = R.id.tvReason;
            TextView tvReason = ViewBindings.findChildViewById(rootView, id);
            if (tvReason == null) {
              break missingId;
            }

            id = R.id.tvResultDesc;
            TextView tvResultDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvResultDesc == null) {
              break missingId;
            }

            id = R.id.tvResultTitle;
            TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvResultTitle == null) {
              break missingId;
            }

            return new ActivityKycResultBinding((ConstraintLayout) rootView, headerBar, ivHeaderIcon,
                llReasonContainer, tvNext, tvReason, tvResultDesc, tvResultTitle);
        }
        // getResourceName converts the numeric id back into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
