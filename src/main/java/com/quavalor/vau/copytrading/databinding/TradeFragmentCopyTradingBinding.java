/*
 * Binds typed references for trade_fragment_copy_trading, whose root is a NestedRefreshLayout that
 * also serves as mSmartRefreshLayout. Callers use either inflate method, which ends in bind, or
 * call bind on an existing root. bind finds eight children by id in field order. It throws a
 * NullPointerException naming the first id that is absent. The root itself needs no lookup, only a
 * cast.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.base.ui.widget.StickyHeaderNestedScrollView;
import com.quavalor.vau.common.widget.NestedRefreshLayout;
import com.quavalor.vau.copytrading.R;
import com.quavalor.vau.copytrading.biz.home.widget.CopyTitleView;
import com.quavalor.vau.copytrading.biz.home.widget.asset.CopyUserView;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeFragmentCopyTradingBinding implements ViewBinding {
  /**
   * bind stores the same object here and in mSmartRefreshLayout, so both fields refer to the root.
   */
  @NonNull
  private final NestedRefreshLayout rootView;

  @NonNull
  public final CopyUserView copyUserView;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final StickyHeaderNestedScrollView mScrollView;

  @NonNull
  public final NestedRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final CopyTitleView mTitleView;

  /**
   * A second CopyTitleView with its own id; both title views must be present, or bind fails.
   */
  @NonNull
  public final CopyTitleView mTitleViewOut;

  @NonNull
  public final ViewPager2 mViewPager2;

  @NonNull
  public final View viewTabDivider;

  private TradeFragmentCopyTradingBinding(@NonNull NestedRefreshLayout rootView,
      @NonNull CopyUserView copyUserView, @NonNull AppCompatImageView ivSearch,
      @NonNull StickyHeaderNestedScrollView mScrollView,
      @NonNull NestedRefreshLayout mSmartRefreshLayout, @NonNull AuTabLayout mTabLayout,
      @NonNull CopyTitleView mTitleView, @NonNull CopyTitleView mTitleViewOut,
      @NonNull ViewPager2 mViewPager2, @NonNull View viewTabDivider) {
    this.rootView = rootView;
    this.copyUserView = copyUserView;
    this.ivSearch = ivSearch;
    this.mScrollView = mScrollView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.mTabLayout = mTabLayout;
    this.mTitleView = mTitleView;
    this.mTitleViewOut = mTitleViewOut;
    this.mViewPager2 = mViewPager2;
    this.viewTabDivider = viewTabDivider;
  }

  @Override
  @NonNull
  public NestedRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeFragmentCopyTradingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeFragmentCopyTradingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the layout root and not the parent; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.trade_fragment_copy_trading, parent, false);
    // Passing attachToParent as true with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeFragmentCopyTradingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to that child, skipping the return;
    // for example, a missing mTabLayout leaves id as R.id.mTabLayout.
    missingId: {
      id = R.id.copyUserView;
      CopyUserView copyUserView = (CopyUserView) ViewBindings.findChildViewById(rootView, id);
      if (copyUserView == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      // The cast throws ClassCastException if a view with this id is not a
      // StickyHeaderNestedScrollView.
      StickyHeaderNestedScrollView mScrollView = (StickyHeaderNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      // Taken from the root by a cast, with no lookup and no null check, so this entry never
      // causes the missing-view error. If the root is not a NestedRefreshLayout, this line throws
      // ClassCastException before mTabLayout is looked up.
      NestedRefreshLayout mSmartRefreshLayout = (NestedRefreshLayout) rootView;

      id = R.id.mTabLayout;
      AuTabLayout mTabLayout = (AuTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mTitleView;
      CopyTitleView mTitleView = (CopyTitleView) ViewBindings.findChildViewById(rootView, id);
      if (mTitleView == null) {
        break missingId;
      }

      id = R.id.mTitleViewOut;
      CopyTitleView mTitleViewOut = (CopyTitleView) ViewBindings.findChildViewById(rootView, id);
      if (mTitleViewOut == null) {
        break missingId;
      }

      id = R.id.mViewPager2;
      ViewPager2 mViewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mViewPager2 == null) {
        break missingId;
      }

      id = R.id.viewTabDivider;
      // Left as a plain View, so any view type with this id is accepted.
      View viewTabDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewTabDivider == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root cast repeats the one made
      // for mSmartRefreshLayout.
      return new TradeFragmentCopyTradingBinding((NestedRefreshLayout) rootView, copyUserView,
          ivSearch, mScrollView, mSmartRefreshLayout, mTabLayout, mTitleView, mTitleViewOut,
          mViewPager2, viewTabDivider);
    }
    // Turns the id of the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
