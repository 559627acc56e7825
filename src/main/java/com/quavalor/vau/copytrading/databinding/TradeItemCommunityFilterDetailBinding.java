/*
 * Wraps trade_item_community_filter_detail, whose whole layout is a single AppCompatTextView, so
 * the root and the detail field are the same view. inflate builds the layout and hands it to bind,
 * which only checks for null and casts.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.copytrading.R;

import androidx.viewbinding.ViewBinding;

public final class TradeItemCommunityFilterDetailBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView detail;

  private TradeItemCommunityFilterDetailBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView detail) {
    this.rootView = rootView;
    this.detail = detail;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeItemCommunityFilterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemCommunityFilterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind gets the text view itself, not the parent; a true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.trade_item_community_filter_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeItemCommunityFilterDetailBinding bind(@NonNull View rootView) {
    // Casting null would succeed quietly, so this check is what stops a null root from being
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup by id; a root that is not an AppCompatTextView fails here with
    // ClassCastException.
    AppCompatTextView detail = (AppCompatTextView) rootView;

    return new TradeItemCommunityFilterDetailBinding((AppCompatTextView) rootView, detail);
  }
}
