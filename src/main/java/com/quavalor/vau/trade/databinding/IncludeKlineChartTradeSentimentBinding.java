/*
 * Binds the include_kline_chart_trade_sentiment views, which are inflated directly into a caller's
 * ViewGroup instead of under a root of their own. inflate adds them to parent and binds parent, so
 * getRoot returns the caller's container. bind looks up six children by id in a fixed order and
 * builds the binding only when all are present.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuComparativeBarChart;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeKlineChartTradeSentimentBinding implements ViewBinding {
  /**
   * Plain View because the root is the container the views were inflated into.
   */
  @NonNull
  private final View rootView;

  /**
   * The bar chart child; bind throws ClassCastException if the view with this id has another type.
   */
  @NonNull
  public final AuComparativeBarChart auBarChart;

  /**
   * A Group found among the descendants like any other view.
   */
  @NonNull
  public final Group gpTradeSentiment;

  @NonNull
  public final ImageView ivTradeSentimentTips;

  @NonNull
  public final TextView tvSentimentBuyValue;

  @NonNull
  public final TextView tvSentimentSellValue;

  @NonNull
  public final TextView tvTradeSentiment;

  private IncludeKlineChartTradeSentimentBinding(@NonNull View rootView,
      @NonNull AuComparativeBarChart auBarChart, @NonNull Group gpTradeSentiment,
      @NonNull ImageView ivTradeSentimentTips, @NonNull TextView tvSentimentBuyValue,
      @NonNull TextView tvSentimentSellValue, @NonNull TextView tvTradeSentiment) {
    this.rootView = rootView;
    this.auBarChart = auBarChart;
    this.gpTradeSentiment = gpTradeSentiment;
    this.ivTradeSentimentTips = ivTradeSentimentTips;
    this.tvSentimentBuyValue = tvSentimentBuyValue;
    this.tvSentimentSellValue = tvSentimentSellValue;
    this.tvTradeSentiment = tvTradeSentiment;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent because the views are attached straight to it; there is no overload without
   * one.
   */
  @NonNull
  public static IncludeKlineChartTradeSentimentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check, since @NonNull is not enforced at run time; fails with the message
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflated views are added to parent immediately.
    inflater.inflate(R.layout.include_kline_chart_trade_sentiment, parent);
    // parent becomes the binding's root because the layout's views sit directly inside it.
    return bind(parent);
  }

  @NonNull
  public static IncludeKlineChartTradeSentimentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it on the missing view.
    int id;
    missingId: {
      // auBarChart is looked up first. A tree missing both it and tvTradeSentiment fails naming
      // auBarChart.
      id = R.id.auBarChart;
      AuComparativeBarChart auBarChart = (AuComparativeBarChart) ViewBindings.findChildViewById(rootView, id);
      if (auBarChart == null) {
        break missingId;
      }

      id = R.id.gpTradeSentiment;
      Group gpTradeSentiment = (Group) ViewBindings.findChildViewById(rootView, id);
      if (gpTradeSentiment == null) {
        break missingId;
      }

      id = R.id.ivTradeSentimentTips;
      ImageView ivTradeSentimentTips = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTradeSentimentTips == null) {
        break missingId;
      }

      id = R.id.tvSentimentBuyValue;
      TextView tvSentimentBuyValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSentimentBuyValue == null) {
        break missingId;
      }

      id = R.id.tvSentimentSellValue;
      TextView tvSentimentSellValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSentimentSellValue == null) {
        break missingId;
      }

      id = R.id.tvTradeSentiment;
      TextView tvTradeSentiment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTradeSentiment == null) {
        break missingId;
      }

      // rootView is stored without a cast, so parent can be any View type.
      return new IncludeKlineChartTradeSentimentBinding(rootView, auBarChart, gpTradeSentiment,
          ivTradeSentimentTips, tvSentimentBuyValue, tvSentimentSellValue, tvTradeSentiment);
    }
    // Only a break gets here; the message carries the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
