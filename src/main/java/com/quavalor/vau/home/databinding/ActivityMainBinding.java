/*
 * Wraps the activity_main layout, whose root FrameLayout is also the only view exposed, as
 * mMainFragmentContainer. Both inflate overloads end in bind, which looks up no children and so
 * cannot fail on a missing id; it only rejects a null root and casts it.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView; bind assigns the one cast root to both fields.
     */
    @NonNull
    public final FrameLayout mMainFragmentContainer;

    private ActivityMainBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout mMainFragmentContainer) {
        this.rootView = rootView;
        this.mMainFragmentContainer = mMainFragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater; the explicit addView does it, and a true attachToParent
        // with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a FrameLayout.
        FrameLayout mMainFragmentContainer = (FrameLayout) rootView;

        return new ActivityMainBinding((FrameLayout) rootView, mMainFragmentContainer);
    }
}
