/*
 * Gives typed, non-null access to the views of the portrait K-line chart layout. inflate builds
 * the hierarchy from R.layout.fragment_kline_chart_view_portrait and hands its root to bind; bind
 * can also be called on a root that was inflated elsewhere. bind resolves sixteen ids one after
 * another beneath the root, returns a binding only when every one is present, and otherwise throws
 * with the resource name of the first one missing. The private constructor just stores the
 * resolved views, and getRoot returns the ConstraintLayout root.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.fragment.kchart.biz.BizInfoKLineView;
import com.quavalor.vau.trade.widget.InterceptEventRecyclerView;
import com.torrovo.kline.TradingChartView;
import com.torrovo.kline.biz.common.DrawViewWrapper;
import com.torrovo.kline.widget.KLineCurrentPriceView;
import com.torrovo.kline.widget.MainHighlightingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentKlineChartViewPortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InterceptEventRecyclerView chartMainTypeRecyclerView;

  @NonNull
  public final InterceptEventRecyclerView chartSubTypeRecyclerView;

  @NonNull
  public final KLineCurrentPriceView currentView;

  @NonNull
  public final DrawViewWrapper drawView;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references, so changing this
   * view's visibility affects all of its members together.
   */
  @NonNull
  public final Group groupIndicatorSetting;

  @NonNull
  public final MainHighlightingView highlightingView;

  @NonNull
  public final InterceptEventRecyclerView intervalRecyclerView;

  @NonNull
  public final AppCompatImageView ivIndicatorSetting;

  @NonNull
  public final AppCompatImageView ivKlineUsTimeSwitch;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivSwitchToDrawing;

  @NonNull
  public final BizInfoKLineView klineBizRootView;

  @NonNull
  public final TradingChartView klineView;

  @NonNull
  public final View viewPlaceHolder;

  @NonNull
  public final View viewSplit;

  /**
   * Holds the stub itself. After ViewStub.inflate the stub leaves the hierarchy, so the inflated
   * view has to be taken from the inflate return value, not from this field.
   */
  @NonNull
  public final ViewStub vsNoData;

  /**
   * Only bind calls this, after confirming each argument is non-null.
   */
  private FragmentKlineChartViewPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull InterceptEventRecyclerView chartMainTypeRecyclerView,
      @NonNull InterceptEventRecyclerView chartSubTypeRecyclerView,
      @NonNull KLineCurrentPriceView currentView, @NonNull DrawViewWrapper drawView,
      @NonNull Group groupIndicatorSetting, @NonNull MainHighlightingView highlightingView,
      @NonNull InterceptEventRecyclerView intervalRecyclerView,
      @NonNull AppCompatImageView ivIndicatorSetting,
      @NonNull AppCompatImageView ivKlineUsTimeSwitch, @NonNull AppCompatImageView ivSetting,
      @NonNull AppCompatImageView ivSwitchToDrawing, @NonNull BizInfoKLineView klineBizRootView,
      @NonNull TradingChartView klineView, @NonNull View viewPlaceHolder, @NonNull View viewSplit,
      @NonNull ViewStub vsNoData) {
    this.rootView = rootView;
    this.chartMainTypeRecyclerView = chartMainTypeRecyclerView;
    this.chartSubTypeRecyclerView = chartSubTypeRecyclerView;
    this.currentView = currentView;
    this.drawView = drawView;
    this.groupIndicatorSetting = groupIndicatorSetting;
    this.highlightingView = highlightingView;
    this.intervalRecyclerView = intervalRecyclerView;
    this.ivIndicatorSetting = ivIndicatorSetting;
    this.ivKlineUsTimeSwitch = ivKlineUsTimeSwitch;
    this.ivSetting = ivSetting;
    this.ivSwitchToDrawing = ivSwitchToDrawing;
    this.klineBizRootView = klineBizRootView;
    this.klineView = klineView;
    this.viewPlaceHolder = viewPlaceHolder;
    this.viewSplit = viewSplit;
    this.vsNoData = vsNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKlineChartViewPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKlineChartViewPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false even when a parent is given: the parent then only supplies
    // LayoutParams, and the returned view stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_kline_chart_view_portrait, parent, false);
    if (attachToParent) {
      // This is the only place the parent is used as a container, and a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKlineChartViewPortraitBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // A failed lookup jumps out of this labelled block to the throw below, where id still holds
    // the id that failed. The order of the lookups therefore decides which id is reported when
    // several are absent: chartMainTypeRecyclerView is checked first and vsNoData last.
    missingId: {
      id = R.id.chartMainTypeRecyclerView;
      // The search covers the root's descendants only, so an id that belongs to the root itself
      // would not be found here.
      InterceptEventRecyclerView chartMainTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chartMainTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.chartSubTypeRecyclerView;
      InterceptEventRecyclerView chartSubTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chartSubTypeRecyclerView == null) {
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

      id = R.id.groupIndicatorSetting;
      // A Group is itself a child view of the ConstraintLayout, so it is found and null-checked
      // like the other views.
      Group groupIndicatorSetting = ViewBindings.findChildViewById(rootView, id);
      if (groupIndicatorSetting == null) {
        break missingId;
      }

      id = R.id.highlighting_view;
      MainHighlightingView highlightingView = ViewBindings.findChildViewById(rootView, id);
      if (highlightingView == null) {
        break missingId;
      }

      id = R.id.intervalRecyclerView;
      InterceptEventRecyclerView intervalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (intervalRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivIndicatorSetting;
      AppCompatImageView ivIndicatorSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicatorSetting == null) {
        break missingId;
      }

      id = R.id.ivKlineUsTimeSwitch;
      AppCompatImageView ivKlineUsTimeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivKlineUsTimeSwitch == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivSwitchToDrawing;
      AppCompatImageView ivSwitchToDrawing = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.viewPlaceHolder;
      View viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      id = R.id.viewSplit;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      id = R.id.vsNoData;
      ViewStub vsNoData = ViewBindings.findChildViewById(rootView, id);
      if (vsNoData == null) {
        break missingId;
      }

      // Runs only when all sixteen views were found; the root is cast to ConstraintLayout here,
      // and a different root type throws ClassCastException instead of the missing-id error.
      return new FragmentKlineChartViewPortraitBinding((ConstraintLayout) rootView,
          chartMainTypeRecyclerView, chartSubTypeRecyclerView, currentView, drawView,
          groupIndicatorSetting, highlightingView, intervalRecyclerView, ivIndicatorSetting,
          ivKlineUsTimeSwitch, ivSetting, ivSwitchToDrawing, klineBizRootView, klineView,
          viewPlaceHolder, viewSplit, vsNoData);
    }
    // Converts the failing id to its resource name so that the exception text identifies the view
    // by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
