/*
 * Binds the centred volume dialog layout, rooted in a LinearLayout, to its volume progress bar.
 * Inflating goes through the overloads into bind. bind throws an exception naming the id when the
 * bar is missing.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCenterVolumeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar volumeProgressBar;

    private DialogCenterVolumeBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar volumeProgressBar) {
        this.rootView = rootView;
        this.volumeProgressBar = volumeProgressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCenterVolumeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCenterVolumeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and attaches afterwards, so bind always receives the layout's
        // own root rather than the parent. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_center_volume, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCenterVolumeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById searches only the root's descendants. If the root is not a
            // ViewGroup, the lookup returns null and bind throws for this id.
            id = R.id.volumeProgressBar;
            ProgressBar volumeProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (volumeProgressBar == null) {
                break missingId;
            }

            return new DialogCenterVolumeBinding((LinearLayout) rootView, volumeProgressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
