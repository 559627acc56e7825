/*
 * Gives typed access to the two animation views of srl_classics_header_quavalor. inflate attaches
 * the layout's views to the caller's parent and binds that parent, so getRoot returns the parent
 * itself. bind checks iv_logo first and then lav_refresh, and stops at the first id with no view.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds srl_classics_header_quavalor. Both required views are LottieAnimationView, and the root is
 * any View.
 */
public final class SrlClassicsHeaderQuavalorBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LottieAnimationView ivLogo;

    @NonNull
    public final LottieAnimationView lavRefresh;

    private SrlClassicsHeaderQuavalorBinding(@NonNull View rootView, @NonNull LottieAnimationView ivLogo, @NonNull LottieAnimationView lavRefresh) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.lavRefresh = lavRefresh;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SrlClassicsHeaderQuavalorBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds its resource id for the error message.
        int id;
        // Only a break leaves this block without returning, so code after it always runs with id
        // set to a failed lookup.
        missingId:
        {
            id = R.id.iv_logo;
            // A view with this id that is not a LottieAnimationView fails the cast with
            // ClassCastException, not the missing-view error.
            LottieAnimationView ivLogo = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.lav_refresh;
            LottieAnimationView lavRefresh = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lavRefresh == null) {
                break missingId;
            }

            return new SrlClassicsHeaderQuavalorBinding(rootView, ivLogo, lavRefresh);
        }
        // If iv_logo is present but lav_refresh is not, id holds R.id.lav_refresh and its resource
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SrlClassicsHeaderQuavalorBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Guards the null case at run time because the parent is the view bind searches.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches the inflated views to parent, so no separate root is
        // created to bind.
        inflater.inflate(R.layout.srl_classics_header_quavalor, parent);
        return SrlClassicsHeaderQuavalorBinding.bind(parent);
    }
}
