/*
 * Binds the account_fragment_funds_overview layout: a SmartRefreshLayout root holding chart,
 * percent, tab, pager, scroll and skeleton views plus an included header that gets its own
 * binding. inflate builds the tree and calls bind, which fetches each child by id in field order,
 * stops at the first one missing with a NullPointerException naming it, and otherwise builds the
 * binding. mRefreshLayout is the root itself, and mTotalView holds a nested
 * AccountViewHeadFundsTotalValueBinding rather than a raw view, so the header's children are
 * reached through it.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.funds.widget.OverviewAssetsChartView;
import com.quavalor.vau.funds.widget.OverviewAssetsPercentView;
import com.quavalor.vau.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuDivider;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountFragmentFundsOverviewBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final OverviewAssetsChartView assetsChartView;

  @NonNull
  public final OverviewAssetsPercentView assetsPercentView;

  @NonNull
  public final AuDivider auDivider;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final NestedScrollView mScrollView;

  @NonNull
  public final SkeletonView mSkeletonView;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final AccountViewHeadFundsTotalValueBinding mTotalView;

  @NonNull
  public final ViewPager2 mViewPager2;

  private AccountFragmentFundsOverviewBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull OverviewAssetsChartView assetsChartView,
      @NonNull OverviewAssetsPercentView assetsPercentView, @NonNull AuDivider auDivider,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull NestedScrollView mScrollView,
      @NonNull SkeletonView mSkeletonView, @NonNull AuTabLayout mTabLayout,
      @NonNull AccountViewHeadFundsTotalValueBinding mTotalView, @NonNull ViewPager2 mViewPager2) {
    this.rootView = rootView;
    this.assetsChartView = assetsChartView;
    this.assetsPercentView = assetsPercentView;
    this.auDivider = auDivider;
    this.mRefreshLayout = mRefreshLayout;
    this.mScrollView = mScrollView;
    this.mSkeletonView = mSkeletonView;
    this.mTabLayout = mTabLayout;
    this.mTotalView = mTotalView;
    this.mViewPager2 = mViewPager2;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentFundsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentFundsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is always the layout root that bind expects;
    // attachToParent true then adds it, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.account_fragment_funds_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentFundsOverviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every lookup first stores its id, so a break reports the view that was missing; e.g. with
    // the chart and percent views found but auDivider absent, the message names auDivider and no
    // later view is checked.
    missingId: {
      id = R.id.assetsChartView;
      OverviewAssetsChartView assetsChartView = (OverviewAssetsChartView) ViewBindings.findChildViewById(rootView, id);
      if (assetsChartView == null) {
        break missingId;
      }

      id = R.id.assetsPercentView;
      OverviewAssetsPercentView assetsPercentView = (OverviewAssetsPercentView) ViewBindings.findChildViewById(rootView, id);
      if (assetsPercentView == null) {
        break missingId;
      }

      id = R.id.auDivider;
      AuDivider auDivider = (AuDivider) ViewBindings.findChildViewById(rootView, id);
      if (auDivider == null) {
        break missingId;
      }

      // Cast of the root instead of a search; a root of another type throws a ClassCastException
      // before mScrollView is looked up.
      SmartRefreshLayout mRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.mScrollView;
      NestedScrollView mScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      AuTabLayout mTabLayout = (AuTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mTotalView;
      // Fetched as a plain View because only its presence is checked here; its children are
      // resolved by the nested bind below.
      View mTotalView = ViewBindings.findChildViewById(rootView, id);
      if (mTotalView == null) {
        break missingId;
      }
      // Runs before mViewPager2 is checked, so anything this call throws for the header surfaces
      // before a missing pager would be reported.
      AccountViewHeadFundsTotalValueBinding binding_mTotalView = AccountViewHeadFundsTotalValueBinding.bind(mTotalView);

      id = R.id.mViewPager2;
      ViewPager2 mViewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mViewPager2 == null) {
        break missingId;
      }

      return new AccountFragmentFundsOverviewBinding((SmartRefreshLayout) rootView, assetsChartView,
          assetsPercentView, auDivider, mRefreshLayout, mScrollView, mSkeletonView, mTabLayout,
          binding_mTotalView, mViewPager2);
    }
    // Only reached after a break; converts the stored id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
