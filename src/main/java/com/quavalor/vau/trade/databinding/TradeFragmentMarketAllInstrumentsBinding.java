/*
 * Binds the all-instruments market fragment layout: a tab layout, a ViewPager2 and two ViewStubs
 * inside a ConstraintLayout root. inflate produces the view tree and bind collects the four
 * children by id, constructing the binding only when every one is present. On a miss, bind throws
 * with the resource name of the first absent view. The stubs are placeholders that callers inflate
 * on demand to show other content.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeFragmentMarketAllInstrumentsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AuTabLayout mTabLayout;
    @NonNull
    public final ViewPager2 mViewPager2;
    /**
     * Inflating this stub detaches it from the tree, so this field then points at a stub with no
     * parent, and a second inflate call on it fails. Callers should keep the view that inflate
     * returns.
     */
    @NonNull
    public final ViewStub mViewStubMarketMaintenance;
    /**
     * Has the same one-shot inflate behaviour as the other stub. Both are independent, and
     * inflating one leaves the other in place.
     */
    @NonNull
    public final ViewStub mVsNoDataScroll;

    private TradeFragmentMarketAllInstrumentsBinding(@NonNull ConstraintLayout rootView, @NonNull AuTabLayout mTabLayout, @NonNull ViewPager2 mViewPager2, @NonNull ViewStub mViewStubMarketMaintenance, @NonNull ViewStub mVsNoDataScroll) {
        this.rootView = rootView;
        this.mTabLayout = mTabLayout;
        this.mViewPager2 = mViewPager2;
        this.mViewStubMarketMaintenance = mViewStubMarketMaintenance;
        this.mVsNoDataScroll = mVsNoDataScroll;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TradeFragmentMarketAllInstrumentsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attaching, so the returned root has no container layout params until
        // the caller adds it.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TradeFragmentMarketAllInstrumentsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as this layout's root, and addView then attaches it
        // only on request. parent must be non-null if attachToParent is true.
        View root = layoutInflater.inflate(R.layout.trade_fragment_market_all_instruments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradeFragmentMarketAllInstrumentsBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first one missing is reported by its id.
        int id;
        // Lookups run tab layout, pager, then the two stubs. If mViewPager2 is absent, the stubs
        // are never searched, and the exception names mViewPager2 even if a stub is missing too.
        missingId: {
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
            id = R.id.mViewStubMarketMaintenance;
            // A stub that has already been inflated is no longer in the tree, so binding that tree
            // a second time would stop here with an exception.
            ViewStub mViewStubMarketMaintenance = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (mViewStubMarketMaintenance == null) {
                break missingId;
            }
            id = R.id.mVsNoDataScroll;
            ViewStub mVsNoDataScroll = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (mVsNoDataScroll == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout for this cast to succeed; otherwise
            // ClassCastException is thrown.
            return new TradeFragmentMarketAllInstrumentsBinding((ConstraintLayout) rootView, mTabLayout, mViewPager2, mViewStubMarketMaintenance, mVsNoDataScroll);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
