/*
 * Binds the item_finance_earn_recommend_card layout, rooted at a LinearLayout, to fields for a
 * coin pair icon, three text views and a badge. Callers either inflate through this class or pass
 * an existing root to bind; both paths check all five children and fail on the first absent one.
 * Fields are final and set once in the private constructor.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.wallet.R;
import com.quavalor.vau.wallet.widget.CoinPairIconView;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFinanceEarnRecommendCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoinPairIconView coinPairIcon;

  @NonNull
  public final AuFontTextView tvAprLabel;

  @NonNull
  public final AuFontTextView tvAprValue;

  @NonNull
  public final AuFontTextView tvCoinName;

  /**
   * Typed as AuBadge, so the view with this id must be that class or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final AuBadge tvTypeBadge;

  private ItemFinanceEarnRecommendCardBinding(@NonNull LinearLayout rootView,
      @NonNull CoinPairIconView coinPairIcon, @NonNull AuFontTextView tvAprLabel,
      @NonNull AuFontTextView tvAprValue, @NonNull AuFontTextView tvCoinName,
      @NonNull AuBadge tvTypeBadge) {
    this.rootView = rootView;
    this.coinPairIcon = coinPairIcon;
    this.tvAprLabel = tvAprLabel;
    this.tvAprValue = tvAprValue;
    this.tvCoinName = tvCoinName;
    this.tvTypeBadge = tvTypeBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFinanceEarnRecommendCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFinanceEarnRecommendCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below, so inflate always returns the
    // layout's own root.
    View root = inflater.inflate(R.layout.item_finance_earn_recommend_card, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFinanceEarnRecommendCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Control leaves this labelled block either by the return at its end or by a break, and only
    // the break path reaches the exception below.
    missingId: {
      // The root gets no named field of its own here; it is only cast when the binding is
      // constructed.
      id = R.id.coinPairIcon;
      CoinPairIconView coinPairIcon = (CoinPairIconView) ViewBindings.findChildViewById(rootView, id);
      if (coinPairIcon == null) {
        break missingId;
      }

      id = R.id.tvAprLabel;
      AuFontTextView tvAprLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAprLabel == null) {
        break missingId;
      }

      id = R.id.tvAprValue;
      AuFontTextView tvAprValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAprValue == null) {
        break missingId;
      }

      id = R.id.tvCoinName;
      AuFontTextView tvCoinName = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoinName == null) {
        break missingId;
      }

      id = R.id.tvTypeBadge;
      AuBadge tvTypeBadge = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeBadge == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all children were
      // found.
      return new ItemFinanceEarnRecommendCardBinding((LinearLayout) rootView, coinPairIcon,
          tvAprLabel, tvAprValue, tvCoinName, tvTypeBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with getResourceName, so a missing tvAprValue yields the
    // prefix followed by the full name ending in id/tvAprValue.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
