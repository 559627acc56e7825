/*
 * View binding for the guide screen layout, whose root is a LinearLayout holding a tab layout, a
 * header bar and a ViewPager2. inflate inflates without attaching, optionally adds the root to the
 * parent, then calls bind. bind finds the three children by id in order and fails on the first one
 * that is missing.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuTitle;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AuTabLayout auTabLayout;

    @NonNull
    public final AuTitle mHeaderBar;

    @NonNull
    public final ViewPager2 mViewPager2;

    /**
     * Private; only bind creates instances, and only once all three views have been found.
     */
    private ActivityGuideBinding(@NonNull LinearLayout rootView, @NonNull AuTabLayout auTabLayout,
            @NonNull AuTitle mHeaderBar, @NonNull ViewPager2 mViewPager2) {
        this.rootView = rootView;
        this.auTabLayout = auTabLayout;
        this.mHeaderBar = mHeaderBar;
        this.mViewPager2 = mViewPager2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_guide, parent, false);
        // Requires a non-null parent when true; otherwise addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuideBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Each step sets id before its lookup, so a break leaves id on the missing view. For
        // example, if only mViewPager2 is absent, the exception names mViewPager2.
        missingId: {
            id = R.id.auTabLayout;
            AuTabLayout auTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (auTabLayout == null) {
                break missingId;
            }

            id = R.id.mHeaderBar;
            AuTitle mHeaderBar = ViewBindings.findChildViewById(rootView, id);
            if (mHeaderBar == null) {
                break missingId;
            }

            id = R.id.mViewPager2;
            ViewPager2 mViewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (mViewPager2 == null) {
                break missingId;
            }

            // Throws a ClassCastException if the layout root is not a LinearLayout.
            return new ActivityGuideBinding((LinearLayout) rootView, auTabLayout, mHeaderBar,
                    mViewPager2);
        }
        // getResourceName yields the full package:id/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
