/*
 * Wraps trade_item_community_filter_title, whose whole layout is a single AppCompatTextView, so
 * the root and the title field are the same view. inflate builds the layout and hands it to bind,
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

public final class TradeItemCommunityFilterTitleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView title;

  private TradeItemCommunityFilterTitleBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeItemCommunityFilterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemCommunityFilterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind gets the text view itself, not the parent; a true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.trade_item_community_filter_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeItemCommunityFilterTitleBinding bind(@NonNull View rootView) {
    // Casting null would succeed quietly, so this check is what stops a null root from being
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup by id; a root that is not an AppCompatTextView fails here with
    // ClassCastException.
    AppCompatTextView title = (AppCompatTextView) rootView;

    return new TradeItemCommunityFilterTitleBinding((AppCompatTextView) rootView, title);
  }
}
