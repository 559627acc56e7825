/*
 * Binds the promo banner header layout, whose root is a ConstraintLayout. It keeps the badge,
 * card, image and two text children as final fields. Inflating always goes through bind, which
 * checks the five children in declaration order and stops at the first one missing. Only when all
 * five are present is the binding built around the root cast to ConstraintLayout.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuBadge;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachItemHeaderBannerPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * abBannerEventState must be an AuBadge in the layout, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AuBadge abBannerEventState;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView ivBannerImg;

  @NonNull
  public final AppCompatTextView tvBannerEventTime;

  @NonNull
  public final AppCompatTextView tvBannerEventTitle;

  private ReachItemHeaderBannerPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuBadge abBannerEventState, @NonNull CardView cardView,
      @NonNull AppCompatImageView ivBannerImg, @NonNull AppCompatTextView tvBannerEventTime,
      @NonNull AppCompatTextView tvBannerEventTitle) {
    this.rootView = rootView;
    this.abBannerEventState = abBannerEventState;
    this.cardView = cardView;
    this.ivBannerImg = ivBannerImg;
    this.tvBannerEventTime = tvBannerEventTime;
    this.tvBannerEventTitle = tvBannerEventTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachItemHeaderBannerPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachItemHeaderBannerPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so layout params come from parent without adding the view. The
    // optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.reach_item_header_banner_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachItemHeaderBannerPromoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    // The order of the checks decides which id is reported when several are missing. If both
    // cardView and tvBannerEventTitle are gone, the message names cardView.
    missingId: {
      id = R.id.abBannerEventState;
      AuBadge abBannerEventState = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (abBannerEventState == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivBannerImg;
      AppCompatImageView ivBannerImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImg == null) {
        break missingId;
      }

      id = R.id.tvBannerEventTime;
      AppCompatTextView tvBannerEventTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBannerEventTime == null) {
        break missingId;
      }

      id = R.id.tvBannerEventTitle;
      AppCompatTextView tvBannerEventTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBannerEventTitle == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed.
      return new ReachItemHeaderBannerPromoBinding((ConstraintLayout) rootView, abBannerEventState,
          cardView, ivBannerImg, tvBannerEventTime, tvBannerEventTitle);
    }
    // id holds the last value assigned before the break, which is always the id of the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
