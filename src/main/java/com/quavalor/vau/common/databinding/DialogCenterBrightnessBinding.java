/*
 * Binds the centred brightness dialog layout, whose root is a LinearLayout, to its single progress
 * bar. Callers inflate through either overload or pass an existing root to bind. bind fails with
 * an exception naming the id if the bar is absent.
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

public final class DialogCenterBrightnessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar brightnessProgressBar;

    private DialogCenterBrightnessBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar brightnessProgressBar) {
        this.rootView = rootView;
        this.brightnessProgressBar = brightnessProgressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCenterBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCenterBrightnessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a null parent, the call reaches addView on null and throws
        // NullPointerException. With false, parent may be null and the root is returned
        // unattached.
        View root = inflater.inflate(R.layout.dialog_center_brightness, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCenterBrightnessBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.brightness_progress_bar;
            ProgressBar brightnessProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (brightnessProgressBar == null) {
                break missingId;
            }

            // The root cast needs a LinearLayout. A layout whose root has a different class throws
            // ClassCastException here, even after the bar was found.
            return new DialogCenterBrightnessBinding((LinearLayout) rootView,
                    brightnessProgressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
