/*
 * Binds the market movers activity layout: a header bar, a tab layout, a ViewPager2 and two
 * ViewStubs placed under a ConstraintLayout root. inflate builds the view tree and passes it to
 * bind. bind finds the five children in order and constructs the binding only if every one exists,
 * otherwise throwing with the first missing id. The ViewStub fields point at placeholders that the
 * caller can inflate later into real content.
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

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeActivityMarketMoversBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final HeaderBar headerBar;
    /**
     * The tab layout and the view pager are separate references here; any link between them is set
     * up by the caller.
     */
    @NonNull
    public final AuTabLayout mTabLayout;
    @NonNull
    public final ViewPager2 mViewPager2;
    /**
     * A ViewStub removes itself from the hierarchy when inflated, so after inflate this field
     * still refers to the detached stub, and calling inflate on it again fails. Keep the view
     * returned by inflate instead.
     */
    @NonNull
    public final ViewStub mViewStubMarketMaintenance;

    @NonNull
    public final ViewStub mVsNoDataScroll;

    private TradeActivityMarketMoversBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderBar headerBar, @NonNull AuTabLayout mTabLayout, @NonNull ViewPager2 mViewPager2, @NonNull ViewStub mViewStubMarketMaintenance, @NonNull ViewStub mVsNoDataScroll) {
        this.rootView = rootView;
        this.headerBar = headerBar;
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
    public static TradeActivityMarketMoversBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the root gets no container layout params until a caller adds it
        // to one.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TradeActivityMarketMoversBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView makes bind receive this layout's root
        // rather than the parent. parent must be non-null when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.trade_activity_market_movers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradeActivityMarketMoversBinding bind(@NonNull View rootView) {
        // Look up each required child view; the first one missing is reported by its id.
        int id;
        // Order of lookups decides which id is reported. For example, with both stubs missing, id
        // is R.id.mViewStubMarketMaintenance when the break happens, so mVsNoDataScroll is never
        // checked or named.
        missingId: {
            id = R.id.headerBar;
            HeaderBar headerBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
            if (headerBar == null) {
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
            id = R.id.mViewStubMarketMaintenance;
            // ViewStub children are matched by their own id before inflation. Once a stub has been
            // inflated, a fresh bind on the same tree would miss it and throw.
            ViewStub mViewStubMarketMaintenance = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (mViewStubMarketMaintenance == null) {
                break missingId;
            }
            id = R.id.mVsNoDataScroll;
            ViewStub mVsNoDataScroll = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (mVsNoDataScroll == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout, or a
            // ClassCastException occurs here.
            return new TradeActivityMarketMoversBinding((ConstraintLayout) rootView, headerBar, mTabLayout, mViewPager2, mViewStubMarketMaintenance, mVsNoDataScroll);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
