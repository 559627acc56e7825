/*
 * Holds typed references to every view in the landscape K-line chart layout, resolved once when
 * the binding is built. An instance comes from inflate, which creates the hierarchy from
 * R.layout.fragment_kline_chart_view_landscape and passes its root to bind, or from bind called
 * directly on a hierarchy that is already inflated. bind looks up each required id under the root
 * and either constructs the binding with all of them or throws, naming the first id it could not
 * find. Because of that, a binding that exists has no null fields, and callers reach the root
 * through getRoot.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.fragment.kchart.biz.BizInfoKLineView;
import com.quavalor.vau.trade.widget.LandKlineNestedScrollView;
import com.torrovo.kline.TradingChartView;
import com.torrovo.kline.biz.common.DrawViewWrapper;
import com.torrovo.kline.widget.KLineCurrentPriceView;
import com.torrovo.kline.widget.MainHighlightingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentKlineChartViewLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View chartContainerDivider;

  @NonNull
  public final RecyclerView chartTypeRecyclerView;

  @NonNull
  public final RelativeLayout chartTypeRecyclerViewContainer;

  @NonNull
  public final LandKlineNestedScrollView chartViewSv;

  @NonNull
  public final KLineCurrentPriceView currentView;

  @NonNull
  public final DrawViewWrapper drawView;

  @NonNull
  public final MainHighlightingView highlightingView;

  @NonNull
  public final ImageView ivSwitchToDrawing;

  @NonNull
  public final BizInfoKLineView klineBizRootView;

  @NonNull
  public final TradingChartView klineView;

  /**
   * Each ViewStub field refers to the stub placeholder. Once a stub is inflated, Android replaces
   * it in the hierarchy, so after that the field refers to a detached stub, not to the inflated
   * content.
   */
  @NonNull
  public final ViewStub mVsNoData;

  @NonNull
  public final ViewStub vsDrawToolBottomLayout;

  @NonNull
  public final ViewStub vsDrawToolTextBottomLayout;

  @NonNull
  public final ViewStub vsDrawToolsRightLayout;

  /**
   * Private, so instances can only come from bind, which has already checked every argument for
   * null; each argument is stored unchanged.
   */
  private FragmentKlineChartViewLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View chartContainerDivider, @NonNull RecyclerView chartTypeRecyclerView,
      @NonNull RelativeLayout chartTypeRecyclerViewContainer,
      @NonNull LandKlineNestedScrollView chartViewSv, @NonNull KLineCurrentPriceView currentView,
      @NonNull DrawViewWrapper drawView, @NonNull MainHighlightingView highlightingView,
      @NonNull ImageView ivSwitchToDrawing, @NonNull BizInfoKLineView klineBizRootView,
      @NonNull TradingChartView klineView, @NonNull ViewStub mVsNoData,
      @NonNull ViewStub vsDrawToolBottomLayout, @NonNull ViewStub vsDrawToolTextBottomLayout,
      @NonNull ViewStub vsDrawToolsRightLayout) {
    this.rootView = rootView;
    this.chartContainerDivider = chartContainerDivider;
    this.chartTypeRecyclerView = chartTypeRecyclerView;
    this.chartTypeRecyclerViewContainer = chartTypeRecyclerViewContainer;
    this.chartViewSv = chartViewSv;
    this.currentView = currentView;
    this.drawView = drawView;
    this.highlightingView = highlightingView;
    this.ivSwitchToDrawing = ivSwitchToDrawing;
    this.klineBizRootView = klineBizRootView;
    this.klineView = klineView;
    this.mVsNoData = mVsNoData;
    this.vsDrawToolBottomLayout = vsDrawToolBottomLayout;
    this.vsDrawToolTextBottomLayout = vsDrawToolTextBottomLayout;
    this.vsDrawToolsRightLayout = vsDrawToolsRightLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKlineChartViewLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKlineChartViewLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can create matching LayoutParams, but attachToRoot stays
    // false. Attaching is done by the explicit addView below, which keeps root pointing at the
    // layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_kline_chart_view_landscape, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; a null parent makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKlineChartViewLandscapeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block, which skips the constructor and falls
    // through to the throw with id still holding the id just tried. Lookups run in a fixed order,
    // so if both chartContainer_divider and klineView were absent, the divider is the one
    // reported.
    missingId: {
      id = R.id.chartContainer_divider;
      // findChildViewById searches the root's descendants, not the root view itself.
      View chartContainerDivider = ViewBindings.findChildViewById(rootView, id);
      if (chartContainerDivider == null) {
        break missingId;
      }

      id = R.id.chartTypeRecyclerView;
      RecyclerView chartTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chartTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.chartTypeRecyclerView_container;
      RelativeLayout chartTypeRecyclerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartTypeRecyclerViewContainer == null) {
        break missingId;
      }

      id = R.id.chart_view_sv;
      LandKlineNestedScrollView chartViewSv = ViewBindings.findChildViewById(rootView, id);
      if (chartViewSv == null) {
        break missingId;
      }

      id = R.id.current_view;
      KLineCurrentPriceView currentView = ViewBindings.findChildViewById(rootView, id);
      if (currentView == null) {
        break missingId;
      }

      id = R.id.drawView;
      DrawViewWrapper drawView = ViewBindings.findChildViewById(rootView, id);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.highlighting_view;
      MainHighlightingView highlightingView = ViewBindings.findChildViewById(rootView, id);
      if (highlightingView == null) {
        break missingId;
      }

      id = R.id.ivSwitchToDrawing;
      ImageView ivSwitchToDrawing = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchToDrawing == null) {
        break missingId;
      }

      id = R.id.kline_biz_root_view;
      BizInfoKLineView klineBizRootView = ViewBindings.findChildViewById(rootView, id);
      if (klineBizRootView == null) {
        break missingId;
      }

      id = R.id.klineView;
      TradingChartView klineView = ViewBindings.findChildViewById(rootView, id);
      if (klineView == null) {
        break missingId;
      }

      id = R.id.mVsNoData;
      ViewStub mVsNoData = ViewBindings.findChildViewById(rootView, id);
      if (mVsNoData == null) {
        break missingId;
      }

      id = R.id.vsDrawToolBottomLayout;
      ViewStub vsDrawToolBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (vsDrawToolBottomLayout == null) {
        break missingId;
      }

      id = R.id.vsDrawToolTextBottomLayout;
      ViewStub vsDrawToolTextBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (vsDrawToolTextBottomLayout == null) {
        break missingId;
      }

      id = R.id.vsDrawToolsRightLayout;
      ViewStub vsDrawToolsRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (vsDrawToolsRightLayout == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentKlineChartViewLandscapeBinding((ConstraintLayout) rootView,
          chartContainerDivider, chartTypeRecyclerView, chartTypeRecyclerViewContainer, chartViewSv,
          currentView, drawView, highlightingView, ivSwitchToDrawing, klineBizRootView, klineView,
          mVsNoData, vsDrawToolBottomLayout, vsDrawToolTextBottomLayout, vsDrawToolsRightLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message names
    // the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
