/*
 * Binds one row of a funding rate history list: a LinearLayout root holding two AuFontTextView
 * children, the rate and the time. Either inflate overload inflates the layout and hands the root
 * to bind. bind fetches both children by id and throws a NullPointerException naming the first one
 * it cannot find. The resulting binding exposes the children as final fields and the root through
 * getRoot.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPerpFundingRateHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuFontTextView tvFundingRate;

  @NonNull
  public final AuFontTextView tvTime;

  private ItemPerpFundingRateHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AuFontTextView tvFundingRate, @NonNull AuFontTextView tvTime) {
    this.rootView = rootView;
    this.tvFundingRate = tvFundingRate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerpFundingRateHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpFundingRateHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. Attaching is done by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_perp_funding_rate_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerpFundingRateHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.tvFundingRate;
      // The view found under this id must be an AuFontTextView or a subclass. Otherwise a
      // ClassCastException is thrown rather than the missing-view error.
      AuFontTextView tvFundingRate = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFundingRate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AuFontTextView tvTime = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemPerpFundingRateHistoryBinding((LinearLayout) rootView, tvFundingRate, tvTime);
    }
    // Reached only through a break, with id set to the child that was not found. getResourceName
    // turns that id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
