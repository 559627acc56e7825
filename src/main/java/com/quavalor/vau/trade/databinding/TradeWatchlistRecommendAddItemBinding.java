/*
 * Holds typed references to the views of the trade_watchlist_recommend_add_item layout: an image
 * view, a text view and an AuButton under a ConstraintLayout root. Both inflate methods create a
 * fresh root and end in bind. bind looks up each required child in turn and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeWatchlistRecommendAddItemBinding implements ViewBinding {
  /**
   * Same object as llRecommendAdd, since bind uses the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonIcon;

  @NonNull
  public final AppCompatTextView buttonText;

  @NonNull
  public final ConstraintLayout llRecommendAdd;

  @NonNull
  public final AuButton tvAdd;

  private TradeWatchlistRecommendAddItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonIcon, @NonNull AppCompatTextView buttonText,
      @NonNull ConstraintLayout llRecommendAdd, @NonNull AuButton tvAdd) {
    this.rootView = rootView;
    this.buttonIcon = buttonIcon;
    this.buttonText = buttonText;
    this.llRecommendAdd = llRecommendAdd;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeWatchlistRecommendAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeWatchlistRecommendAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here, even when attachToParent is true; parent only supplies layout params,
    // and the addView below attaches, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.trade_watchlist_recommend_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeWatchlistRecommendAddItemBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.buttonIcon;
      AppCompatImageView buttonIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.buttonText;
      AppCompatTextView buttonText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // Not looked up by id: the root itself serves as this view, so rootView must be a
      // ConstraintLayout or the cast throws ClassCastException.
      ConstraintLayout llRecommendAdd = (ConstraintLayout) rootView;

      id = R.id.tvAdd;
      AuButton tvAdd = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      return new TradeWatchlistRecommendAddItemBinding((ConstraintLayout) rootView, buttonIcon,
          buttonText, llRecommendAdd, tvAdd);
    }
    // id still holds the lookup that returned null; for example, with buttonIcon found and
    // buttonText absent, the message names buttonText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
