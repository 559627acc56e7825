/*
 * Gives typed access to a market screen fragment layout: a search icon, a tab layout, a ViewPager2
 * and a Space, all inside a ConstraintLayout root. Both inflate overloads route through bind. bind
 * resolves each child by id in order and either returns the full binding or throws naming the
 * first id it could not find. The fragment reads the public fields to wire listeners and adapters.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeFragmentMarket2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView mSearchIcon;
    @NonNull
    public final AuTabLayout mTabLayout;
    @NonNull
    public final ViewPager2 mViewPager2;
    /**
     * A Space draws nothing. It is kept as a typed reference so callers can read or change its
     * size and position.
     */
    @NonNull
    public final Space marketStatusView;

    private TradeFragmentMarket2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView mSearchIcon, @NonNull AuTabLayout mTabLayout, @NonNull ViewPager2 mViewPager2, @NonNull Space marketStatusView) {
        this.rootView = rootView;
        this.mSearchIcon = mSearchIcon;
        this.mTabLayout = mTabLayout;
        this.mViewPager2 = mViewPager2;
        this.marketStatusView = marketStatusView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TradeFragmentMarket2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with a null parent, as used when the caller attaches the root later, for
        // example as a fragment's returned view.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TradeFragmentMarket2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns this layout's root, and attaching, if requested,
        // happens through addView. With attachToParent true, a null parent is not allowed.
        View root = layoutInflater.inflate(R.layout.trade_fragment_market_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradeFragmentMarket2Binding bind(@NonNull View rootView) {
        // Look up each required child view; the first one missing is reported by its id.
        int id;
        // mSearchIcon is checked first and marketStatusView last. If marketStatusView alone is
        // missing, the first three lookups succeed, id ends as R.id.marketStatusView, and the
        // message names it.
        missingId: {
            id = R.id.mSearchIcon;
            ImageView mSearchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mSearchIcon == null) {
                break missingId;
            }
            id = R.id.mTabLayout;
            AuTabLayout mTabLayout = (AuTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (mTabLayout == null) {
                break missingId;
            }
            id = R.id.mViewPager2;
            ViewPager2 mViewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (mViewPager2 == null) {
                break missingId;
            }
            id = R.id.marketStatusView;
            // The cast expects a Space. A view of another type under this id throws
            // ClassCastException instead of the missing-view exception.
            Space marketStatusView = (Space) ViewBindings.findChildViewById(rootView, id);
            if (marketStatusView == null) {
                break missingId;
            }
            // Built only after all four children were found. The root must be a ConstraintLayout
            // for the cast to succeed.
            return new TradeFragmentMarket2Binding((ConstraintLayout) rootView, mSearchIcon, mTabLayout, mViewPager2, marketStatusView);
        }
        // id is left at the failed lookup, and getResourceName converts it to a readable name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
