/*
 * Gives typed access to the header bar and container of the activity_mock_push_panel layout, whose
 * root is a LinearLayout. Callers get an instance from inflate, which inflates and then binds, or
 * from bind on an existing root. bind finds headerBar and then llContainer by id under the root
 * and throws a NullPointerException naming the first one that is missing.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMockPushPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HeaderBar headerBar;

    @NonNull
    public final LinearLayout llContainer;

    private ActivityMockPushPanelBinding(@NonNull LinearLayout rootView,
            @NonNull HeaderBar headerBar, @NonNull LinearLayout llContainer) {
        this.rootView = rootView;
        this.headerBar = headerBar;
        this.llContainer = llContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMockPushPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMockPushPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the explicit addView does it once; attachToParent true
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_mock_push_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMockPushPanelBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // Order matters only for the error: if both ids are absent, the message names
            // headerBar, because the first failed lookup breaks out at once.
            id = R.id.headerBar;
            HeaderBar headerBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
            if (headerBar == null) {
                break missingId;
            }

            id = R.id.llContainer;
            LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            // The root is cast only here, after both lookups, so a root that is not a LinearLayout
            // passes the lookups and then fails with ClassCastException.
            return new ActivityMockPushPanelBinding((LinearLayout) rootView, headerBar,
                    llContainer);
        }
        // id still holds the last id assigned before the break, which is the one whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
