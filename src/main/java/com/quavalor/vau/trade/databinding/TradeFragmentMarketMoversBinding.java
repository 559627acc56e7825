/*
 * Inflates or wraps a layout with a ConstraintLayout root and exposes its AuTabLayout and
 * ViewPager2 descendants as public final fields. Both inflate overloads end in bind, the sole
 * caller of the private constructor, so an instance exists only when both views were found. The
 * binding only stores the two views; it sets no adapter and does not connect the tabs to the
 * pager.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import unnamed.RootProvider;
import androidx.viewbinding.ViewBindings;

public final class TradeFragmentMarketMoversBinding implements RootProvider {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AuTabLayout mTabLayout;

    @NonNull
    public final ViewPager2 mViewPager2;

    private TradeFragmentMarketMoversBinding(@NonNull ConstraintLayout rootView,
            @NonNull AuTabLayout mTabLayout, @NonNull ViewPager2 mViewPager2) {
        this.rootView = rootView;
        this.mTabLayout = mTabLayout;
        this.mViewPager2 = mViewPager2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TradeFragmentMarketMoversBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradeFragmentMarketMoversBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value, so bind gets the layout's root rather
        // than parent; attaching is done by addView below.
        View root = inflater.inflate(R.layout.trade_fragment_market_movers, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradeFragmentMarketMoversBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        missingId: {
            // mTabLayout is checked first, so if both views are absent the exception names
            // mTabLayout.
            id = R.id.mTabLayout;
            AuTabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (mTabLayout == null) {
                break missingId;
            }

            id = R.id.mViewPager2;
            ViewPager2 mViewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (mViewPager2 == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout, even
            // though both lookups succeeded.
            return new TradeFragmentMarketMoversBinding((ConstraintLayout) rootView, mTabLayout, mViewPager2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
