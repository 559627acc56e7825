/*
 * Wraps the guide item layout, whose root is a NestedScrollView, and keeps direct references to
 * its card, Lottie animation view and two text views. inflate inflates the layout without
 * attaching it and passes the root to bind. bind looks up each child by id and either builds the
 * holder or throws. The fields are final, so a holder stays tied to the one view tree it was built
 * from.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerKLineNewGuideBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView cardAnimContainer;

  @NonNull
  public final LottieAnimationView lavGuide;

  @NonNull
  public final AppCompatTextView tvData;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, after every child lookup has returned non-null.
   */
  private ItemRecyclerKLineNewGuideBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCardView cardAnimContainer, @NonNull LottieAnimationView lavGuide,
      @NonNull AppCompatTextView tvData, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cardAnimContainer = cardAnimContainer;
    this.lavGuide = lavGuide;
    this.tvData = tvData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerKLineNewGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, so use the
    // three-argument form when the item will sit inside a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerKLineNewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the item root rather than the
    // parent. The parent only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_recycler_k_line_new_guide, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerKLineNewGuideBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is assigned just before each lookup, so at a break it holds the id of the child that
      // was not found.
      id = R.id.cardAnimContainer;
      MaterialCardView cardAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardAnimContainer == null) {
        break missingId;
      }

      id = R.id.lavGuide;
      LottieAnimationView lavGuide = ViewBindings.findChildViewById(rootView, id);
      if (lavGuide == null) {
        break missingId;
      }

      id = R.id.tvData;
      AppCompatTextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a NestedScrollView. A root of any other type throws
      // ClassCastException here, after all four children were already found.
      return new ItemRecyclerKLineNewGuideBinding((NestedScrollView) rootView, cardAnimContainer,
          lavGuide, tvData, tvTitle);
    }
    // Example: if cardAnimContainer is found but lavGuide is not, id equals R.id.lavGuide. tvData
    // and tvTitle are never checked, and the message names lavGuide's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
