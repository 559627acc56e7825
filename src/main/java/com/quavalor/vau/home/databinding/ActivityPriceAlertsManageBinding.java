/*
 * Binds the activity_price_alerts_manage layout, a ConstraintLayout root with a title, a tab
 * layout, a skeleton view and a ViewPager2, to typed final fields. Both inflate overloads inflate
 * the layout and then call bind. bind finds the four children by id in a fixed order and throws a
 * NullPointerException naming the first that is missing. Only when all four are found does it cast
 * the root and build the binding.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuTitle;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPriceAlertsManageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AuTitle mHeaderBar;

    @NonNull
    public final AuTabLayout mTabLayout;

    @NonNull
    public final SkeletonView skeletonView;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityPriceAlertsManageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AuTitle mHeaderBar, @NonNull AuTabLayout mTabLayout,
            @NonNull SkeletonView skeletonView, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.mHeaderBar = mHeaderBar;
        this.mTabLayout = mTabLayout;
        this.skeletonView = skeletonView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPriceAlertsManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPriceAlertsManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater; the explicit addView does it, and a true attachToParent
        // with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.activity_price_alerts_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPriceAlertsManageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // Four lookups in this order; if mTabLayout and viewPager were both absent, the
            // mTabLayout check breaks first and the message names mTabLayout.
            id = R.id.mHeaderBar;
            AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
            if (mHeaderBar == null) {
                break missingId;
            }

            id = R.id.mTabLayout;
            AuTabLayout mTabLayout = (AuTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (mTabLayout == null) {
                break missingId;
            }

            id = R.id.skeletonView;
            SkeletonView skeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
            if (skeletonView == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Root cast comes last, so a root that is not a ConstraintLayout passes every lookup
            // and then throws ClassCastException.
            return new ActivityPriceAlertsManageBinding((ConstraintLayout) rootView, mHeaderBar,
                    mTabLayout, skeletonView, viewPager);
        }
        // Reached only through a break, so id is the one whose lookup returned null, reported in
        // its package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
