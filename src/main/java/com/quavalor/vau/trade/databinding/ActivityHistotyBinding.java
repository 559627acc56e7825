/*
 * Gives typed, final references to the header bar, tab layout and view pager in
 * R.layout.activity_histoty, whose root is a LinearLayout. Both inflate overloads inflate the
 * layout detached, add it to a parent only when asked, and then hand the root to bind. bind looks
 * up each child by id in a fixed order and either builds the holder or throws naming the first
 * view it could not find, so a returned instance never has a null field.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityHistotyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HeaderBar mHeaderBar;

    @NonNull
    public final AuTabLayout mTabLayout;

    @NonNull
    public final ViewPager2 mViewPager;

    private ActivityHistotyBinding(@NonNull LinearLayout rootView, @NonNull HeaderBar mHeaderBar,
            @NonNull AuTabLayout mTabLayout, @NonNull ViewPager2 mViewPager) {
        this.rootView = rootView;
        this.mHeaderBar = mHeaderBar;
        this.mTabLayout = mTabLayout;
        this.mViewPager = mViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHistotyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistotyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned View as the layout root itself; attaching happens in
        // addView below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_histoty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHistotyBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.mHeaderBar;
            HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
            if (mHeaderBar == null) {
                break missingId;
            }

            id = R.id.mTabLayout;
            AuTabLayout mTabLayout = (AuTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (mTabLayout == null) {
                break missingId;
            }

            id = R.id.mViewPager;
            ViewPager2 mViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (mViewPager == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, otherwise bind throws
            // ClassCastException after all three lookups succeeded.
            return new ActivityHistotyBinding((LinearLayout) rootView, mHeaderBar, mTabLayout,
                    mViewPager);
        }
        // getResourceName turns the int id into its full name, so a missing tab layout gives a
        // message ending in the mTabLayout id's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
