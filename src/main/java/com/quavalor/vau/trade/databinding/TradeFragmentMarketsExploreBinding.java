/*
 * Inflates or wraps a layout whose root is a FrameLayout and holds typed references to thirteen
 * descendants. These are an app bar, three LinearLayouts, a coordinator, two skeleton-named views,
 * a tab layout with a ViewPager2, two ViewStubs, a nested scroll view and a MarketLinearLayout.
 * Both inflate overloads hand the inflated root to bind, the only caller of the private
 * constructor. bind looks up each id in turn and stops at the first miss, so an instance exists
 * only when all thirteen views were found. No listeners, adapters or state are set here; the
 * fields are plain view references.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.torrovo.skeleton.SkeletonView;

import com.google.android.material.appbar.FixedFlingAndDragAppBarLayout;
import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.MarketLinearLayout;
import com.quavalor.vau.trade.widget.StateCoordinatorLayout;
import com.quavalor.vau.trade.widget.StateNestedScrollView;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import unnamed.RootProvider;
import androidx.viewbinding.ViewBindings;

public final class TradeFragmentMarketsExploreBinding implements RootProvider {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FixedFlingAndDragAppBarLayout appBarLayout;

    @NonNull
    public final LinearLayout llAnalysis;

    @NonNull
    public final LinearLayout llCalendar;

    @NonNull
    public final LinearLayout llNews;

    @NonNull
    public final StateCoordinatorLayout mCoordinatorLayout;

    @NonNull
    public final SkeletonView mRealSkeletonView;

    /**
     * Typed as a plain FrameLayout, not SkeletonView. Code that needs SkeletonView methods must
     * use mRealSkeletonView above.
     */
    @NonNull
    public final FrameLayout mSkeletonView;

    @NonNull
    public final AuTabLayout mTabLayout;

    @NonNull
    public final ViewPager2 mViewPager2;

    /**
     * Both stubs are held as ViewStub references. After a stub is inflated it is removed from its
     * parent and the field still points at the detached stub, so callers must keep the view
     * returned by inflate if they need it.
     */
    @NonNull
    public final ViewStub mViewStubMarketMaintenance;

    @NonNull
    public final ViewStub mVsNoDataScroll;

    @NonNull
    public final StateNestedScrollView tabScrollView;

    @NonNull
    public final MarketLinearLayout topLl;

    /**
     * Private: only bind calls it, after confirming every argument is non-null.
     */
    private TradeFragmentMarketsExploreBinding(@NonNull FrameLayout rootView,
            @NonNull FixedFlingAndDragAppBarLayout appBarLayout, @NonNull LinearLayout llAnalysis,
            @NonNull LinearLayout llCalendar, @NonNull LinearLayout llNews,
            @NonNull StateCoordinatorLayout mCoordinatorLayout, @NonNull SkeletonView mRealSkeletonView,
            @NonNull FrameLayout mSkeletonView, @NonNull AuTabLayout mTabLayout,
            @NonNull ViewPager2 mViewPager2, @NonNull ViewStub mViewStubMarketMaintenance,
            @NonNull ViewStub mVsNoDataScroll, @NonNull StateNestedScrollView tabScrollView,
            @NonNull MarketLinearLayout topLl) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.llAnalysis = llAnalysis;
        this.llCalendar = llCalendar;
        this.llNews = llNews;
        this.mCoordinatorLayout = mCoordinatorLayout;
        this.mRealSkeletonView = mRealSkeletonView;
        this.mSkeletonView = mSkeletonView;
        this.mTabLayout = mTabLayout;
        this.mViewPager2 = mViewPager2;
        this.mViewStubMarketMaintenance = mViewStubMarketMaintenance;
        this.mVsNoDataScroll = mVsNoDataScroll;
        this.tabScrollView = tabScrollView;
        this.topLl = topLl;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TradeFragmentMarketsExploreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradeFragmentMarketsExploreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the FrameLayout root; with true it would
        // return parent, and the cast in bind would fail. parent is still passed so the root's
        // layout params are built for it.
        View root = inflater.inflate(R.layout.trade_fragment_markets_explore, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradeFragmentMarketsExploreBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        missingId: {
            // Thirteen lookups follow in field order. Each search covers all descendants of
            // rootView but not rootView itself, so a view nested inside the app bar or coordinator
            // is found as well as a direct child.
            id = R.id.appBarLayout;
            FixedFlingAndDragAppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.llAnalysis;
            LinearLayout llAnalysis = ViewBindings.findChildViewById(rootView, id);
            if (llAnalysis == null) {
                break missingId;
            }

            id = R.id.llCalendar;
            LinearLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
            if (llCalendar == null) {
                break missingId;
            }

            id = R.id.llNews;
            LinearLayout llNews = ViewBindings.findChildViewById(rootView, id);
            if (llNews == null) {
                break missingId;
            }

            id = R.id.mCoordinatorLayout;
            StateCoordinatorLayout mCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (mCoordinatorLayout == null) {
                break missingId;
            }

            id = R.id.mRealSkeletonView;
            SkeletonView mRealSkeletonView = ViewBindings.findChildViewById(rootView, id);
            if (mRealSkeletonView == null) {
                break missingId;
            }

            id = R.id.mSkeletonView;
            FrameLayout mSkeletonView = ViewBindings.findChildViewById(rootView, id);
            if (mSkeletonView == null) {
                break missingId;
            }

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

            id = R.id.mViewStubMarketMaintenance;
            ViewStub mViewStubMarketMaintenance = ViewBindings.findChildViewById(rootView, id);
            if (mViewStubMarketMaintenance == null) {
                break missingId;
            }

            id = R.id.mVsNoDataScroll;
            ViewStub mVsNoDataScroll = ViewBindings.findChildViewById(rootView, id);
            if (mVsNoDataScroll == null) {
                break missingId;
            }

            id = R.id.tabScrollView;
            StateNestedScrollView tabScrollView = ViewBindings.findChildViewById(rootView, id);
            if (tabScrollView == null) {
                break missingId;
            }

            id = R.id.topLl;
            MarketLinearLayout topLl = ViewBindings.findChildViewById(rootView, id);
            if (topLl == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException
            // if the layout's root is not a FrameLayout.
            return new TradeFragmentMarketsExploreBinding((FrameLayout) rootView, appBarLayout, llAnalysis,
                    llCalendar, llNews, mCoordinatorLayout, mRealSkeletonView, mSkeletonView, mTabLayout,
                    mViewPager2, mViewStubMarketMaintenance, mVsNoDataScroll, tabScrollView, topLl);
        }
        // Example: with llCalendar and topLl both absent, the block exits at the llCalendar check,
        // so only llCalendar is named; getResourceName returns the full package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
