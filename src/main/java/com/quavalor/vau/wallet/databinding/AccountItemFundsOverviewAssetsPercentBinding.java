/*
 * Inflates the account_item_funds_overview_assets_percent layout and keeps its ConstraintLayout
 * root and five AppCompatTextView children in final fields. The one-argument inflate passes a null
 * parent to the three-argument one. That method inflates detached, optionally adds the view to the
 * parent and hands it to bind. bind checks the ids in declaration order, so callers get either
 * every field filled or an exception naming the first absent view.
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

public final class AccountItemFundsOverviewAssetsPercentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvAssetsKey;

  @NonNull
  public final AppCompatTextView tvAssetsValue;

  @NonNull
  public final AppCompatTextView tvPercent;

  @NonNull
  public final AppCompatTextView tvPnlKey;

  @NonNull
  public final AppCompatTextView tvPnlValue;

  /**
   * Only reachable through bind, which has found all five text views before calling it.
   */
  private AccountItemFundsOverviewAssetsPercentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvAssetsKey, @NonNull AppCompatTextView tvAssetsValue,
      @NonNull AppCompatTextView tvPercent, @NonNull AppCompatTextView tvPnlKey,
      @NonNull AppCompatTextView tvPnlValue) {
    this.rootView = rootView;
    this.tvAssetsKey = tvAssetsKey;
    this.tvAssetsValue = tvAssetsValue;
    this.tvPercent = tvPercent;
    this.tvPnlKey = tvPnlKey;
    this.tvPnlValue = tvPnlValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemFundsOverviewAssetsPercentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemFundsOverviewAssetsPercentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout root itself comes back for bind; attaching happens
    // separately, so both paths run bind on the same view.
    View root = inflater.inflate(R.layout.account_item_funds_overview_assets_percent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemFundsOverviewAssetsPercentBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a failed lookup breaks out with id still set to the view it was looking for,
    // skipping the return and reaching the throw.
    missingId: {
      id = R.id.tvAssetsKey;
      // A view of another type under this id makes this cast throw ClassCastException instead of
      // the missing-id error.
      AppCompatTextView tvAssetsKey = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAssetsKey == null) {
        break missingId;
      }

      id = R.id.tvAssetsValue;
      AppCompatTextView tvAssetsValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAssetsValue == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      AppCompatTextView tvPercent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvPnlKey;
      AppCompatTextView tvPnlKey = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPnlKey == null) {
        break missingId;
      }

      id = R.id.tvPnlValue;
      AppCompatTextView tvPnlValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPnlValue == null) {
        break missingId;
      }

      return new AccountItemFundsOverviewAssetsPercentBinding((ConstraintLayout) rootView,
          tvAssetsKey, tvAssetsValue, tvPercent, tvPnlKey, tvPnlValue);
    }
    // Worked case: if only tvPnlKey is absent, the four earlier lookups succeed, id is
    // R.id.tvPnlKey at the break, and the message ends with that id's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
