/*
 * Holds typed references to the views of the account_layout_kyc_auth_center_header layout, so
 * callers can reach them without repeated ID lookups. Both inflate overloads build the view tree
 * and pass its root to bind. bind finds each required child by ID, checks that it exists, and
 * hands all of them to the private constructor. The fields are final and set only there, so an
 * instance always points into one view tree. If a child is missing, bind stops with a
 * NullPointerException that names the absent resource ID.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.user.R;
import com.quavalor.vau.user.widget.KycProgressRingView;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountLayoutKycAuthCenterHeaderBinding implements ViewBinding {
    /**
     * Root of the inflated tree and the value getRoot returns. bind casts the incoming view to
     * ConstraintLayout, so the layout's top element must be one, or binding fails with
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AuButton btnCompleteProfile;

    /**
     * This is the same object as rootView, because bind assigns the root itself here instead of
     * searching for it among the children.
     */
    @NonNull
    public final ConstraintLayout headerCard;

    @NonNull
    public final AppCompatImageView ivHeaderDone;

    @NonNull
    public final LinearLayout llCard;

    @NonNull
    public final KycProgressRingView progressRing;

    @NonNull
    public final FrameLayout progressRingContainer;

    @NonNull
    public final AppCompatTextView tvHeaderTitle;

    private AccountLayoutKycAuthCenterHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull AuButton btnCompleteProfile, @NonNull ConstraintLayout headerCard,
            @NonNull AppCompatImageView ivHeaderDone, @NonNull LinearLayout llCard,
            @NonNull KycProgressRingView progressRing, @NonNull FrameLayout progressRingContainer,
            @NonNull AppCompatTextView tvHeaderTitle) {
        this.rootView = rootView;
        this.btnCompleteProfile = btnCompleteProfile;
        this.headerCard = headerCard;
        this.ivHeaderDone = ivHeaderDone;
        this.llCard = llCard;
        this.progressRing = progressRing;
        this.progressRingContainer = progressRingContainer;
        this.tvHeaderTitle = tvHeaderTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountLayoutKycAuthCenterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so no parent layout params are applied; the
        // caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountLayoutKycAuthCenterHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the parent is used only to build layout
        // params. The explicit addView below does any attaching, which means parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.account_layout_kyc_auth_center_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountLayoutKycAuthCenterHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching. A null result breaks out of this labeled
        // block, so id still holds the first missing ID when the error message is built after the
        // block.
        missingId: {
            id = R.id.btnCompleteProfile;
            AuButton btnCompleteProfile = (AuButton) ViewBindings.findChildViewById(rootView, id);
            if (btnCompleteProfile == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because findChildViewById searches only the
            // views below the root.
            ConstraintLayout headerCard = (ConstraintLayout) rootView;

            id = R.id.ivHeaderDone;
            AppCompatImageView ivHeaderDone = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHeaderDone == null) {
                break missingId;
            }

            id = R.id.llCard;
            LinearLayout llCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCard == null) {
                break missingId;
            }

            id = R.id.progressRing;
            KycProgressRingView progressRing = (KycProgressRingView) ViewBindings.findChildViewById(rootView, id);
            if (progressRing == null) {
                break missingId;
            }

            id = R.id.progressRingContainer;
            FrameLayout progressRingContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (progressRingContainer == null) {
                break missingId;
            }

            id = R.id.tvHeaderTitle;
            AppCompatTextView tvHeaderTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderTitle == null) {
                break missingId;
            }

            // The same ConstraintLayout goes into both rootView and headerCard. The constructor
            // runs only after every lookup has returned non-null.
            return new AccountLayoutKycAuthCenterHeaderBinding((ConstraintLayout) rootView, btnCompleteProfile,
                    headerCard, ivHeaderDone, llCard, progressRing, progressRingContainer, tvHeaderTitle);
        }
        // For example, if ivHeaderDone is absent, id is R.id.ivHeaderDone, and getResourceName
        // returns its full name in package:id/ivHeaderDone form, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
