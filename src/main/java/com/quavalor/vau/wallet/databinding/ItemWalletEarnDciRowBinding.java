/*
 * Holds typed references to the twelve child views of the item_wallet_earn_dci_row layout, so a
 * caller can fill one row without looking each view up again. An instance comes from inflate,
 * which inflates the layout and passes its root to bind, or from bind called directly on a view
 * already inflated from that layout. bind resolves every child by ID and either returns a fully
 * populated binding or throws, so every public field is non-null once an instance exists.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.wallet.R;
import com.quavalor.vau.wallet.widget.CoinPairIconView;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuDivider;
import com.torrovo.ui.component.AuFontTextView;

public final class ItemWalletEarnDciRowBinding implements ViewBinding {
  /**
   * The layout root; the cast in bind requires it to be a ConstraintLayout, and getRoot returns it
   * with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuDivider auDivider;

  @NonNull
  public final CoinPairIconView ivPairIcon;

  @NonNull
  public final AuFontTextView tvAmount;

  @NonNull
  public final AuFontTextView tvAmountFiat;

  @NonNull
  public final AuFontTextView tvAprLabel;

  @NonNull
  public final AuFontTextView tvAprValue;

  @NonNull
  public final AuBadge tvDirection;

  @NonNull
  public final AuFontTextView tvPair;

  @NonNull
  public final AuFontTextView tvSettlementLabel;

  @NonNull
  public final AuFontTextView tvSettlementValue;

  @NonNull
  public final AuFontTextView tvStrikePriceLabel;

  @NonNull
  public final AuFontTextView tvStrikePriceValue;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemWalletEarnDciRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuDivider auDivider, @NonNull CoinPairIconView ivPairIcon,
      @NonNull AuFontTextView tvAmount, @NonNull AuFontTextView tvAmountFiat,
      @NonNull AuFontTextView tvAprLabel, @NonNull AuFontTextView tvAprValue,
      @NonNull AuBadge tvDirection, @NonNull AuFontTextView tvPair,
      @NonNull AuFontTextView tvSettlementLabel, @NonNull AuFontTextView tvSettlementValue,
      @NonNull AuFontTextView tvStrikePriceLabel, @NonNull AuFontTextView tvStrikePriceValue) {
    this.rootView = rootView;
    this.auDivider = auDivider;
    this.ivPairIcon = ivPairIcon;
    this.tvAmount = tvAmount;
    this.tvAmountFiat = tvAmountFiat;
    this.tvAprLabel = tvAprLabel;
    this.tvAprValue = tvAprValue;
    this.tvDirection = tvDirection;
    this.tvPair = tvPair;
    this.tvSettlementLabel = tvSettlementLabel;
    this.tvSettlementValue = tvSettlementValue;
    this.tvStrikePriceLabel = tvStrikePriceLabel;
    this.tvStrikePriceValue = tvStrikePriceValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletEarnDciRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from the XML are not turned into layout
    // parameters, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletEarnDciRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: with true, LayoutInflater returns the parent rather
    // than the new root, and bind would then search and cast the wrong view. The parent, when
    // given, still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.item_wallet_earn_dci_row, parent, false);
    // Attaching needs a non-null parent; true with a null parent fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletEarnDciRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Each step sets id before searching, so a break leaves id naming exactly the view that
    // failed. The lookups run in a fixed order, so if tvAmount and tvPair are both missing,
    // tvAmount is the one reported.
    missingId: {
      id = R.id.auDivider;
      // Returns null when nothing below rootView carries the ID. The assignment casts the result
      // to the declared type, so a view of another class under this ID throws ClassCastException
      // here instead.
      AuDivider auDivider = ViewBindings.findChildViewById(rootView, id);
      if (auDivider == null) {
        break missingId;
      }

      id = R.id.ivPairIcon;
      CoinPairIconView ivPairIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPairIcon == null) {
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
      AuFontTextView tvAprLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAprLabel == null) {
        break missingId;
      }

      id = R.id.tvAprValue;
      AuFontTextView tvAprValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAprValue == null) {
        break missingId;
      }

      id = R.id.tvDirection;
      AuBadge tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tvPair;
      AuFontTextView tvPair = ViewBindings.findChildViewById(rootView, id);
      if (tvPair == null) {
        break missingId;
      }

      id = R.id.tvSettlementLabel;
      AuFontTextView tvSettlementLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlementLabel == null) {
        break missingId;
      }

      id = R.id.tvSettlementValue;
      AuFontTextView tvSettlementValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlementValue == null) {
        break missingId;
      }

      id = R.id.tvStrikePriceLabel;
      AuFontTextView tvStrikePriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStrikePriceLabel == null) {
        break missingId;
      }

      id = R.id.tvStrikePriceValue;
      AuFontTextView tvStrikePriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStrikePriceValue == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ItemWalletEarnDciRowBinding((ConstraintLayout) rootView, auDivider, ivPairIcon,
          tvAmount, tvAmountFiat, tvAprLabel, tvAprValue, tvDirection, tvPair, tvSettlementLabel,
          tvSettlementValue, tvStrikePriceLabel, tvStrikePriceValue);
    }
    // Converts the numeric ID to its package:type/entry name, so the message shows the XML ID;
    // throws Resources.NotFoundException if these resources have no name for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
