/*
 * Binds a landscape chart indicator row, made of a RelativeLayout root holding two divider views
 * and a text view, and exposes them as final fields. Both inflate overloads end in bind, and
 * callers with an already inflated view may call bind directly. Any child missing from the
 * hierarchy aborts construction, so an instance always has all three child fields set.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeLandKlineChartMainIndicatorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View splitViewBottom;

  @NonNull
  public final View splitViewTop;

  @NonNull
  public final AuFontTextView tvMainParamsName;

  private TradeLandKlineChartMainIndicatorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View splitViewBottom, @NonNull View splitViewTop,
      @NonNull AuFontTextView tvMainParamsName) {
    this.rootView = rootView;
    this.splitViewBottom = splitViewBottom;
    this.splitViewTop = splitViewTop;
    this.tvMainParamsName = tvMainParamsName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeLandKlineChartMainIndicatorItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater derives no layout params from a container; the caller
    // adds the root somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeLandKlineChartMainIndicatorItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching happens below and only on request; with
    // attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.trade_land_kline_chart_main_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeLandKlineChartMainIndicatorItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.split_view_bottom;
      View splitViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (splitViewBottom == null) {
        break missingId;
      }

      id = R.id.split_view_top;
      View splitViewTop = ViewBindings.findChildViewById(rootView, id);
      if (splitViewTop == null) {
        break missingId;
      }

      id = R.id.tvMainParamsName;
      AuFontTextView tvMainParamsName = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMainParamsName == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-id error.
      return new TradeLandKlineChartMainIndicatorItemBinding((RelativeLayout) rootView,
          splitViewBottom, splitViewTop, tvMainParamsName);
    }
    // Reached only through a break, with id naming the first absent child; e.g. split_view_bottom
    // found but split_view_top not reports split_view_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
