/*
 * Binds the item_wallet_earn_flexible_row layout: it finds twelve child views by ID under the root
 * and exposes them as final fields for a caller to fill. inflate builds the view tree and
 * delegates to bind. bind either returns a binding with every field set or throws, naming the
 * first view it could not find.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuDivider;
import com.torrovo.ui.component.AuFontTextView;

public final class ItemWalletEarnFlexibleRowBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind requires the inflated root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuDivider auDivider;

  @NonNull
  public final AppCompatImageView ivCoin;

  /**
   * A LinearLayout, unlike the text fields; tvAprValue is looked up separately by its own ID.
   */
  @NonNull
  public final LinearLayout llAprValue;

  @NonNull
  public final AuFontTextView tvAmount;

  @NonNull
  public final AuFontTextView tvAmountFiat;

  @NonNull
  public final DashLineTextView tvAprLabel;

  @NonNull
  public final AuFontTextView tvAprValue;

  @NonNull
  public final AuFontTextView tvCurrency;

  @NonNull
  public final AuFontTextView tvFullName;

  @NonNull
  public final AppCompatTextView tvMaxBadge;

  @NonNull
  public final AuFontTextView tvYieldLabel;

  @NonNull
  public final AuFontTextView tvYieldValue;

  /**
   * Only bind calls this, after each reference has passed its null check.
   */
  private ItemWalletEarnFlexibleRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuDivider auDivider, @NonNull AppCompatImageView ivCoin,
      @NonNull LinearLayout llAprValue, @NonNull AuFontTextView tvAmount,
      @NonNull AuFontTextView tvAmountFiat, @NonNull DashLineTextView tvAprLabel,
      @NonNull AuFontTextView tvAprValue, @NonNull AuFontTextView tvCurrency,
      @NonNull AuFontTextView tvFullName, @NonNull AppCompatTextView tvMaxBadge,
      @NonNull AuFontTextView tvYieldLabel, @NonNull AuFontTextView tvYieldValue) {
    this.rootView = rootView;
    this.auDivider = auDivider;
    this.ivCoin = ivCoin;
    this.llAprValue = llAprValue;
    this.tvAmount = tvAmount;
    this.tvAmountFiat = tvAmountFiat;
    this.tvAprLabel = tvAprLabel;
    this.tvAprValue = tvAprValue;
    this.tvCurrency = tvCurrency;
    this.tvFullName = tvFullName;
    this.tvMaxBadge = tvMaxBadge;
    this.tvYieldLabel = tvYieldLabel;
    this.tvYieldValue = tvYieldValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletEarnFlexibleRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletEarnFlexibleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is asked for, because LayoutInflater would
    // otherwise return the parent and bind would search that instead of the row.
    View root = inflater.inflate(R.layout.item_wallet_earn_flexible_row, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletEarnFlexibleRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // id is rewritten before every lookup, so the code after the block always reports the view
    // whose lookup broke out. Example: if auDivider is present but ivCoin is absent, the break
    // happens at ivCoin and the remaining ten views are never searched.
    missingId: {
      id = R.id.auDivider;
      AuDivider auDivider = ViewBindings.findChildViewById(rootView, id);
      if (auDivider == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.llAprValue;
      // findChildViewById searches every descendant of rootView, not just direct children, so
      // views nested inside containers are found too.
      LinearLayout llAprValue = ViewBindings.findChildViewById(rootView, id);
      if (llAprValue == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AuFontTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountFiat;
      AuFontTextView tvAmountFiat = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountFiat == null) {
        break missingId;
      }

      id = R.id.tvAprLabel;
      // The declared DashLineTextView type is checked on assignment; a view of another class with
      // this ID throws ClassCastException rather than breaking out.
      DashLineTextView tvAprLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAprLabel == null) {
        break missingId;
      }

      id = R.id.tvAprValue;
      AuFontTextView tvAprValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAprValue == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      AuFontTextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      AuFontTextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tvMaxBadge;
      AppCompatTextView tvMaxBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxBadge == null) {
        break missingId;
      }

      id = R.id.tvYieldLabel;
      AuFontTextView tvYieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvYieldLabel == null) {
        break missingId;
      }

      id = R.id.tvYieldValue;
      AuFontTextView tvYieldValue = ViewBindings.findChildViewById(rootView, id);
      if (tvYieldValue == null) {
        break missingId;
      }

      // Runs only when no lookup returned null; the root cast throws ClassCastException for any
      // root class other than ConstraintLayout.
      return new ItemWalletEarnFlexibleRowBinding((ConstraintLayout) rootView, auDivider, ivCoin,
          llAprValue, tvAmount, tvAmountFiat, tvAprLabel, tvAprValue, tvCurrency, tvFullName,
          tvMaxBadge, tvYieldLabel, tvYieldValue);
    }
    // The message uses the resource entry name rather than the raw integer ID; lookup of the name
    // throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
