/*
 * Gives typed access to the eight children of the item_kline_risk_limit_tier layout under a
 * ConstraintLayout root: three DashLineTextView labels for maintenance margin rate, max leverage
 * and notional value, their three value texts, and a tier label and value text. The inflate
 * overloads create the root and pass it to bind, and bind can also be given a root inflated
 * elsewhere. bind resolves the children by id in declaration order, labels first, and throws on
 * the first one absent, so it returns only when all eight are found.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemKlineRiskLimitTierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under each label id must be a DashLineTextView, or bind fails with a
   * ClassCastException when storing it in its typed local.
   */
  @NonNull
  public final DashLineTextView labelMaintenanceMarginRate;

  @NonNull
  public final DashLineTextView labelMaxLeverage;

  @NonNull
  public final DashLineTextView labelNotionalValue;

  @NonNull
  public final TextView tvMaintenanceMarginRate;

  @NonNull
  public final TextView tvMaxLeverage;

  @NonNull
  public final TextView tvNotionalValue;

  @NonNull
  public final TextView tvTierLabel;

  @NonNull
  public final TextView tvTierValue;

  /**
   * Only bind calls this, after all eight child lookups returned non-null views.
   */
  private ItemKlineRiskLimitTierBinding(@NonNull ConstraintLayout rootView,
      @NonNull DashLineTextView labelMaintenanceMarginRate,
      @NonNull DashLineTextView labelMaxLeverage, @NonNull DashLineTextView labelNotionalValue,
      @NonNull TextView tvMaintenanceMarginRate, @NonNull TextView tvMaxLeverage,
      @NonNull TextView tvNotionalValue, @NonNull TextView tvTierLabel,
      @NonNull TextView tvTierValue) {
    this.rootView = rootView;
    this.labelMaintenanceMarginRate = labelMaintenanceMarginRate;
    this.labelMaxLeverage = labelMaxLeverage;
    this.labelNotionalValue = labelNotionalValue;
    this.tvMaintenanceMarginRate = tvMaintenanceMarginRate;
    this.tvMaxLeverage = tvMaxLeverage;
    this.tvNotionalValue = tvNotionalValue;
    this.tvTierLabel = tvTierLabel;
    this.tvTierValue = tvTierValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKlineRiskLimitTierBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKlineRiskLimitTierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; attaching
    // is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_kline_risk_limit_tier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKlineRiskLimitTierBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a failure reports the one that is missing.
    int id;
    // A null result at any step breaks to the throw; for example, if tvMaxLeverage is missing, the
    // first four lookups succeed and the fifth exits with id set to R.id.tvMaxLeverage.
    missingId: {
      id = R.id.labelMaintenanceMarginRate;
      DashLineTextView labelMaintenanceMarginRate = ViewBindings.findChildViewById(rootView, id);
      if (labelMaintenanceMarginRate == null) {
        break missingId;
      }

      id = R.id.labelMaxLeverage;
      DashLineTextView labelMaxLeverage = ViewBindings.findChildViewById(rootView, id);
      if (labelMaxLeverage == null) {
        break missingId;
      }

      id = R.id.labelNotionalValue;
      DashLineTextView labelNotionalValue = ViewBindings.findChildViewById(rootView, id);
      if (labelNotionalValue == null) {
        break missingId;
      }

      id = R.id.tvMaintenanceMarginRate;
      TextView tvMaintenanceMarginRate = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceMarginRate == null) {
        break missingId;
      }

      id = R.id.tvMaxLeverage;
      TextView tvMaxLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLeverage == null) {
        break missingId;
      }

      id = R.id.tvNotionalValue;
      TextView tvNotionalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNotionalValue == null) {
        break missingId;
      }

      id = R.id.tvTierLabel;
      TextView tvTierLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTierLabel == null) {
        break missingId;
      }

      id = R.id.tvTierValue;
      TextView tvTierValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTierValue == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout and fails for any other root type.
      return new ItemKlineRiskLimitTierBinding((ConstraintLayout) rootView,
          labelMaintenanceMarginRate, labelMaxLeverage, labelNotionalValue, tvMaintenanceMarginRate,
          tvMaxLeverage, tvNotionalValue, tvTierLabel, tvTierValue);
    }
    // getResourceName supplies the package:type/entry name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
