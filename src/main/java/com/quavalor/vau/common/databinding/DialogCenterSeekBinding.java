/*
 * Binds the centred seek dialog layout, with a LinearLayout root, to the text view that shows
 * progress. Both inflate overloads delegate to bind, the single place where the view is resolved.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCenterSeekBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView progressText;

    private DialogCenterSeekBinding(@NonNull LinearLayout rootView,
            @NonNull TextView progressText) {
        this.rootView = rootView;
        this.progressText = progressText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCenterSeekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCenterSeekBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_center_seek, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCenterSeekBinding bind(@NonNull View rootView) {
        int id;
        // Only one lookup sits in this block. Reaching the break therefore always means
        // progress_text was not found below the root, and the message names that id.
        missingId: {
            id = R.id.progress_text;
            TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout. Any other root class fails here with
            // ClassCastException rather than the missing-view exception.
            return new DialogCenterSeekBinding((LinearLayout) rootView, progressText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
