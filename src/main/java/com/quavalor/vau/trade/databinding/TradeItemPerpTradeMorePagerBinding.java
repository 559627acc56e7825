/*
 * Wraps the trade_item_perp_trade_more_pager layout, whose root FrameLayout is also exposed as
 * flPageContainer, so both fields hold the same view. Both inflate methods end in bind, which does
 * no child lookups and checks only for a null root.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;

public final class TradeItemPerpTradeMorePagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPageContainer;

  private TradeItemPerpTradeMorePagerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPageContainer) {
    this.rootView = rootView;
    this.flPageContainer = flPageContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeItemPerpTradeMorePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemPerpTradeMorePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here lets the parent shape the root's layout params while attaching stays
    // under attachToParent. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.trade_item_perp_trade_more_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeItemPerpTradeMorePagerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the container itself, so no search is done. A root that is not a FrameLayout
    // throws ClassCastException here.
    FrameLayout flPageContainer = (FrameLayout) rootView;

    return new TradeItemPerpTradeMorePagerBinding((FrameLayout) rootView, flPageContainer);
  }
}
