/*
 * Binds the view_signal_level layout, a LinearLayout holding a risk-level icon and a risk-level
 * label, to typed fields. inflate creates the layout and passes its root to bind. bind resolves
 * both children by id and throws NullPointerException naming the missing id if either is absent.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.copytrading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSignalLevelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivRiskLevel;

    @NonNull
    public final AppCompatTextView tvRiskLevel;

    private ViewSignalLevelBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivRiskLevel, @NonNull AppCompatTextView tvRiskLevel) {
        this.rootView = rootView;
        this.ivRiskLevel = ivRiskLevel;
        this.tvRiskLevel = tvRiskLevel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSignalLevelBinding bind(@NonNull View rootView) {
        // A missing required view breaks out of the block and is reported below.
        int id;
        // ivRiskLevel is looked up before tvRiskLevel, so if both are missing the error names
        // ivRiskLevel.
        missingId: {
            id = R.id.ivRiskLevel;
            AppCompatImageView ivRiskLevel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRiskLevel == null) {
                break missingId;
            }

            id = R.id.tvRiskLevel;
            AppCompatTextView tvRiskLevel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRiskLevel == null) {
                break missingId;
            }

            // Casting to LinearLayout ties this binding to a layout whose root is a LinearLayout.
            return new ViewSignalLevelBinding((LinearLayout) rootView, ivRiskLevel, tvRiskLevel);
        }
        // Reached only by a break. getResourceName turns the numeric id into its full resource
        // name, for example one ending in id/tvRiskLevel.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ViewSignalLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSignalLevelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_signal_level, parent, false);
        // Adding the view after inflation keeps the choice to attach apart from inflation, while
        // the parent passed above still sets layout params.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
