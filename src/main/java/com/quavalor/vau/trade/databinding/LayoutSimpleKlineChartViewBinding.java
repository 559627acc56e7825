/*
 * Binds the simple k-line chart, whose layout is inflated directly into a caller's container
 * rather than having its own root. inflate attaches the content to parent and binds against
 * parent, which getRoot then returns. bind requires seven views: the chart, the current-price and
 * highlighting overlays, the business-info view, a loading image and two ViewStubs. It throws
 * naming the first one that is missing.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.fragment.kchart.biz.BizInfoKLineView;
import com.torrovo.kline.TradingChartView;
import com.torrovo.kline.widget.KLineCurrentPriceView;
import com.torrovo.kline.widget.MainHighlightingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSimpleKlineChartViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final KLineCurrentPriceView currentPriceView;

  @NonNull
  public final MainHighlightingView highlightingView;

  @NonNull
  public final TradingChartView kCharView;

  @NonNull
  public final BizInfoKLineView klineBizRootView;

  @NonNull
  public final AppCompatImageView loadingView;

  /**
   * Holds the stub itself, not its inflated content; inflating a ViewStub removes it from its
   * parent, so afterwards this reference is no longer in the tree.
   */
  @NonNull
  public final ViewStub vsChartTipFloat;

  @NonNull
  public final ViewStub vsNoData;

  private LayoutSimpleKlineChartViewBinding(@NonNull View rootView,
      @NonNull KLineCurrentPriceView currentPriceView,
      @NonNull MainHighlightingView highlightingView, @NonNull TradingChartView kCharView,
      @NonNull BizInfoKLineView klineBizRootView, @NonNull AppCompatImageView loadingView,
      @NonNull ViewStub vsChartTipFloat, @NonNull ViewStub vsNoData) {
    this.rootView = rootView;
    this.currentPriceView = currentPriceView;
    this.highlightingView = highlightingView;
    this.kCharView = kCharView;
    this.klineBizRootView = klineBizRootView;
    this.loadingView = loadingView;
    this.vsChartTipFloat = vsChartTipFloat;
    this.vsNoData = vsNoData;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleKlineChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the binding's root is parent itself.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so the returned view is ignored and
    // bind works on parent.
    inflater.inflate(R.layout.layout_simple_kline_chart_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSimpleKlineChartViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // XML IDs with underscores, such as current_price_view, map to camel-case fields; the R.id
      // name is what the error reports if this lookup fails.
      id = R.id.current_price_view;
      KLineCurrentPriceView currentPriceView = ViewBindings.findChildViewById(rootView, id);
      if (currentPriceView == null) {
        break missingId;
      }

      id = R.id.highlighting_view;
      MainHighlightingView highlightingView = ViewBindings.findChildViewById(rootView, id);
      if (highlightingView == null) {
        break missingId;
      }

      id = R.id.kCharView;
      TradingChartView kCharView = ViewBindings.findChildViewById(rootView, id);
      if (kCharView == null) {
        break missingId;
      }

      id = R.id.kline_biz_root_view;
      BizInfoKLineView klineBizRootView = ViewBindings.findChildViewById(rootView, id);
      if (klineBizRootView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      AppCompatImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.vsChartTipFloat;
      // A lookup by this ID finds a ViewStub only while the stub is still in the hierarchy,
      // because inflating a stub replaces it with its content.
      ViewStub vsChartTipFloat = ViewBindings.findChildViewById(rootView, id);
      if (vsChartTipFloat == null) {
        break missingId;
      }

      id = R.id.vsNoData;
      ViewStub vsNoData = ViewBindings.findChildViewById(rootView, id);
      if (vsNoData == null) {
        break missingId;
      }

      return new LayoutSimpleKlineChartViewBinding(rootView, currentPriceView, highlightingView,
          kCharView, klineBizRootView, loadingView, vsChartTipFloat, vsNoData);
    }
    // Reached via a break; id holds the first required ID that findChildViewById could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
