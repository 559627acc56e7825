/*
 * Binds twelve child views of the wallet funding layout into final fields under a FrameLayout
 * root. They include a container ConstraintLayout, a guideline, three image views, a
 * SmartRefreshLayout, a SkeletonView, an AuTabLayout paired with a ViewPager2, and the
 * available-balance value and title. Inflating goes through bind, which looks up each id in field
 * order and returns a binding only when every lookup succeeds. On the first failed lookup, bind
 * throws a NullPointerException carrying that view's resource name.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWalletFundingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as plain View rather than Barrier, so bind accepts whatever class the layout uses for
   * this id without a cast failure.
   */
  @NonNull
  public final View barrierTopOfFunctionEntry;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final Guideline glWalletAssetOverview;

  @NonNull
  public final AppCompatImageView ivAddCurrency;

  @NonNull
  public final AppCompatImageView ivCardHeadBg;

  @NonNull
  public final AppCompatImageView ivFundRecord;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final SkeletonView mSkeletonView;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager2;

  @NonNull
  public final AppCompatTextView tvAvailableBalance;

  /**
   * The layout must declare DashLineTextView, or a subclass of it, for this id. Any other TextView
   * passes the lookup but fails the implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final DashLineTextView tvAvailableBalanceTitle;

  /**
   * The constructor is private and only stores references. Every instance comes from bind, whose
   * checks have already ensured that none of the twelve children is null.
   */
  private FragmentWalletFundingBinding(@NonNull FrameLayout rootView,
      @NonNull View barrierTopOfFunctionEntry,
      @NonNull ConstraintLayout clContainer,
      @NonNull Guideline glWalletAssetOverview,
      @NonNull AppCompatImageView ivAddCurrency,
      @NonNull AppCompatImageView ivCardHeadBg,
      @NonNull AppCompatImageView ivFundRecord,
      @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull SkeletonView mSkeletonView,
      @NonNull AuTabLayout mTabLayout,
      @NonNull ViewPager2 mViewPager2,
      @NonNull AppCompatTextView tvAvailableBalance,
      @NonNull DashLineTextView tvAvailableBalanceTitle) {
    this.rootView = rootView;
    this.barrierTopOfFunctionEntry = barrierTopOfFunctionEntry;
    this.clContainer = clContainer;
    this.glWalletAssetOverview = glWalletAssetOverview;
    this.ivAddCurrency = ivAddCurrency;
    this.ivCardHeadBg = ivCardHeadBg;
    this.ivFundRecord = ivFundRecord;
    this.mRefreshLayout = mRefreshLayout;
    this.mSkeletonView = mSkeletonView;
    this.mTabLayout = mTabLayout;
    this.mViewPager2 = mViewPager2;
    this.tvAvailableBalance = tvAvailableBalance;
    this.tvAvailableBalanceTitle = tvAvailableBalanceTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletFundingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root keeps no layout params from a parent until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletFundingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than parent, and bind
    // receives the view it must cast to FrameLayout. Passing parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_wallet_funding, parent, false);
    // When this flag is true, parent must be non-null; otherwise addView throws
    // NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletFundingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The checks run in field order, so with both mTabLayout and mViewPager2 absent, the error
      // names mTabLayout. Reordering these blocks changes which id a failure reports.
      id = R.id.barrierTopOfFunctionEntry;
      // Assigning to View means this lookup fails only when the id is absent, never on type.
      View barrierTopOfFunctionEntry = ViewBindings.findChildViewById(rootView, id);
      if (barrierTopOfFunctionEntry == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.glWalletAssetOverview;
      Guideline glWalletAssetOverview = ViewBindings.findChildViewById(rootView, id);
      if (glWalletAssetOverview == null) {
        break missingId;
      }

      id = R.id.ivAddCurrency;
      AppCompatImageView ivAddCurrency = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCurrency == null) {
        break missingId;
      }

      id = R.id.ivCardHeadBg;
      AppCompatImageView ivCardHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardHeadBg == null) {
        break missingId;
      }

      id = R.id.ivFundRecord;
      AppCompatImageView ivFundRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivFundRecord == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvAvailableBalance;
      AppCompatTextView tvAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBalance == null) {
        break missingId;
      }

      id = R.id.tvAvailableBalanceTitle;
      DashLineTextView tvAvailableBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBalanceTitle == null) {
        break missingId;
      }

      // Arguments go in constructor order. The three AppCompatImageViews ivAddCurrency,
      // ivCardHeadBg and ivFundRecord share a type, so swapping any two would still compile but
      // bind the wrong view.
      return new FragmentWalletFundingBinding((FrameLayout) rootView, barrierTopOfFunctionEntry,
          clContainer, glWalletAssetOverview, ivAddCurrency, ivCardHeadBg, ivFundRecord,
          mRefreshLayout, mSkeletonView, mTabLayout, mViewPager2, tvAvailableBalance,
          tvAvailableBalanceTitle);
    }
    // id holds the failing lookup's id. A missing clContainer, for example, yields a message
    // ending in id/clContainer, and getResourceName throws Resources.NotFoundException if the id
    // is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
