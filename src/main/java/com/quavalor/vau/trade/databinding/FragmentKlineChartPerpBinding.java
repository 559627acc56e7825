/*
 * Gives typed, checked access to every view in the perpetual-market kline chart layout, so callers
 * read fields instead of repeating id lookups. Control runs inflate, then bind, then the private
 * constructor. inflate loads R.layout.fragment_kline_chart_perp without attaching it and adds it
 * to the parent itself only when asked. bind looks up forty child views by id in a fixed order and
 * stops at the first one missing, throwing a NullPointerException that names that id. All fields
 * are final and are set once in the constructor, so an instance holds no mutable state of its own
 * beyond the views it points to.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.flexbox.FlexboxLayout;
import com.quavalor.vau.trade.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuDivider;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets generic helpers get the root through getRoot without knowing this
 * layout. The constructor is private, so every instance comes from bind, directly or through one
 * of the inflate overloads.
 */
public final class FragmentKlineChartPerpBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the supplied view to FrameLayout, so the
   * layout's top-level element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier barrierHeaderBottom;

  @NonNull
  public final Barrier barrierPirceEnd;

  @NonNull
  public final ConstraintLayout clChart;

  @NonNull
  public final LinearLayout clVolHeader;

  @NonNull
  public final FrameLayout flPerpMarketTabContent;

  @NonNull
  public final FlexboxLayout flexTradePrice;

  @NonNull
  public final FrameLayout klineContainer;

  @NonNull
  public final LinearLayout llHeaderContainer1;

  @NonNull
  public final LinearLayout llHeaderContainer2;

  @NonNull
  public final AppCompatImageView loadingView;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final AuTabLayout mTabLayout;

  /**
   * Typed as plain View because bind does no cast for this id, so any view class in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final View maskTop;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final Space spaceTipTopAnchor;

  @NonNull
  public final AuDivider splitKLine;

  @NonNull
  public final AuDivider splitView;

  @NonNull
  public final TextView tv1D;

  @NonNull
  public final TextView tv1DValue;

  @NonNull
  public final TextView tv30D;

  @NonNull
  public final TextView tv30DValue;

  @NonNull
  public final TextView tv7D;

  @NonNull
  public final TextView tv7DValue;

  @NonNull
  public final TextView tvBoardDiffPercent;

  @NonNull
  public final TextView tvBoardSellPrice;

  @NonNull
  public final TextView tvDayHigh;

  @NonNull
  public final TextView tvDayHighValue;

  @NonNull
  public final TextView tvDayLow;

  @NonNull
  public final TextView tvDayLowValue;

  @NonNull
  public final TextView tvDayVol;

  @NonNull
  public final TextView tvDayVolUnit;

  @NonNull
  public final TextView tvDayVolUnitValue;

  @NonNull
  public final TextView tvDayVolValue;

  @NonNull
  public final AppCompatTextView tvDragTip;

  @NonNull
  public final TextView tvPriceType;

  @NonNull
  public final TextView tvTradePriceLabel;

  @NonNull
  public final TextView tvTradePriceValue;

  /**
   * A ViewStub removes itself from its parent when inflated. After that, this field still points
   * at the detached stub, and calling inflate on it again throws IllegalStateException. Callers
   * should keep the view that inflate returns instead.
   */
  @NonNull
  public final ViewStub vsChartTipFloat;

  @NonNull
  public final ViewStub vsChartTipTop;

  private FragmentKlineChartPerpBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrierHeaderBottom, @NonNull Barrier barrierPirceEnd,
      @NonNull ConstraintLayout clChart, @NonNull LinearLayout clVolHeader,
      @NonNull FrameLayout flPerpMarketTabContent, @NonNull FlexboxLayout flexTradePrice,
      @NonNull FrameLayout klineContainer, @NonNull LinearLayout llHeaderContainer1,
      @NonNull LinearLayout llHeaderContainer2, @NonNull AppCompatImageView loadingView,
      @NonNull NestedScrollView mNestedScrollView, @NonNull AuTabLayout mTabLayout,
      @NonNull View maskTop, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull Space spaceTipTopAnchor, @NonNull AuDivider splitKLine, @NonNull AuDivider splitView,
      @NonNull TextView tv1D, @NonNull TextView tv1DValue, @NonNull TextView tv30D,
      @NonNull TextView tv30DValue, @NonNull TextView tv7D, @NonNull TextView tv7DValue,
      @NonNull TextView tvBoardDiffPercent, @NonNull TextView tvBoardSellPrice,
      @NonNull TextView tvDayHigh, @NonNull TextView tvDayHighValue, @NonNull TextView tvDayLow,
      @NonNull TextView tvDayLowValue, @NonNull TextView tvDayVol, @NonNull TextView tvDayVolUnit,
      @NonNull TextView tvDayVolUnitValue, @NonNull TextView tvDayVolValue,
      @NonNull AppCompatTextView tvDragTip, @NonNull TextView tvPriceType,
      @NonNull TextView tvTradePriceLabel, @NonNull TextView tvTradePriceValue,
      @NonNull ViewStub vsChartTipFloat, @NonNull ViewStub vsChartTipTop) {
    // Parameter order must match the argument list in bind exactly. Most parameters share the
    // TextView type, so swapping two of them still compiles but quietly wires a label or value to
    // the wrong field.
    this.rootView = rootView;
    this.barrierHeaderBottom = barrierHeaderBottom;
    this.barrierPirceEnd = barrierPirceEnd;
    this.clChart = clChart;
    this.clVolHeader = clVolHeader;
    this.flPerpMarketTabContent = flPerpMarketTabContent;
    this.flexTradePrice = flexTradePrice;
    this.klineContainer = klineContainer;
    this.llHeaderContainer1 = llHeaderContainer1;
    this.llHeaderContainer2 = llHeaderContainer2;
    this.loadingView = loadingView;
    this.mNestedScrollView = mNestedScrollView;
    this.mTabLayout = mTabLayout;
    this.maskTop = maskTop;
    this.smartRefreshLayout = smartRefreshLayout;
    this.spaceTipTopAnchor = spaceTipTopAnchor;
    this.splitKLine = splitKLine;
    this.splitView = splitView;
    this.tv1D = tv1D;
    this.tv1DValue = tv1DValue;
    this.tv30D = tv30D;
    this.tv30DValue = tv30DValue;
    this.tv7D = tv7D;
    this.tv7DValue = tv7DValue;
    this.tvBoardDiffPercent = tvBoardDiffPercent;
    this.tvBoardSellPrice = tvBoardSellPrice;
    this.tvDayHigh = tvDayHigh;
    this.tvDayHighValue = tvDayHighValue;
    this.tvDayLow = tvDayLow;
    this.tvDayLowValue = tvDayLowValue;
    this.tvDayVol = tvDayVol;
    this.tvDayVolUnit = tvDayVolUnit;
    this.tvDayVolUnitValue = tvDayVolUnitValue;
    this.tvDayVolValue = tvDayVolValue;
    this.tvDragTip = tvDragTip;
    this.tvPriceType = tvPriceType;
    this.tvTradePriceLabel = tvTradePriceLabel;
    this.tvTradePriceValue = tvTradePriceValue;
    this.vsChartTipFloat = vsChartTipFloat;
    this.vsChartTipTop = vsChartTipTop;
  }

  /**
   * Returns the same view object that was handed to bind. No new view is created or looked up
   * here.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent. LayoutInflater then has no container to build layout params from, so the
   * root's layout_* attributes are not applied until the caller adds the view somewhere.
   */
  @NonNull
  public static FragmentKlineChartPerpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKlineChartPerpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, because with true it returns the parent rather than
    // the inflated root, and bind needs the root. The parent is still passed so the root's layout
    // params are built for that container. If attachToParent is true while parent is null, the
    // addView call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_kline_chart_perp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the top of this layout, or at least a view whose descendants carry all
   * forty ids with the matching view types. It works on an already inflated hierarchy, so it can
   * also wrap a view obtained some other way.
   */
  @NonNull
  public static FragmentKlineChartPerpBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup. After a break, it still names the view that was not
    // found, which the error message after the block relies on.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. The only normal
    // exit is the return at its end, so reaching the code after the block always means some view
    // was missing.
    missingId: {
      id = R.id.barrierHeaderBottom;
      // findChildViewById searches the descendants of rootView for the id. The cast throws
      // ClassCastException if the id belongs to a view of another class, which is a different
      // failure from the missing-id error.
      Barrier barrierHeaderBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierHeaderBottom == null) {
        break missingId;
      }

      id = R.id.barrierPirceEnd;
      Barrier barrierPirceEnd = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierPirceEnd == null) {
        break missingId;
      }

      id = R.id.clChart;
      ConstraintLayout clChart = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clChart == null) {
        break missingId;
      }

      id = R.id.clVolHeader;
      LinearLayout clVolHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clVolHeader == null) {
        break missingId;
      }

      id = R.id.flPerpMarketTabContent;
      FrameLayout flPerpMarketTabContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPerpMarketTabContent == null) {
        break missingId;
      }

      id = R.id.flexTradePrice;
      FlexboxLayout flexTradePrice = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (flexTradePrice == null) {
        break missingId;
      }

      // The resource id uses an underscore name, kline_container, while the field is camelCase.
      // Renaming the id in the layout means changing this lookup too.
      id = R.id.kline_container;
      FrameLayout klineContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (klineContainer == null) {
        break missingId;
      }

      id = R.id.llHeaderContainer1;
      LinearLayout llHeaderContainer1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHeaderContainer1 == null) {
        break missingId;
      }

      id = R.id.llHeaderContainer2;
      LinearLayout llHeaderContainer2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHeaderContainer2 == null) {
        break missingId;
      }

      id = R.id.loadingView;
      AppCompatImageView loadingView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mNestedScrollView;
      NestedScrollView mNestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mNestedScrollView == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      AuTabLayout mTabLayout = (AuTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.maskTop;
      // No cast here, matching the plain View type of the field, so only absence of the id can
      // fail this step.
      View maskTop = ViewBindings.findChildViewById(rootView, id);
      if (maskTop == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.spaceTipTopAnchor;
      Space spaceTipTopAnchor = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceTipTopAnchor == null) {
        break missingId;
      }

      id = R.id.splitKLine;
      AuDivider splitKLine = (AuDivider) ViewBindings.findChildViewById(rootView, id);
      if (splitKLine == null) {
        break missingId;
      }

      id = R.id.splitView;
      AuDivider splitView = (AuDivider) ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.tv1D;
      TextView tv1D = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1D == null) {
        break missingId;
      }

      id = R.id.tv1DValue;
      TextView tv1DValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1DValue == null) {
        break missingId;
      }

      id = R.id.tv30D;
      TextView tv30D = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv30D == null) {
        break missingId;
      }

      id = R.id.tv30DValue;
      TextView tv30DValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv30DValue == null) {
        break missingId;
      }

      id = R.id.tv7D;
      TextView tv7D = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv7D == null) {
        break missingId;
      }

      id = R.id.tv7DValue;
      TextView tv7DValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv7DValue == null) {
        break missingId;
      }

      id = R.id.tvBoardDiffPercent;
      TextView tvBoardDiffPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoardDiffPercent == null) {
        break missingId;
      }

      id = R.id.tvBoardSellPrice;
      TextView tvBoardSellPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoardSellPrice == null) {
        break missingId;
      }

      id = R.id.tvDayHigh;
      TextView tvDayHigh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayHigh == null) {
        break missingId;
      }

      id = R.id.tvDayHighValue;
      TextView tvDayHighValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayHighValue == null) {
        break missingId;
      }

      id = R.id.tvDayLow;
      TextView tvDayLow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayLow == null) {
        break missingId;
      }

      id = R.id.tvDayLowValue;
      TextView tvDayLowValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayLowValue == null) {
        break missingId;
      }

      id = R.id.tvDayVol;
      TextView tvDayVol = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayVol == null) {
        break missingId;
      }

      id = R.id.tvDayVolUnit;
      TextView tvDayVolUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayVolUnit == null) {
        break missingId;
      }

      id = R.id.tvDayVolUnitValue;
      TextView tvDayVolUnitValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayVolUnitValue == null) {
        break missingId;
      }

      id = R.id.tvDayVolValue;
      TextView tvDayVolValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayVolValue == null) {
        break missingId;
      }

      id = R.id.tvDragTip;
      AppCompatTextView tvDragTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDragTip == null) {
        break missingId;
      }

      id = R.id.tvPriceType;
      TextView tvPriceType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceType == null) {
        break missingId;
      }

      id = R.id.tvTradePriceLabel;
      TextView tvTradePriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTradePriceLabel == null) {
        break missingId;
      }

      id = R.id.tvTradePriceValue;
      TextView tvTradePriceValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTradePriceValue == null) {
        break missingId;
      }

      id = R.id.vsChartTipFloat;
      // Both ViewStub lookups need the stubs still in the hierarchy. Once a stub is inflated it is
      // removed from its parent. Binding that hierarchy afterwards would then reach the missing-id
      // path, unless the inflated content happens to carry the same id.
      ViewStub vsChartTipFloat = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsChartTipFloat == null) {
        break missingId;
      }

      id = R.id.vsChartTipTop;
      ViewStub vsChartTipTop = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsChartTipTop == null) {
        break missingId;
      }

      // The cast of rootView to FrameLayout happens only after all lookups succeed. A root of
      // another class that does contain every child therefore fails here with ClassCastException,
      // not with the missing-id message.
      return new FragmentKlineChartPerpBinding((FrameLayout) rootView, barrierHeaderBottom,
          barrierPirceEnd, clChart, clVolHeader, flPerpMarketTabContent, flexTradePrice,
          klineContainer, llHeaderContainer1, llHeaderContainer2, loadingView, mNestedScrollView,
          mTabLayout, maskTop, smartRefreshLayout, spaceTipTopAnchor, splitKLine, splitView, tv1D,
          tv1DValue, tv30D, tv30DValue, tv7D, tv7DValue, tvBoardDiffPercent, tvBoardSellPrice,
          tvDayHigh, tvDayHighValue, tvDayLow, tvDayLowValue, tvDayVol, tvDayVolUnit,
          tvDayVolUnitValue, tvDayVolValue, tvDragTip, tvPriceType, tvTradePriceLabel,
          tvTradePriceValue, vsChartTipFloat, vsChartTipTop);
    }
    // Turns the numeric id into its full resource name of the form package:type/entry. For
    // example, if the tvDayLow lookup returned null, id still holds R.id.tvDayLow and the message
    // ends with id/tvDayLow.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning null or a partly filled binding, means callers never see
    // a binding with a null field. The message names only the first missing view in lookup order,
    // even if later ones are missing as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
