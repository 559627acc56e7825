/*
 * Inflates the trade_fragment_market layout and holds typed references to its ConstraintLayout
 * root and five children. inflate builds the tree and hands it to bind. bind resolves each child
 * in declaration order, casts it and passes the set to the private constructor; an absent ID stops
 * the lookups and raises a NullPointerException naming it.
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

public final class TradeFragmentMarketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mSearchIcon;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager2;

  /**
   * Typed as Space, so bind requires the view with this ID to be a Space; a different class throws
   * ClassCastException.
   */
  @NonNull
  public final Space marketStatusView;

  /**
   * Kept as a plain View, so bind accepts any view class under this ID without a cast.
   */
  @NonNull
  public final View tabEdgeFadeMask;

  private TradeFragmentMarketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mSearchIcon, @NonNull AuTabLayout mTabLayout,
      @NonNull ViewPager2 mViewPager2, @NonNull Space marketStatusView,
      @NonNull View tabEdgeFadeMask) {
    this.rootView = rootView;
    this.mSearchIcon = mSearchIcon;
    this.mTabLayout = mTabLayout;
    this.mViewPager2 = mViewPager2;
    this.marketStatusView = marketStatusView;
    this.tabEdgeFadeMask = tabEdgeFadeMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeFragmentMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeFragmentMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only; attaching is done afterwards so that the inflated
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.trade_fragment_market, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeFragmentMarketBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Example: a layout missing only marketStatusView passes the first three checks, breaks at the
    // fourth and reports marketStatusView; tabEdgeFadeMask is never searched.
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
      Space marketStatusView = (Space) ViewBindings.findChildViewById(rootView, id);
      if (marketStatusView == null) {
        break missingId;
      }

      id = R.id.tabEdgeFadeMask;
      View tabEdgeFadeMask = ViewBindings.findChildViewById(rootView, id);
      if (tabEdgeFadeMask == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout, and the arguments must follow the constructor's
      // parameter order.
      return new TradeFragmentMarketBinding((ConstraintLayout) rootView, mSearchIcon, mTabLayout,
          mViewPager2, marketStatusView, tabEdgeFadeMask);
    }
    // The name comes from the last ID assigned before the break, in package:type/entry form, such
    // as one ending in id/mSearchIcon when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
