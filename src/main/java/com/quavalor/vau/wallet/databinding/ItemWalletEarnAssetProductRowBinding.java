/*
 * Gives typed access to eleven children of the item_wallet_earn_asset_product_row layout under a
 * ConstraintLayout root: library text views, a divider, a LinearLayout and a DashLineTextView. The
 * inflate overloads build the tree, optionally attach it, and pass the root to bind. bind resolves
 * each child in field order and stops at the first one it cannot find. A returned instance
 * therefore has every reference filled, and callers read the public final fields directly.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuDivider;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWalletEarnAssetProductRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuDivider auDivider;

  /**
   * Typed as a LinearLayout, so the layout entry with this ID must be one, or a subclass, for bind
   * to succeed.
   */
  @NonNull
  public final LinearLayout llAprValue;

  @NonNull
  public final AuFontTextView tvAmount;

  /**
   * Declared as DashLineTextView rather than a library text view, and bind casts to that type.
   */
  @NonNull
  public final DashLineTextView tvAprLabel;

  @NonNull
  public final AuFontTextView tvAprValue;

  @NonNull
  public final AuFontTextView tvHoldingsLabel;

  @NonNull
  public final AuFontTextView tvHoldingsValue;

  @NonNull
  public final AppCompatTextView tvMaxBadge;

  @NonNull
  public final AuFontTextView tvProductType;

  @NonNull
  public final AuFontTextView tvYieldLabel;

  @NonNull
  public final AuFontTextView tvYieldValue;

  /**
   * Parameter order matches the order in which bind resolves the children. Only bind calls this
   * constructor.
   */
  private ItemWalletEarnAssetProductRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuDivider auDivider, @NonNull LinearLayout llAprValue,
      @NonNull AuFontTextView tvAmount, @NonNull DashLineTextView tvAprLabel,
      @NonNull AuFontTextView tvAprValue, @NonNull AuFontTextView tvHoldingsLabel,
      @NonNull AuFontTextView tvHoldingsValue, @NonNull AppCompatTextView tvMaxBadge,
      @NonNull AuFontTextView tvProductType, @NonNull AuFontTextView tvYieldLabel,
      @NonNull AuFontTextView tvYieldValue) {
    this.rootView = rootView;
    this.auDivider = auDivider;
    this.llAprValue = llAprValue;
    this.tvAmount = tvAmount;
    this.tvAprLabel = tvAprLabel;
    this.tvAprValue = tvAprValue;
    this.tvHoldingsLabel = tvHoldingsLabel;
    this.tvHoldingsValue = tvHoldingsValue;
    this.tvMaxBadge = tvMaxBadge;
    this.tvProductType = tvProductType;
    this.tvYieldLabel = tvYieldLabel;
    this.tvYieldValue = tvYieldValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletEarnAssetProductRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletEarnAssetProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, inflating with false still lets the parent generate layout params.
    // addView below then attaches the root, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_wallet_earn_asset_product_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletEarnAssetProductRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.auDivider;
      AuDivider auDivider = (AuDivider) ViewBindings.findChildViewById(rootView, id);
      if (auDivider == null) {
        break missingId;
      }

      id = R.id.llAprValue;
      LinearLayout llAprValue = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAprValue == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AuFontTextView tvAmount = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAprLabel;
      // If a view with this ID exists but is not a DashLineTextView, the cast throws
      // ClassCastException before the null check is reached.
      DashLineTextView tvAprLabel = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAprLabel == null) {
        break missingId;
      }

      id = R.id.tvAprValue;
      AuFontTextView tvAprValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAprValue == null) {
        break missingId;
      }

      id = R.id.tvHoldingsLabel;
      AuFontTextView tvHoldingsLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHoldingsLabel == null) {
        break missingId;
      }

      id = R.id.tvHoldingsValue;
      AuFontTextView tvHoldingsValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHoldingsValue == null) {
        break missingId;
      }

      id = R.id.tvMaxBadge;
      // Unlike its siblings, this badge is bound as an AppCompatTextView.
      AppCompatTextView tvMaxBadge = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxBadge == null) {
        break missingId;
      }

      id = R.id.tvProductType;
      AuFontTextView tvProductType = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductType == null) {
        break missingId;
      }

      id = R.id.tvYieldLabel;
      AuFontTextView tvYieldLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYieldLabel == null) {
        break missingId;
      }

      id = R.id.tvYieldValue;
      AuFontTextView tvYieldValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvYieldValue == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root cast throws ClassCastException if
      // bind is given a view that is not a ConstraintLayout.
      return new ItemWalletEarnAssetProductRowBinding((ConstraintLayout) rootView, auDivider,
          llAprValue, tvAmount, tvAprLabel, tvAprValue, tvHoldingsLabel, tvHoldingsValue, tvMaxBadge,
          tvProductType, tvYieldLabel, tvYieldValue);
    }
    // id still holds the ID that failed. For example, a missing tvAmount after auDivider and
    // llAprValue resolve gives a message ending in id/tvAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
