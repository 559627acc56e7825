/*
 * Binds the views of the fragment_kline_trading_rules layout to typed fields so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * looks up each required child by id in a fixed order and calls the private constructor only once
 * every lookup has succeeded. The first id that is not found becomes a NullPointerException naming
 * that resource. The root must be a SmartRefreshLayout, and that same object is exposed both
 * through getRoot and through the refreshLayout field.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.trade.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once by bind, so a binding reflects the view tree as it stood when
 * bind ran; views replaced later are not picked up.
 */
public final class FragmentKlineTradingRulesBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot to satisfy ViewBinding; it is the same instance as
   * refreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * The eight DashLineTextView fields from here to labelMinimumPriceChange are all required: bind
   * fails if any id is absent, and a view of another class under one of these ids fails the cast.
   */
  @NonNull
  public final DashLineTextView labelContractSize;

  @NonNull
  public final DashLineTextView labelLeverage;

  @NonNull
  public final DashLineTextView labelLimitPriceCapFloorRatio;

  @NonNull
  public final DashLineTextView labelMaxLimitOrderQuantity;

  @NonNull
  public final DashLineTextView labelMaxMarketOrderQuantity;

  @NonNull
  public final DashLineTextView labelMaximumOpenOrderQuantity;

  @NonNull
  public final DashLineTextView labelMinimumOrderAmount;

  @NonNull
  public final DashLineTextView labelMinimumPriceChange;

  /**
   * Found by id under the root; bind casts without checking, so a view with this id of another
   * class gives a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Not looked up by id: bind casts the root itself, so this field always holds the same object as
   * rootView.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SkeletonView skeletonView;

  /**
   * The ten TextView fields from here to tvTradingRulesNote are declared as plain TextView, so any
   * TextView subclass in the layout satisfies the cast in bind.
   */
  @NonNull
  public final TextView tvContractSize;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvLimitPriceCapFloorRatio;

  @NonNull
  public final TextView tvMaxLimitOrderQuantity;

  @NonNull
  public final TextView tvMaxMarketOrderQuantity;

  @NonNull
  public final TextView tvMaximumOpenOrderQuantity;

  @NonNull
  public final TextView tvMinimumOrderAmount;

  @NonNull
  public final TextView tvMinimumPriceChange;

  @NonNull
  public final TextView tvSymbolTitle;

  @NonNull
  public final TextView tvTradingRulesNote;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor only stores references and checks nothing itself.
   */
  private FragmentKlineTradingRulesBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull DashLineTextView labelContractSize, @NonNull DashLineTextView labelLeverage,
      @NonNull DashLineTextView labelLimitPriceCapFloorRatio,
      @NonNull DashLineTextView labelMaxLimitOrderQuantity,
      @NonNull DashLineTextView labelMaxMarketOrderQuantity,
      @NonNull DashLineTextView labelMaximumOpenOrderQuantity,
      @NonNull DashLineTextView labelMinimumOrderAmount,
      @NonNull DashLineTextView labelMinimumPriceChange, @NonNull ConstraintLayout main,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull SkeletonView skeletonView,
      @NonNull TextView tvContractSize, @NonNull TextView tvLeverage,
      @NonNull TextView tvLimitPriceCapFloorRatio, @NonNull TextView tvMaxLimitOrderQuantity,
      @NonNull TextView tvMaxMarketOrderQuantity, @NonNull TextView tvMaximumOpenOrderQuantity,
      @NonNull TextView tvMinimumOrderAmount, @NonNull TextView tvMinimumPriceChange,
      @NonNull TextView tvSymbolTitle, @NonNull TextView tvTradingRulesNote) {
    this.rootView = rootView;
    this.labelContractSize = labelContractSize;
    this.labelLeverage = labelLeverage;
    this.labelLimitPriceCapFloorRatio = labelLimitPriceCapFloorRatio;
    this.labelMaxLimitOrderQuantity = labelMaxLimitOrderQuantity;
    this.labelMaxMarketOrderQuantity = labelMaxMarketOrderQuantity;
    this.labelMaximumOpenOrderQuantity = labelMaximumOpenOrderQuantity;
    this.labelMinimumOrderAmount = labelMinimumOrderAmount;
    this.labelMinimumPriceChange = labelMinimumPriceChange;
    this.main = main;
    this.refreshLayout = refreshLayout;
    this.skeletonView = skeletonView;
    this.tvContractSize = tvContractSize;
    this.tvLeverage = tvLeverage;
    this.tvLimitPriceCapFloorRatio = tvLimitPriceCapFloorRatio;
    this.tvMaxLimitOrderQuantity = tvMaxLimitOrderQuantity;
    this.tvMaxMarketOrderQuantity = tvMaxMarketOrderQuantity;
    this.tvMaximumOpenOrderQuantity = tvMaximumOpenOrderQuantity;
    this.tvMinimumOrderAmount = tvMinimumOrderAmount;
    this.tvMinimumPriceChange = tvMinimumPriceChange;
    this.tvSymbolTitle = tvSymbolTitle;
    this.tvTradingRulesNote = tvTradingRulesNote;
  }

  /**
   * Narrows the ViewBinding return type to SmartRefreshLayout so callers need no cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent LayoutParams from its layout_* attributes
   * and is left unattached.
   */
  @NonNull
  public static FragmentKlineTradingRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKlineTradingRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams for the root, but attach is
    // always false here. Attaching happens separately below so that bind receives this layout's
    // root rather than the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.fragment_kline_trading_rules, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKlineTradingRulesBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, after a break, it still holds the id of the view that
    // was missing.
    int id;
    // Example: if the layout lacked tvLeverage, the lookups from labelContractSize through
    // tvContractSize succeed. Then id is set to R.id.tvLeverage, the lookup returns null, and the
    // break leaves the block with id unchanged, so the thrown message names tvLeverage.
    missingId: {
      id = R.id.labelContractSize;
      // findChildViewById searches beneath rootView, not the root itself. The cast runs before the
      // null check, so a view of the wrong class fails here with ClassCastException rather than
      // with the missing-id error.
      DashLineTextView labelContractSize = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelContractSize == null) {
        break missingId;
      }

      id = R.id.labelLeverage;
      DashLineTextView labelLeverage = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelLeverage == null) {
        break missingId;
      }

      id = R.id.labelLimitPriceCapFloorRatio;
      DashLineTextView labelLimitPriceCapFloorRatio = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelLimitPriceCapFloorRatio == null) {
        break missingId;
      }

      id = R.id.labelMaxLimitOrderQuantity;
      DashLineTextView labelMaxLimitOrderQuantity = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelMaxLimitOrderQuantity == null) {
        break missingId;
      }

      id = R.id.labelMaxMarketOrderQuantity;
      DashLineTextView labelMaxMarketOrderQuantity = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelMaxMarketOrderQuantity == null) {
        break missingId;
      }

      id = R.id.labelMaximumOpenOrderQuantity;
      DashLineTextView labelMaximumOpenOrderQuantity = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelMaximumOpenOrderQuantity == null) {
        break missingId;
      }

      id = R.id.labelMinimumOrderAmount;
      DashLineTextView labelMinimumOrderAmount = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelMinimumOrderAmount == null) {
        break missingId;
      }

      id = R.id.labelMinimumPriceChange;
      DashLineTextView labelMinimumPriceChange = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelMinimumPriceChange == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // The root is reused for refreshLayout instead of being looked up, so bind requires rootView
      // to be a SmartRefreshLayout; any other root fails this cast.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.skeletonView;
      SkeletonView skeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.tvContractSize;
      TextView tvContractSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContractSize == null) {
        break missingId;
      }

      id = R.id.tvLeverage;
      TextView tvLeverage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tvLimitPriceCapFloorRatio;
      TextView tvLimitPriceCapFloorRatio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLimitPriceCapFloorRatio == null) {
        break missingId;
      }

      id = R.id.tvMaxLimitOrderQuantity;
      TextView tvMaxLimitOrderQuantity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLimitOrderQuantity == null) {
        break missingId;
      }

      id = R.id.tvMaxMarketOrderQuantity;
      TextView tvMaxMarketOrderQuantity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxMarketOrderQuantity == null) {
        break missingId;
      }

      id = R.id.tvMaximumOpenOrderQuantity;
      TextView tvMaximumOpenOrderQuantity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaximumOpenOrderQuantity == null) {
        break missingId;
      }

      id = R.id.tvMinimumOrderAmount;
      TextView tvMinimumOrderAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinimumOrderAmount == null) {
        break missingId;
      }

      id = R.id.tvMinimumPriceChange;
      TextView tvMinimumPriceChange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinimumPriceChange == null) {
        break missingId;
      }

      id = R.id.tvSymbolTitle;
      TextView tvSymbolTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolTitle == null) {
        break missingId;
      }

      id = R.id.tvTradingRulesNote;
      TextView tvTradingRulesNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTradingRulesNote == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded; the root is cast again for the rootView
      // parameter, so it is the same object as refreshLayout.
      return new FragmentKlineTradingRulesBinding((SmartRefreshLayout) rootView, labelContractSize,
          labelLeverage, labelLimitPriceCapFloorRatio, labelMaxLimitOrderQuantity,
          labelMaxMarketOrderQuantity, labelMaximumOpenOrderQuantity, labelMinimumOrderAmount,
          labelMinimumPriceChange, main, refreshLayout, skeletonView, tvContractSize, tvLeverage,
          tvLimitPriceCapFloorRatio, tvMaxLimitOrderQuantity, tvMaxMarketOrderQuantity,
          tvMaximumOpenOrderQuantity, tvMinimumOrderAmount, tvMinimumPriceChange, tvSymbolTitle,
          tvTradingRulesNote);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even if later ones are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
