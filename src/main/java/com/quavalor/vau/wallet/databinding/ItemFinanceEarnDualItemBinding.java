/*
 * Gives typed access to the item_finance_earn_dual_item layout: a ConstraintLayout root with a
 * coin pair icon view, a guideline, a linear container and two text views. inflate creates the
 * view tree and bind resolves each child by id, returning a binding only when all five exist. A
 * missing child ends in a NullPointerException that carries that child's resource name.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.wallet.R;
import com.quavalor.vau.wallet.widget.CoinPairIconView;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFinanceEarnDualItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoinPairIconView coinPairIcon;

  /**
   * Required by bind like any other child, so removing the guideline from the layout breaks
   * binding even though no code here reads it.
   */
  @NonNull
  public final Guideline guideline60;

  /**
   * Searched for by id, unlike the root, so it must be a descendant of the root for
   * findChildViewById to find it.
   */
  @NonNull
  public final LinearLayout llPairInfo;

  @NonNull
  public final AuFontTextView tvAprRange;

  @NonNull
  public final AuFontTextView tvPairName;

  private ItemFinanceEarnDualItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoinPairIconView coinPairIcon, @NonNull Guideline guideline60,
      @NonNull LinearLayout llPairInfo, @NonNull AuFontTextView tvAprRange,
      @NonNull AuFontTextView tvPairName) {
    this.rootView = rootView;
    this.coinPairIcon = coinPairIcon;
    this.guideline60 = guideline60;
    this.llPairInfo = llPairInfo;
    this.tvAprRange = tvAprRange;
    this.tvPairName = tvPairName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFinanceEarnDualItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFinanceEarnDualItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value as the layout root that bind
    // expects; parent, when given, only shapes its layout params.
    View root = inflater.inflate(R.layout.item_finance_earn_dual_item, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFinanceEarnDualItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.coinPairIcon;
      // Each cast throws ClassCastException if the view with this id has another type, so a layout
      // edit that changes a view's class must also change the field type.
      CoinPairIconView coinPairIcon = (CoinPairIconView) ViewBindings.findChildViewById(rootView, id);
      if (coinPairIcon == null) {
        break missingId;
      }

      id = R.id.guideline60;
      Guideline guideline60 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline60 == null) {
        break missingId;
      }

      id = R.id.llPairInfo;
      LinearLayout llPairInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPairInfo == null) {
        break missingId;
      }

      id = R.id.tvAprRange;
      AuFontTextView tvAprRange = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAprRange == null) {
        break missingId;
      }

      id = R.id.tvPairName;
      AuFontTextView tvPairName = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPairName == null) {
        break missingId;
      }

      // The root needs no null check; only its type is assumed.
      return new ItemFinanceEarnDualItemBinding((ConstraintLayout) rootView, coinPairIcon,
          guideline60, llPairInfo, tvAprRange, tvPairName);
    }
    // For example, with llPairInfo absent, the lookups of coinPairIcon and guideline60 succeed, id
    // is left at R.id.llPairInfo, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
