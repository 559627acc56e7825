/*
 * Holds direct references to the root ConstraintLayout and four AppCompatTextView children of the
 * item_wallet_currency_detail_history layout, so callers can set text without repeated lookups.
 * Either inflate overload builds the view tree and passes its root to bind. bind looks up each
 * child by ID in a fixed order and either returns a fully populated instance or throws, naming the
 * first missing ID. Instances come only from bind, so every field is set and non-null.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWalletCurrencyDetailHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvAvailableBalance;

  @NonNull
  public final AppCompatTextView tvFundType;

  @NonNull
  public final AppCompatTextView tvFundValue;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Private so that bind is the only way to get an instance, which keeps every field non-null.
   */
  private ItemWalletCurrencyDetailHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvAvailableBalance, @NonNull AppCompatTextView tvFundType,
      @NonNull AppCompatTextView tvFundValue, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.tvAvailableBalance = tvAvailableBalance;
    this.tvFundType = tvFundType;
    this.tvFundValue = tvFundValue;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletCurrencyDetailHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletCurrencyDetailHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout params while the tree stays detached.
    // Attaching is then done by addView, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.item_wallet_currency_detail_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletCurrencyDetailHistoryBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.tvAvailableBalance;
      AppCompatTextView tvAvailableBalance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBalance == null) {
        break missingId;
      }

      id = R.id.tvFundType;
      AppCompatTextView tvFundType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFundType == null) {
        break missingId;
      }

      id = R.id.tvFundValue;
      AppCompatTextView tvFundValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFundValue == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemWalletCurrencyDetailHistoryBinding((ConstraintLayout) rootView,
          tvAvailableBalance, tvFundType, tvFundValue, tvTime);
    }
    // Example: if both tvFundType and tvTime are absent, the tvFundType check fails first, so the
    // message ends with its resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
