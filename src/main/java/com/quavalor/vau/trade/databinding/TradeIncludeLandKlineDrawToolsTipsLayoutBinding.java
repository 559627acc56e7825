/*
 * Wraps the trade_include_land_kline_draw_tools_tips_layout layout and exposes one
 * DrawToolsTipsLayout object through both getRoot and the drawTipsLayout field. Inflation funnels
 * into bind, which does no child lookup, so this binding cannot fail for a missing child view.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.torrovo.kline.biz.ui.toolbar.DrawToolsTipsLayout;

import androidx.viewbinding.ViewBinding;

public final class TradeIncludeLandKlineDrawToolsTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final DrawToolsTipsLayout rootView;

  @NonNull
  public final DrawToolsTipsLayout drawTipsLayout;

  private TradeIncludeLandKlineDrawToolsTipsLayoutBinding(
      @NonNull DrawToolsTipsLayout rootView, @NonNull DrawToolsTipsLayout drawTipsLayout) {
    this.rootView = rootView;
    this.drawTipsLayout = drawTipsLayout;
  }

  @Override
  @NonNull
  public DrawToolsTipsLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeIncludeLandKlineDrawToolsTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeIncludeLandKlineDrawToolsTipsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root while still using parent for
    // layout params. Attaching happens afterwards, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.trade_include_land_kline_draw_tools_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeIncludeLandKlineDrawToolsTipsLayoutBinding bind(@NonNull View rootView) {
    // This check turns a null root into a NullPointerException with the message "rootView" before
    // the cast runs. A non-null root of any other type fails the cast with a ClassCastException
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the draw tips layout.
    DrawToolsTipsLayout drawTipsLayout = (DrawToolsTipsLayout) rootView;
    return new TradeIncludeLandKlineDrawToolsTipsLayoutBinding(drawTipsLayout, drawTipsLayout);
  }
}
