/*
 * Gives typed access to the views of the fragment_kline_perpetual_details layout, whose root is a
 * SmartRefreshLayout holding a SkeletonView and 28 TextViews. inflate builds the view tree and
 * hands it to bind. bind takes the root by cast, then looks up 29 children one after another by
 * id, and constructs the binding only once all of them are found. Every public field is final and
 * set once, so an instance reflects one inflated tree for its whole life.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.trade.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each field is filled by bind from the same tree, so all views belong to one inflation. A new
 * inflate or bind call yields a separate instance rather than updating this one.
 */
public final class FragmentKlinePerpetualDetailsBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Holds the same object as rootView. bind casts the root rather than searching for it, so this
   * field is a second, public name for the root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Looked up first among the children, so a layout without it fails bind before any TextView is
   * checked.
   */
  @NonNull
  public final SkeletonView skeletonView;

  /**
   * The 28 TextView fields are declared, looked up and passed to the constructor in the same
   * alphabetical order of their ids, which is also the order in which a missing one is discovered.
   */
  @NonNull
  public final TextView tvBillingCycleLabel;

  @NonNull
  public final TextView tvBillingCycleTimeValue;

  @NonNull
  public final TextView tvBillingCycleValue;

  @NonNull
  public final TextView tvCurrentFundingRateLabel;

  @NonNull
  public final TextView tvCurrentFundingRateValue;

  @NonNull
  public final TextView tvFeesSectionTitle;

  @NonNull
  public final TextView tvForcedLiquidationFeeLabel;

  @NonNull
  public final TextView tvForcedLiquidationFeeValue;

  @NonNull
  public final TextView tvIndexPriceSourceLabel;

  @NonNull
  public final TextView tvIndexPriceSourceValue;

  @NonNull
  public final TextView tvInitialMarginLabel;

  @NonNull
  public final TextView tvInitialMarginRateLabel;

  @NonNull
  public final TextView tvInitialMarginRateSectionTitle;

  @NonNull
  public final TextView tvInitialMarginRateValue;

  @NonNull
  public final TextView tvInitialMarginValue;

  @NonNull
  public final TextView tvMaintenanceMarginLabel;

  @NonNull
  public final TextView tvMaintenanceMarginRateLabel;

  @NonNull
  public final TextView tvMaintenanceMarginRateValue;

  @NonNull
  public final TextView tvMaintenanceMarginValue;

  @NonNull
  public final TextView tvMarkPriceLabel;

  @NonNull
  public final TextView tvMarkPriceValue;

  @NonNull
  public final TextView tvPerpBasicInfoTitle;

  @NonNull
  public final TextView tvSettlementCurrencyLabel;

  @NonNull
  public final TextView tvSettlementCurrencyValue;

  @NonNull
  public final TextView tvSymbolNameLabel;

  @NonNull
  public final TextView tvSymbolNameValue;

  @NonNull
  public final TextView tvTradingFeeLabel;

  @NonNull
  public final TextView tvTradingFeeValue;

  private FragmentKlinePerpetualDetailsBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull SkeletonView skeletonView,
      @NonNull TextView tvBillingCycleLabel, @NonNull TextView tvBillingCycleTimeValue,
      @NonNull TextView tvBillingCycleValue, @NonNull TextView tvCurrentFundingRateLabel,
      @NonNull TextView tvCurrentFundingRateValue, @NonNull TextView tvFeesSectionTitle,
      @NonNull TextView tvForcedLiquidationFeeLabel,
      @NonNull TextView tvForcedLiquidationFeeValue,
      @NonNull TextView tvIndexPriceSourceLabel, @NonNull TextView tvIndexPriceSourceValue,
      @NonNull TextView tvInitialMarginLabel, @NonNull TextView tvInitialMarginRateLabel,
      @NonNull TextView tvInitialMarginRateSectionTitle,
      @NonNull TextView tvInitialMarginRateValue, @NonNull TextView tvInitialMarginValue,
      @NonNull TextView tvMaintenanceMarginLabel,
      @NonNull TextView tvMaintenanceMarginRateLabel,
      @NonNull TextView tvMaintenanceMarginRateValue,
      @NonNull TextView tvMaintenanceMarginValue, @NonNull TextView tvMarkPriceLabel,
      @NonNull TextView tvMarkPriceValue, @NonNull TextView tvPerpBasicInfoTitle,
      @NonNull TextView tvSettlementCurrencyLabel, @NonNull TextView tvSettlementCurrencyValue,
      @NonNull TextView tvSymbolNameLabel, @NonNull TextView tvSymbolNameValue,
      @NonNull TextView tvTradingFeeLabel, @NonNull TextView tvTradingFeeValue) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.skeletonView = skeletonView;
    this.tvBillingCycleLabel = tvBillingCycleLabel;
    this.tvBillingCycleTimeValue = tvBillingCycleTimeValue;
    this.tvBillingCycleValue = tvBillingCycleValue;
    this.tvCurrentFundingRateLabel = tvCurrentFundingRateLabel;
    this.tvCurrentFundingRateValue = tvCurrentFundingRateValue;
    this.tvFeesSectionTitle = tvFeesSectionTitle;
    this.tvForcedLiquidationFeeLabel = tvForcedLiquidationFeeLabel;
    this.tvForcedLiquidationFeeValue = tvForcedLiquidationFeeValue;
    this.tvIndexPriceSourceLabel = tvIndexPriceSourceLabel;
    this.tvIndexPriceSourceValue = tvIndexPriceSourceValue;
    this.tvInitialMarginLabel = tvInitialMarginLabel;
    this.tvInitialMarginRateLabel = tvInitialMarginRateLabel;
    this.tvInitialMarginRateSectionTitle = tvInitialMarginRateSectionTitle;
    this.tvInitialMarginRateValue = tvInitialMarginRateValue;
    this.tvInitialMarginValue = tvInitialMarginValue;
    this.tvMaintenanceMarginLabel = tvMaintenanceMarginLabel;
    this.tvMaintenanceMarginRateLabel = tvMaintenanceMarginRateLabel;
    this.tvMaintenanceMarginRateValue = tvMaintenanceMarginRateValue;
    this.tvMaintenanceMarginValue = tvMaintenanceMarginValue;
    this.tvMarkPriceLabel = tvMarkPriceLabel;
    this.tvMarkPriceValue = tvMarkPriceValue;
    this.tvPerpBasicInfoTitle = tvPerpBasicInfoTitle;
    this.tvSettlementCurrencyLabel = tvSettlementCurrencyLabel;
    this.tvSettlementCurrencyValue = tvSettlementCurrencyValue;
    this.tvSymbolNameLabel = tvSymbolNameLabel;
    this.tvSymbolNameValue = tvSymbolNameValue;
    this.tvTradingFeeLabel = tvTradingFeeLabel;
    this.tvTradingFeeValue = tvTradingFeeValue;
  }

  /**
   * The return type narrows ViewBinding's View to SmartRefreshLayout, so callers can use
   * refresh-layout methods on the root without a cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKlinePerpetualDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so attributes such as
    // layout_width on the root element are dropped until a container supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKlinePerpetualDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that parent only supplies layout params here. The attach
    // happens on the next lines, so parent must not be null when attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_kline_perpetual_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentKlinePerpetualDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Leaving this block by break skips the return and falls through to the throw, with id naming
    // the lookup that failed. Normal completion always returns.
    missingId: {
      // The root is taken by cast rather than by id because findChildViewById searches below
      // rootView, not rootView itself. A root of any other type throws ClassCastException here,
      // before any lookup.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.skeletonView;
      // If the id exists but belongs to a view of another class, this cast throws
      // ClassCastException instead of the missing-view NullPointerException.
      SkeletonView skeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      // When several views are missing, only the first in this sequence is reported. With both
      // tvBillingCycleLabel and tvTradingFeeValue absent, bind breaks here, the message names
      // tvBillingCycleLabel, and the later lookups never run.
      id = R.id.tvBillingCycleLabel;
      TextView tvBillingCycleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBillingCycleLabel == null) {
        break missingId;
      }

      // Each step assigns id before its lookup, so at a break id holds exactly the id just
      // searched for. Moving the assignment after the lookup would report the previous view
      // instead.
      id = R.id.tvBillingCycleTimeValue;
      TextView tvBillingCycleTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBillingCycleTimeValue == null) {
        break missingId;
      }

      id = R.id.tvBillingCycleValue;
      TextView tvBillingCycleValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBillingCycleValue == null) {
        break missingId;
      }

      id = R.id.tvCurrentFundingRateLabel;
      TextView tvCurrentFundingRateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentFundingRateLabel == null) {
        break missingId;
      }

      id = R.id.tvCurrentFundingRateValue;
      TextView tvCurrentFundingRateValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentFundingRateValue == null) {
        break missingId;
      }

      id = R.id.tvFeesSectionTitle;
      TextView tvFeesSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeesSectionTitle == null) {
        break missingId;
      }

      id = R.id.tvForcedLiquidationFeeLabel;
      TextView tvForcedLiquidationFeeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForcedLiquidationFeeLabel == null) {
        break missingId;
      }

      id = R.id.tvForcedLiquidationFeeValue;
      TextView tvForcedLiquidationFeeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForcedLiquidationFeeValue == null) {
        break missingId;
      }

      id = R.id.tvIndexPriceSourceLabel;
      TextView tvIndexPriceSourceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIndexPriceSourceLabel == null) {
        break missingId;
      }

      id = R.id.tvIndexPriceSourceValue;
      TextView tvIndexPriceSourceValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIndexPriceSourceValue == null) {
        break missingId;
      }

      id = R.id.tvInitialMarginLabel;
      TextView tvInitialMarginLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInitialMarginLabel == null) {
        break missingId;
      }

      id = R.id.tvInitialMarginRateLabel;
      TextView tvInitialMarginRateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInitialMarginRateLabel == null) {
        break missingId;
      }

      id = R.id.tvInitialMarginRateSectionTitle;
      TextView tvInitialMarginRateSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInitialMarginRateSectionTitle == null) {
        break missingId;
      }

      id = R.id.tvInitialMarginRateValue;
      TextView tvInitialMarginRateValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInitialMarginRateValue == null) {
        break missingId;
      }

      id = R.id.tvInitialMarginValue;
      TextView tvInitialMarginValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInitialMarginValue == null) {
        break missingId;
      }

      id = R.id.tvMaintenanceMarginLabel;
      TextView tvMaintenanceMarginLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceMarginLabel == null) {
        break missingId;
      }

      id = R.id.tvMaintenanceMarginRateLabel;
      TextView tvMaintenanceMarginRateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceMarginRateLabel == null) {
        break missingId;
      }

      id = R.id.tvMaintenanceMarginRateValue;
      TextView tvMaintenanceMarginRateValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceMarginRateValue == null) {
        break missingId;
      }

      id = R.id.tvMaintenanceMarginValue;
      TextView tvMaintenanceMarginValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceMarginValue == null) {
        break missingId;
      }

      id = R.id.tvMarkPriceLabel;
      TextView tvMarkPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPriceLabel == null) {
        break missingId;
      }

      // Worked case: if only tvMarkPriceValue is absent, the skeleton view and the first 20
      // TextViews resolve, this 22nd lookup returns null, and the break leaves id equal to
      // R.id.tvMarkPriceValue. The last seven lookups are skipped, and the thrown message ends in
      // id/tvMarkPriceValue.
      id = R.id.tvMarkPriceValue;
      TextView tvMarkPriceValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPriceValue == null) {
        break missingId;
      }

      id = R.id.tvPerpBasicInfoTitle;
      TextView tvPerpBasicInfoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPerpBasicInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvSettlementCurrencyLabel;
      TextView tvSettlementCurrencyLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettlementCurrencyLabel == null) {
        break missingId;
      }

      id = R.id.tvSettlementCurrencyValue;
      TextView tvSettlementCurrencyValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSettlementCurrencyValue == null) {
        break missingId;
      }

      id = R.id.tvSymbolNameLabel;
      TextView tvSymbolNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolNameLabel == null) {
        break missingId;
      }

      id = R.id.tvSymbolNameValue;
      TextView tvSymbolNameValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolNameValue == null) {
        break missingId;
      }

      id = R.id.tvTradingFeeLabel;
      TextView tvTradingFeeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTradingFeeLabel == null) {
        break missingId;
      }

      // This is the 29th and last lookup; reaching the return below means every child id resolved.
      id = R.id.tvTradingFeeValue;
      TextView tvTradingFeeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTradingFeeValue == null) {
        break missingId;
      }

      // (SmartRefreshLayout) rootView repeats the cast from the top of the block, so rootView and
      // refreshLayout hold one view. The arguments must follow the constructor's parameter order
      // exactly: most of them are TextViews, and a swap would compile without error while binding
      // the wrong views.
      return new FragmentKlinePerpetualDetailsBinding((SmartRefreshLayout) rootView, refreshLayout,
          skeletonView, tvBillingCycleLabel, tvBillingCycleTimeValue, tvBillingCycleValue,
          tvCurrentFundingRateLabel, tvCurrentFundingRateValue, tvFeesSectionTitle,
          tvForcedLiquidationFeeLabel, tvForcedLiquidationFeeValue, tvIndexPriceSourceLabel,
          tvIndexPriceSourceValue, tvInitialMarginLabel, tvInitialMarginRateLabel,
          tvInitialMarginRateSectionTitle, tvInitialMarginRateValue, tvInitialMarginValue,
          tvMaintenanceMarginLabel, tvMaintenanceMarginRateLabel, tvMaintenanceMarginRateValue,
          tvMaintenanceMarginValue, tvMarkPriceLabel, tvMarkPriceValue, tvPerpBasicInfoTitle,
          tvSettlementCurrencyLabel, tvSettlementCurrencyValue, tvSymbolNameLabel,
          tvSymbolNameValue, tvTradingFeeLabel, tvTradingFeeValue);
    }
    // getResourceName returns the full name in package:type/entry form, for example ending in
    // id/tvTradingFeeValue when the last lookup fails. The failure is thrown as a
    // NullPointerException rather than returned as null, so callers never receive a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
