/*
 * Wraps the dialog_bottom_profile_picture layout: three AuButtons, an AuAvatar, a RecyclerView and
 * an AuFontTextView under a ConstraintLayout root. inflate builds the tree, optionally attaches
 * it, and passes the root to bind. bind looks up the six children in a fixed order, building the
 * binding only if all of them are present. At the first missing one, it throws with that view's
 * resource name.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuAvatar;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomProfilePictureBinding implements ViewBinding {
    /**
     * Holds the bound view after the ConstraintLayout cast in bind, and is returned unchanged by
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AuButton btnCamera;

    @NonNull
    public final AuButton btnPhoto;

    @NonNull
    public final AuAvatar ivAvatar;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final AuButton tvConfirm;

    @NonNull
    public final AuFontTextView tvSelectAvatar;

    private DialogBottomProfilePictureBinding(@NonNull ConstraintLayout rootView,
            @NonNull AuButton btnCamera, @NonNull AuButton btnPhoto, @NonNull AuAvatar ivAvatar,
            @NonNull RecyclerView rvList, @NonNull AuButton tvConfirm,
            @NonNull AuFontTextView tvSelectAvatar) {
        this.rootView = rootView;
        this.btnCamera = btnCamera;
        this.btnPhoto = btnPhoto;
        this.ivAvatar = ivAvatar;
        this.rvList = rvList;
        this.tvConfirm = tvConfirm;
        this.tvSelectAvatar = tvSelectAvatar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only provides layout params at this point; attachToRoot stays
        // false.
        View root = inflater.inflate(R.layout.dialog_bottom_profile_picture, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomProfilePictureBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id first, so a break leaves the id of the missing view for the error
        // path.
        missingId: {
            id = R.id.btnCamera;
            // A view found with this id but of another class fails at the cast with
            // ClassCastException.
            AuButton btnCamera = (AuButton) ViewBindings.findChildViewById(rootView, id);
            if (btnCamera == null) {
                break missingId;
            }

            id = R.id.btnPhoto;
            AuButton btnPhoto = (AuButton) ViewBindings.findChildViewById(rootView, id);
            if (btnPhoto == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            AuAvatar ivAvatar = (AuAvatar) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            // tvConfirm is bound as an AuButton; a layout that declares it as a different view
            // class fails at this cast.
            AuButton tvConfirm = (AuButton) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvSelectAvatar;
            AuFontTextView tvSelectAvatar = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAvatar == null) {
                break missingId;
            }

            // Constructed only when all six lookups succeed; the root cast fails if the layout's
            // root is not a ConstraintLayout.
            return new DialogBottomProfilePictureBinding((ConstraintLayout) rootView, btnCamera,
                    btnPhoto, ivAvatar, rvList, tvConfirm, tvSelectAvatar);
        }
        // Reached only through a break; reports the missing id by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
