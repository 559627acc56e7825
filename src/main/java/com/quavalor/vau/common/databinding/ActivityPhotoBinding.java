/*
 * Binds the activity_photo layout to typed view references. inflate always inflates without
 * attaching, adds the root to the parent itself when asked, and then hands it to bind. bind looks
 * up each required child by ID and fails with a NullPointerException that names the first ID it
 * cannot find.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPhotoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final RecyclerView rvView;

    @NonNull
    public final AppCompatTextView tvNum;

    private ActivityPhotoBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rvView,
                                 @NonNull AppCompatTextView tvNum) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvView = rvView;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root itself; when
        // attachToParent is true, the parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhotoBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID before searching, so a break reports exactly the ID that
        // failed.
        missingId: {
            id = R.id.ivBack;
            AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rvView;
            RecyclerView rvView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvView == null) {
                break missingId;
            }

            id = R.id.tvNum;
            AppCompatTextView tvNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; a root of another type throws ClassCastException
            // here.
            return new ActivityPhotoBinding((ConstraintLayout) rootView, ivBack, rvView, tvNum);
        }
        // Turns the failing numeric ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
