/*
 * Exposes the activity_kyc_poi_verification layout as a HeaderBar, a ProgressBar and a ViewPager2
 * field plus its ConstraintLayout root. Both inflate overloads end in bind, which finds each of
 * the three views by id under the root and builds the binding only when none is missing. The first
 * missing view is reported by resource name in a NullPointerException.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityKycPoiVerificationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final HeaderBar headerBar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ViewPager2 vpContent;

    /**
     * Reached only from bind, so every argument has already been found and is stored unchanged.
     */
    private ActivityKycPoiVerificationBinding(@NonNull final ConstraintLayout rootView,
        @NonNull final HeaderBar headerBar, @NonNull final ProgressBar progressBar,
        @NonNull final ViewPager2 vpContent) {
        this.rootView = rootView;
        this.headerBar = headerBar;
        this.progressBar = progressBar;
        this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKycPoiVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the root gets no layout params from a parent until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKycPoiVerificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so addView below is the only place the root joins
        // parent; a null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.activity_kyc_poi_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKycPoiVerificationBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.headerBar;
            HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
            if (headerBar == null) {
              break missingId;
            }

            // The order of these lookups decides which id is reported: a layout missing both
            // progressBar and vpContent reports progressBar, since the block is left at the first
            // null.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
              break missingId;
            }

            id = R.id.vpContent;
            ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
            if (vpContent == null) {
              break missingId;
            }

            return new ActivityKycPoiVerificationBinding((ConstraintLayout) rootView, headerBar,
                progressBar, vpContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
