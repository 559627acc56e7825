/*
 * Binds the offers header layout, a ConstraintLayout holding an ImageView and two AuFontTextViews,
 * into final fields. Each inflate overload builds the tree and runs bind, so both share its per-id
 * checks.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemStStrategyOffersHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AuFontTextView tvStatus;

  @NonNull
  public final AuFontTextView tvTitle;

  private ItemStStrategyOffersHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull AuFontTextView tvStatus,
      @NonNull AuFontTextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStStrategyOffersHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root without the XML's layout_* attributes, so the caller must
    // add the view and supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStStrategyOffersHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes layout params, and attaching needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_st_strategy_offers_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStStrategyOffersHeaderBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // The order is ivArrow, tvStatus, tvTitle, so a layout missing both text views reports
    // tvStatus.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AuFontTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AuFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The view passed to bind must itself be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ItemStStrategyOffersHeaderBinding((ConstraintLayout) rootView, ivArrow, tvStatus,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
