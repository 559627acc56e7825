/*
 * Gives typed access to the six text views of the item_kline_index_component_block layout, three
 * label and value pairs for exchange, symbol and weight under a ConstraintLayout root. The inflate
 * overloads build that root and pass it to bind, and bind can also wrap a root inflated elsewhere.
 * bind resolves children by id in declaration order and throws on the first one missing, so it
 * returns only when all six are found.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemKlineIndexComponentBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvExchangeLabel;

  @NonNull
  public final TextView tvExchangeValue;

  @NonNull
  public final TextView tvSymbolLabel;

  @NonNull
  public final TextView tvSymbolValue;

  @NonNull
  public final TextView tvWeightLabel;

  @NonNull
  public final TextView tvWeightValue;

  /**
   * Reached only from bind, with each child argument already checked for null.
   */
  private ItemKlineIndexComponentBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvExchangeLabel, @NonNull TextView tvExchangeValue,
      @NonNull TextView tvSymbolLabel, @NonNull TextView tvSymbolValue,
      @NonNull TextView tvWeightLabel, @NonNull TextView tvWeightValue) {
    this.rootView = rootView;
    this.tvExchangeLabel = tvExchangeLabel;
    this.tvExchangeValue = tvExchangeValue;
    this.tvSymbolLabel = tvSymbolLabel;
    this.tvSymbolValue = tvSymbolValue;
    this.tvWeightLabel = tvWeightLabel;
    this.tvWeightValue = tvWeightValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKlineIndexComponentBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached and its root element's layout
    // attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKlineIndexComponentBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; attaching
    // is then done by hand.
    View root = inflater.inflate(R.layout.item_kline_index_component_block, parent, false);
    if (attachToParent) {
      // A NullPointerException is raised here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKlineIndexComponentBlockBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a failure reports the one that is missing.
    int id;
    // Lookups run in a fixed order and only the first absent view is reported: if both
    // tvSymbolLabel and tvWeightValue are missing, the break happens at the third lookup and the
    // message names tvSymbolLabel.
    missingId: {
      id = R.id.tvExchangeLabel;
      TextView tvExchangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeLabel == null) {
        break missingId;
      }

      id = R.id.tvExchangeValue;
      TextView tvExchangeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeValue == null) {
        break missingId;
      }

      id = R.id.tvSymbolLabel;
      TextView tvSymbolLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolLabel == null) {
        break missingId;
      }

      id = R.id.tvSymbolValue;
      TextView tvSymbolValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolValue == null) {
        break missingId;
      }

      id = R.id.tvWeightLabel;
      TextView tvWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightLabel == null) {
        break missingId;
      }

      id = R.id.tvWeightValue;
      TextView tvWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightValue == null) {
        break missingId;
      }

      return new ItemKlineIndexComponentBlockBinding((ConstraintLayout) rootView, tvExchangeLabel,
          tvExchangeValue, tvSymbolLabel, tvSymbolValue, tvWeightLabel, tvWeightValue);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
