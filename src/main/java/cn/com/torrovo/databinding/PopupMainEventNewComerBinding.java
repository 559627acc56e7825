/*
 * Typed access to the popup_main_event_new_comer layout: its ConstraintLayout root, a delete image
 * and an ImageFilterView. Inflation passes the detached root to bind. bind takes the root itself
 * as ctlParent without a lookup, then searches for iv_delete and mImageFilterView. It throws,
 * naming the first one that is absent.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class PopupMainEventNewComerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout ctlParent;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageFilterView mImageFilterView;

    private PopupMainEventNewComerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout ctlParent, @NonNull ImageView ivDelete,
            @NonNull ImageFilterView mImageFilterView) {
        this.rootView = rootView;
        this.ctlParent = ctlParent;
        this.ivDelete = ivDelete;
        this.mImageFilterView = mImageFilterView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupMainEventNewComerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupMainEventNewComerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the inflated root, not the parent, comes back for bind.
        View root = inflater.inflate(R.layout.popup_main_event_new_comer, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupMainEventNewComerBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            // This comes from the root by cast, not by id, so no lookup can fail here. A root that
            // is not a ConstraintLayout throws ClassCastException before id is assigned.
            ConstraintLayout ctlParent = (ConstraintLayout) rootView;

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.mImageFilterView;
            ImageFilterView mImageFilterView = ViewBindings.findChildViewById(rootView, id);
            if (mImageFilterView == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView field; both casts give the same
            // instance.
            return new PopupMainEventNewComerBinding((ConstraintLayout) rootView, ctlParent,
                    ivDelete, mImageFilterView);
        }
        // Only the two lookups after the cast can break to here, so id is always assigned by now.
        // For example, a layout that has iv_delete but lacks mImageFilterView reports
        // mImageFilterView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
