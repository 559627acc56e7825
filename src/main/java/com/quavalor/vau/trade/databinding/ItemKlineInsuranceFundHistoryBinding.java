/*
 * Gives typed access to the two text views of the item_kline_insurance_fund_history layout, a
 * balance and a date, under a ConstraintLayout root. Either inflate overload creates the root and
 * hands it to bind, which looks up the balance view first, then the date view, and throws naming
 * whichever is missing first.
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

public final class ItemKlineInsuranceFundHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHistoryBalance;

  @NonNull
  public final TextView tvHistoryDate;

  /**
   * Only bind calls this, after both lookups returned non-null views.
   */
  private ItemKlineInsuranceFundHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHistoryBalance, @NonNull TextView tvHistoryDate) {
    this.rootView = rootView;
    this.tvHistoryBalance = tvHistoryBalance;
    this.tvHistoryDate = tvHistoryDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKlineInsuranceFundHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKlineInsuranceFundHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root rather than parent; the optional
    // attach happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_kline_insurance_fund_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKlineInsuranceFundHistoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a failure reports the one that is missing.
    int id;
    missingId: {
      id = R.id.tvHistoryBalance;
      TextView tvHistoryBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryBalance == null) {
        break missingId;
      }

      id = R.id.tvHistoryDate;
      TextView tvHistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryDate == null) {
        break missingId;
      }

      return new ItemKlineInsuranceFundHistoryBinding((ConstraintLayout) rootView,
          tvHistoryBalance, tvHistoryDate);
    }
    // Reached only through a break; if both views are missing, id still holds
    // R.id.tvHistoryBalance, since the first failure stops the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
