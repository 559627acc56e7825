/*
 * Wraps the fragment_perp_trade_entry layout, rooted at a NestedRefreshLayout, in a holder for its
 * views: two product title views, a mini chart, a depth order book with two skeleton views, an
 * order panel, a tab layout with ViewPager2, scroll containers and the bottom amount keyboard bar.
 * Both inflate overloads end in bind, which resolves each view once in a fixed order. It either
 * returns a complete binding or throws naming the first missing ID. The keyboard bar is held as a
 * second binding object, made by calling that class's bind on the found view.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.base.ui.widget.StickyHeaderNestedScrollView;
import com.quavalor.vau.common.widget.NestedRefreshLayout;
import com.quavalor.vau.perp.widget.orderbook.DepthOrderBookViewV2;
import com.quavalor.vau.perp.widget.orderpanel.PerpOrderPanelView;
import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.MiniKChartView;
import com.quavalor.vau.trade.widget.TradeProductTitleView;
import com.torrovo.ui.component.AuDivider;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPerpTradeEntryBinding implements ViewBinding {
  /**
   * Same object as mSmartRefreshLayout, because bind hands the root to both.
   */
  @NonNull
  private final NestedRefreshLayout rootView;

  @NonNull
  public final AuDivider auDivider;

  @NonNull
  public final DepthOrderBookViewV2 depthOrderBook;

  @NonNull
  public final AppCompatImageView ivMyTradesHistory;

  /**
   * Holds a binding, not a view. bind finds the included layout's root by ID and passes it to
   * LayoutPerpBottomAmountKeyboardBarBinding.bind.
   */
  @NonNull
  public final LayoutPerpBottomAmountKeyboardBarBinding mBottomAmountKeyboardBar;

  @NonNull
  public final TradeProductTitleView mProductTitleView;

  @NonNull
  public final TradeProductTitleView mProductTitleViewOut;

  /**
   * Not looked up: it is the layout root itself, so it is never reported missing.
   */
  @NonNull
  public final NestedRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager2;

  @NonNull
  public final MiniKChartView miniKlineView;

  @NonNull
  public final PerpOrderPanelView orderPanelPlaceholder;

  @NonNull
  public final ConstraintLayout scrollContainer;

  @NonNull
  public final StickyHeaderNestedScrollView scrollView;

  @NonNull
  public final SkeletonView skeletonViewDepthLeft;

  @NonNull
  public final SkeletonView skeletonViewDepthRight;

  private FragmentPerpTradeEntryBinding(@NonNull NestedRefreshLayout rootView,
      @NonNull AuDivider auDivider, @NonNull DepthOrderBookViewV2 depthOrderBook,
      @NonNull AppCompatImageView ivMyTradesHistory,
      @NonNull LayoutPerpBottomAmountKeyboardBarBinding mBottomAmountKeyboardBar,
      @NonNull TradeProductTitleView mProductTitleView,
      @NonNull TradeProductTitleView mProductTitleViewOut,
      @NonNull NestedRefreshLayout mSmartRefreshLayout, @NonNull AuTabLayout mTabLayout,
      @NonNull ViewPager2 mViewPager2, @NonNull MiniKChartView miniKlineView,
      @NonNull PerpOrderPanelView orderPanelPlaceholder, @NonNull ConstraintLayout scrollContainer,
      @NonNull StickyHeaderNestedScrollView scrollView,
      @NonNull SkeletonView skeletonViewDepthLeft,
      @NonNull SkeletonView skeletonViewDepthRight) {
    this.rootView = rootView;
    this.auDivider = auDivider;
    this.depthOrderBook = depthOrderBook;
    this.ivMyTradesHistory = ivMyTradesHistory;
    this.mBottomAmountKeyboardBar = mBottomAmountKeyboardBar;
    this.mProductTitleView = mProductTitleView;
    this.mProductTitleViewOut = mProductTitleViewOut;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.mTabLayout = mTabLayout;
    this.mViewPager2 = mViewPager2;
    this.miniKlineView = miniKlineView;
    this.orderPanelPlaceholder = orderPanelPlaceholder;
    this.scrollContainer = scrollContainer;
    this.scrollView = scrollView;
    this.skeletonViewDepthLeft = skeletonViewDepthLeft;
    this.skeletonViewDepthRight = skeletonViewDepthRight;
  }

  @Override
  @NonNull
  public NestedRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpTradeEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpTradeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while parent still supplies layout params.
    // The addView below attaches only on request, and bind receives the layout root.
    View root = inflater.inflate(R.layout.fragment_perp_trade_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpTradeEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and breaks out on null, so the throw below reports the
    // first absent view in this order. Views later in the sequence are not checked once one fails.
    // For example, if auDivider and depth_order_book resolve but ivMyTradesHistory does not, id is
    // R.id.ivMyTradesHistory at the break.
    missingId: {
      id = R.id.auDivider;
      AuDivider auDivider = (AuDivider) ViewBindings.findChildViewById(rootView, id);
      if (auDivider == null) {
        break missingId;
      }

      // Several XML IDs use underscores (depth_order_book, mProductTitleView_out,
      // order_panel_placeholder, scroll_container) while the fields are camel case. Renaming a
      // field therefore does not change which ID is looked up.
      id = R.id.depth_order_book;
      DepthOrderBookViewV2 depthOrderBook = (DepthOrderBookViewV2) ViewBindings.findChildViewById(rootView, id);
      if (depthOrderBook == null) {
        break missingId;
      }

      id = R.id.ivMyTradesHistory;
      AppCompatImageView ivMyTradesHistory = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMyTradesHistory == null) {
        break missingId;
      }

      id = R.id.mBottomAmountKeyboardBar;
      // Fetched as a plain View because the included layout is wrapped by its own binding class
      // rather than cast to a widget type.
      View mBottomAmountKeyboardBar = ViewBindings.findChildViewById(rootView, id);
      if (mBottomAmountKeyboardBar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind receives a non-null view. No exception
      // is caught here, so anything it throws for its own contents leaves this bind unchanged.
      LayoutPerpBottomAmountKeyboardBarBinding binding_mBottomAmountKeyboardBar = LayoutPerpBottomAmountKeyboardBarBinding.bind(mBottomAmountKeyboardBar);

      id = R.id.mProductTitleView;
      TradeProductTitleView mProductTitleView = (TradeProductTitleView) ViewBindings.findChildViewById(rootView, id);
      if (mProductTitleView == null) {
        break missingId;
      }

      id = R.id.mProductTitleView_out;
      TradeProductTitleView mProductTitleViewOut = (TradeProductTitleView) ViewBindings.findChildViewById(rootView, id);
      if (mProductTitleViewOut == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by ID, so this step never breaks out. A root of
      // another type fails here with ClassCastException, before the remaining lookups run.
      NestedRefreshLayout mSmartRefreshLayout = (NestedRefreshLayout) rootView;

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

      id = R.id.miniKlineView;
      MiniKChartView miniKlineView = (MiniKChartView) ViewBindings.findChildViewById(rootView, id);
      if (miniKlineView == null) {
        break missingId;
      }

      id = R.id.order_panel_placeholder;
      PerpOrderPanelView orderPanelPlaceholder = (PerpOrderPanelView) ViewBindings.findChildViewById(rootView, id);
      if (orderPanelPlaceholder == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      ConstraintLayout scrollContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      StickyHeaderNestedScrollView scrollView = (StickyHeaderNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The two skeleton views are resolved separately, left then right; both must exist for the
      // binding to be built.
      id = R.id.skeletonViewDepthLeft;
      SkeletonView skeletonViewDepthLeft = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonViewDepthLeft == null) {
        break missingId;
      }

      id = R.id.skeletonViewDepthRight;
      SkeletonView skeletonViewDepthRight = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonViewDepthRight == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through mSmartRefreshLayout, as a field. The
      // earlier cast at the refresh-layout step already required the root to be a
      // NestedRefreshLayout, so this cast matches it.
      return new FragmentPerpTradeEntryBinding((NestedRefreshLayout) rootView, auDivider,
          depthOrderBook, ivMyTradesHistory, binding_mBottomAmountKeyboardBar, mProductTitleView,
          mProductTitleViewOut, mSmartRefreshLayout, mTabLayout, mViewPager2, miniKlineView,
          orderPanelPlaceholder, scrollContainer, scrollView, skeletonViewDepthLeft,
          skeletonViewDepthRight);
    }
    // Reached only through a break, with id naming the failed lookup. getResourceName gives its
    // full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
