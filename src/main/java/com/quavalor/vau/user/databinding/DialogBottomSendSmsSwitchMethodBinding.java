/*
 * Wraps the dialog_bottom_send_sms_switch_method layout, a ConstraintLayout holding a single
 * RecyclerView, as a binding with one public field. inflate builds the tree and passes it to bind.
 * bind checks the RecyclerView id and builds the instance only if that view is there.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomSendSmsSwitchMethodBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Non-null once the binding exists, because bind rejects a tree without this id before
     * construction.
     */
    @NonNull
    public final RecyclerView mRecyclerView;

    private DialogBottomSendSmsSwitchMethodBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView mRecyclerView) {
        this.rootView = rootView;
        this.mRecyclerView = mRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomSendSmsSwitchMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomSendSmsSwitchMethodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. The view is added to it below, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_bottom_send_sms_switch_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomSendSmsSwitchMethodBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            return new DialogBottomSendSmsSwitchMethodBinding((ConstraintLayout) rootView,
                    mRecyclerView);
        }
        // With only one lookup, id here is always R.id.mRecyclerView, so the message always names
        // that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
