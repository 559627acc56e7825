/*
 * Wraps a LinearLayout-rooted layout that holds two AuFontTextView children, tvTitle and tvValue.
 * inflate loads R.layout.account_vs_funds_overview_assets_total and hands the root to bind. bind
 * looks up each child by id in a fixed order and builds the binding only when both are found. If
 * either is missing it throws a NullPointerException naming the first missing id, so a caller
 * never receives a half-filled binding.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountVsFundsOverviewAssetsTotalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuFontTextView tvTitle;

  @NonNull
  public final AuFontTextView tvValue;

  private AccountVsFundsOverviewAssetsTotalBinding(@NonNull LinearLayout rootView,
      @NonNull AuFontTextView tvTitle, @NonNull AuFontTextView tvValue) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountVsFundsOverviewAssetsTotalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountVsFundsOverviewAssetsTotalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_vs_funds_overview_assets_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountVsFundsOverviewAssetsTotalBinding bind(@NonNull View rootView) {
    // Leaving the block means id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.tvTitle;
      // findChildViewById searches below rootView, and the cast assumes the view carrying this id
      // really is an AuFontTextView.
      AuFontTextView tvTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tvValue is looked up only after tvTitle was found, so when both are absent the error names
      // tvTitle.
      id = R.id.tvValue;
      AuFontTextView tvValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new AccountVsFundsOverviewAssetsTotalBinding((LinearLayout) rootView, tvTitle, tvValue);
    }
    // getResourceName turns the numeric id into its readable resource name for the message. For
    // example, a missing tvValue is reported by that name rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
