/*
 * Gives typed access to the item_kline_trading_rules_row layout: a row guideline, a value text,
 * and an included label wrapped in a ViewKlineRiskLimitUnderlineLabelBinding, all under a
 * ConstraintLayout root. The inflate overloads create the root and pass it to bind. bind looks up
 * the guideline, then the label container, binds that container through the nested bind, then
 * looks up the value text, throwing on the first view that is absent.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemKlineTradingRulesRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineRow;

  /**
   * Holds a separate binding for the included label, so its inner views are reached through this
   * field rather than directly.
   */
  @NonNull
  public final ViewKlineRiskLimitUnderlineLabelBinding labelUnderline;

  @NonNull
  public final TextView tvValue;

  private ItemKlineTradingRulesRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineRow,
      @NonNull ViewKlineRiskLimitUnderlineLabelBinding labelUnderline, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.guidelineRow = guidelineRow;
    this.labelUnderline = labelUnderline;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKlineTradingRulesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKlineTradingRulesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_kline_trading_rules_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKlineTradingRulesRowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a failure reports the one that is missing.
    int id;
    missingId: {
      id = R.id.guidelineRow;
      Guideline guidelineRow = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRow == null) {
        break missingId;
      }

      id = R.id.labelUnderline;
      View labelUnderline = ViewBindings.findChildViewById(rootView, id);
      if (labelUnderline == null) {
        break missingId;
      }
      // The nested bind runs before tvValue is looked up, so a failure inside it surfaces first
      // and comes from that call rather than from the throw below.
      ViewKlineRiskLimitUnderlineLabelBinding binding_labelUnderline = ViewKlineRiskLimitUnderlineLabelBinding.bind(labelUnderline);

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which fails for any other root type.
      return new ItemKlineTradingRulesRowBinding((ConstraintLayout) rootView, guidelineRow,
          binding_labelUnderline, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
