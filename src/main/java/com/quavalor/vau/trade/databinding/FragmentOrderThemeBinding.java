/*
 * Builds typed references to the views of the fragment_order_theme layout so callers reach them
 * without repeated lookups. Both inflate overloads end in bind. bind looks up every required child
 * by ID, then hands the results to the private constructor, which only stores them. A missing view
 * stops the build with a NullPointerException that names its ID. The root is a NestedRefreshLayout
 * and is exposed twice: through getRoot and through mSmartRefreshLayout. The mBottomPreset part is
 * reached through its own binding class rather than as a bare view.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.base.ui.widget.StickyHeaderNestedScrollView;
import com.quavalor.vau.common.widget.NestedRefreshLayout;
import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.MiniKChartView;
import com.quavalor.vau.trade.widget.OpenOrderView;
import com.quavalor.vau.trade.widget.TradeAccountInfoView;
import com.quavalor.vau.trade.widget.TradeProductTitleView;
import com.quavalor.vau.trade.widget.TradeTitleView;
import com.torrovo.ui.component.AuDivider;
import com.torrovo.ui.component.AuFontTextView;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, which returns only after every lookup has succeeded, so every
 * public field is non-null for the life of the object.
 */
public final class FragmentOrderThemeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind stores the same object in
   * mSmartRefreshLayout.
   */
  @NonNull
  private final NestedRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout accountErrorTipsContainer;

  @NonNull
  public final AuDivider auDivider;

  @NonNull
  public final AppCompatImageView dynamicLeverageCloseIcon;

  @NonNull
  public final AppCompatImageView dynamicLeverageIcon;

  @NonNull
  public final ConstraintLayout dynamicLeverageTipContainer;

  @NonNull
  public final AuFontTextView dynamicLeverageTipText;

  @NonNull
  public final AppCompatImageView enterIcon;

  @NonNull
  public final AuFontTextView errorTipText;

  @NonNull
  public final AppCompatImageView ivEnterHistory;

  @NonNull
  public final AppCompatImageView leadingIcon;

  @NonNull
  public final TradeAccountInfoView mAccountInfoView;

  /**
   * Holds a nested binding rather than a View: bind wraps the found child with
   * LayoutBottomOpenVolumePresetLotsBinding.bind, so the included layout's inner views are reached
   * through this object.
   */
  @NonNull
  public final LayoutBottomOpenVolumePresetLotsBinding mBottomPreset;

  @NonNull
  public final TradeProductTitleView mProductTitleView;

  @NonNull
  public final TradeProductTitleView mProductTitleViewOut;

  /**
   * Same instance as rootView, taken by casting the root rather than by an ID lookup, so the two
   * fields can be used interchangeably.
   */
  @NonNull
  public final NestedRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final TradeTitleView mTitleView;

  @NonNull
  public final TradeTitleView mTitleViewOut;

  @NonNull
  public final ViewPager2 mViewPager2;

  /**
   * A ViewStub is replaced in its parent when inflated, so after that this field still points at
   * the detached stub; the inflated view must be taken from the stub's inflate return value.
   */
  @NonNull
  public final ViewStub mViewStubMarketMaintenance;

  @NonNull
  public final MiniKChartView miniKlineView;

  @NonNull
  public final OpenOrderView openOrderView;

  @NonNull
  public final ConstraintLayout scrollContainer;

  @NonNull
  public final StickyHeaderNestedScrollView scrollView;

  @NonNull
  public final SkeletonView skeletonView;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * Private, so bind is the only way to get an instance. Arguments must line up by position: five
   * parameters are AppCompatImageView and two pairs share TradeProductTitleView and
   * TradeTitleView, so swapping two of them would still compile but bind the wrong views.
   */
  private FragmentOrderThemeBinding(@NonNull NestedRefreshLayout rootView,
      @NonNull ConstraintLayout accountErrorTipsContainer, @NonNull AuDivider auDivider,
      @NonNull AppCompatImageView dynamicLeverageCloseIcon,
      @NonNull AppCompatImageView dynamicLeverageIcon,
      @NonNull ConstraintLayout dynamicLeverageTipContainer,
      @NonNull AuFontTextView dynamicLeverageTipText, @NonNull AppCompatImageView enterIcon,
      @NonNull AuFontTextView errorTipText, @NonNull AppCompatImageView ivEnterHistory,
      @NonNull AppCompatImageView leadingIcon, @NonNull TradeAccountInfoView mAccountInfoView,
      @NonNull LayoutBottomOpenVolumePresetLotsBinding mBottomPreset,
      @NonNull TradeProductTitleView mProductTitleView,
      @NonNull TradeProductTitleView mProductTitleViewOut,
      @NonNull NestedRefreshLayout mSmartRefreshLayout, @NonNull AuTabLayout mTabLayout,
      @NonNull TradeTitleView mTitleView, @NonNull TradeTitleView mTitleViewOut,
      @NonNull ViewPager2 mViewPager2, @NonNull ViewStub mViewStubMarketMaintenance,
      @NonNull MiniKChartView miniKlineView, @NonNull OpenOrderView openOrderView,
      @NonNull ConstraintLayout scrollContainer, @NonNull StickyHeaderNestedScrollView scrollView,
      @NonNull SkeletonView skeletonView, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.accountErrorTipsContainer = accountErrorTipsContainer;
    this.auDivider = auDivider;
    this.dynamicLeverageCloseIcon = dynamicLeverageCloseIcon;
    this.dynamicLeverageIcon = dynamicLeverageIcon;
    this.dynamicLeverageTipContainer = dynamicLeverageTipContainer;
    this.dynamicLeverageTipText = dynamicLeverageTipText;
    this.enterIcon = enterIcon;
    this.errorTipText = errorTipText;
    this.ivEnterHistory = ivEnterHistory;
    this.leadingIcon = leadingIcon;
    this.mAccountInfoView = mAccountInfoView;
    this.mBottomPreset = mBottomPreset;
    this.mProductTitleView = mProductTitleView;
    this.mProductTitleViewOut = mProductTitleViewOut;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.mTabLayout = mTabLayout;
    this.mTitleView = mTitleView;
    this.mTitleViewOut = mTitleViewOut;
    this.mViewPager2 = mViewPager2;
    this.mViewStubMarketMaintenance = mViewStubMarketMaintenance;
    this.miniKlineView = miniKlineView;
    this.openOrderView = openOrderView;
    this.scrollContainer = scrollContainer;
    this.scrollView = scrollView;
    this.skeletonView = skeletonView;
    this.titleContainer = titleContainer;
  }

  /**
   * Returns the NestedRefreshLayout type rather than plain View, so callers can use refresh-layout
   * methods without a cast.
   */
  @Override
  @NonNull
  public NestedRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to resolve
   * against; the caller adds the returned root to a hierarchy itself.
   */
  @NonNull
  public static FragmentOrderThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater: the parent, when given, only supplies layout params,
    // and attaching is done by hand below so that the root is the value returned either way.
    View root = inflater.inflate(R.layout.fragment_order_theme, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks required views one at a time in a fixed sequence, and id always holds the ID currently
   * being checked. Any null result breaks out of the labeled block with id still naming that view.
   * Only the first missing view in the sequence is ever reported.
   */
  @NonNull
  public static FragmentOrderThemeBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the return at the end of this block means every lookup succeeded; any break skips
    // straight to the throw after it.
    missingId: {
      id = R.id.account_error_tips_container;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when the root is not a ViewGroup.
      ConstraintLayout accountErrorTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountErrorTipsContainer == null) {
        break missingId;
      }

      id = R.id.auDivider;
      AuDivider auDivider = ViewBindings.findChildViewById(rootView, id);
      if (auDivider == null) {
        break missingId;
      }

      id = R.id.dynamicLeverageCloseIcon;
      AppCompatImageView dynamicLeverageCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLeverageCloseIcon == null) {
        break missingId;
      }

      id = R.id.dynamicLeverageIcon;
      AppCompatImageView dynamicLeverageIcon = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLeverageIcon == null) {
        break missingId;
      }

      id = R.id.dynamicLeverageTipContainer;
      ConstraintLayout dynamicLeverageTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLeverageTipContainer == null) {
        break missingId;
      }

      id = R.id.dynamicLeverageTipText;
      AuFontTextView dynamicLeverageTipText = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLeverageTipText == null) {
        break missingId;
      }

      id = R.id.enter_icon;
      AppCompatImageView enterIcon = ViewBindings.findChildViewById(rootView, id);
      if (enterIcon == null) {
        break missingId;
      }

      id = R.id.error_tip_text;
      AuFontTextView errorTipText = ViewBindings.findChildViewById(rootView, id);
      if (errorTipText == null) {
        break missingId;
      }

      id = R.id.ivEnterHistory;
      AppCompatImageView ivEnterHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterHistory == null) {
        break missingId;
      }

      id = R.id.leading_icon;
      AppCompatImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.mAccountInfoView;
      TradeAccountInfoView mAccountInfoView = ViewBindings.findChildViewById(rootView, id);
      if (mAccountInfoView == null) {
        break missingId;
      }

      id = R.id.mBottomPreset;
      // Looked up as a plain View because its typed access comes from the nested binding built on
      // the next step.
      View mBottomPreset = ViewBindings.findChildViewById(rootView, id);
      if (mBottomPreset == null) {
        break missingId;
      }
      // If this child exists but its own inner views are missing, the failure comes from the
      // nested class's bind, not from the labeled block here.
      LayoutBottomOpenVolumePresetLotsBinding binding_mBottomPreset = LayoutBottomOpenVolumePresetLotsBinding.bind(mBottomPreset);

      id = R.id.mProductTitleView;
      TradeProductTitleView mProductTitleView = ViewBindings.findChildViewById(rootView, id);
      if (mProductTitleView == null) {
        break missingId;
      }

      id = R.id.mProductTitleView_out;
      TradeProductTitleView mProductTitleViewOut = ViewBindings.findChildViewById(rootView, id);
      if (mProductTitleViewOut == null) {
        break missingId;
      }

      // The refresh layout is the root itself, which findChildViewById would never match, so it is
      // cast directly; a root of any other type throws ClassCastException here.
      NestedRefreshLayout mSmartRefreshLayout = (NestedRefreshLayout) rootView;

      id = R.id.mTabLayout;
      AuTabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mTitleView;
      TradeTitleView mTitleView = ViewBindings.findChildViewById(rootView, id);
      if (mTitleView == null) {
        break missingId;
      }

      id = R.id.mTitleView_out;
      TradeTitleView mTitleViewOut = ViewBindings.findChildViewById(rootView, id);
      if (mTitleViewOut == null) {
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

      id = R.id.miniKlineView;
      MiniKChartView miniKlineView = ViewBindings.findChildViewById(rootView, id);
      if (miniKlineView == null) {
        break missingId;
      }

      id = R.id.openOrderView;
      OpenOrderView openOrderView = ViewBindings.findChildViewById(rootView, id);
      if (openOrderView == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ConstraintLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      StickyHeaderNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.skeletonView;
      SkeletonView skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor's first parameter; it is the same
      // object already held in mSmartRefreshLayout.
      return new FragmentOrderThemeBinding((NestedRefreshLayout) rootView,
          accountErrorTipsContainer, auDivider, dynamicLeverageCloseIcon, dynamicLeverageIcon,
          dynamicLeverageTipContainer, dynamicLeverageTipText, enterIcon, errorTipText,
          ivEnterHistory, leadingIcon, mAccountInfoView, binding_mBottomPreset,
          mProductTitleView, mProductTitleViewOut, mSmartRefreshLayout, mTabLayout, mTitleView,
          mTitleViewOut, mViewPager2, mViewStubMarketMaintenance, miniKlineView, openOrderView,
          scrollContainer, scrollView, skeletonView, titleContainer);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name. For example,
    // if both auDivider and mTabLayout were absent, the message would name auDivider, because its
    // check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout variant lacking any required view fails here at bind time, rather than later when a
    // field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
