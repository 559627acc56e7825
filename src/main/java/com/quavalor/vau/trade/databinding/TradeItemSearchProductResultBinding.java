/*
 * Wraps the trade_item_search_product_result layout, exposing its ConstraintLayout root and seven
 * views found by id: one badge, three image views, a plain inset view and two text views.
 * Instances come only from bind, reached directly or through either inflate method. bind builds an
 * instance only after each lookup has found its view. Lookups run in field order and stop at the
 * first gap, so only that id is reported even when several are absent.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeItemSearchProductResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuBadge auBadgePerp;

  /**
   * Typed as a plain ImageView, unlike the two AppCompatImageView icons, so its lookup casts only
   * to ImageView.
   */
  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final AppCompatImageView ivNewProductIcon;

  @NonNull
  public final AppCompatImageView ivProductIcon;

  /**
   * Kept as a plain View, so its lookup checks presence but applies no cast.
   */
  @NonNull
  public final View marketsRowBottomInset;

  @NonNull
  public final AuFontTextView tvFullName;

  @NonNull
  public final AuFontTextView tvName;

  private TradeItemSearchProductResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuBadge auBadgePerp, @NonNull ImageView ivFollow,
      @NonNull AppCompatImageView ivNewProductIcon, @NonNull AppCompatImageView ivProductIcon,
      @NonNull View marketsRowBottomInset, @NonNull AuFontTextView tvFullName,
      @NonNull AuFontTextView tvName) {
    this.rootView = rootView;
    this.auBadgePerp = auBadgePerp;
    this.ivFollow = ivFollow;
    this.ivNewProductIcon = ivNewProductIcon;
    this.ivProductIcon = ivProductIcon;
    this.marketsRowBottomInset = marketsRowBottomInset;
    this.tvFullName = tvFullName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeItemSearchProductResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach returns a detached root that has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemSearchProductResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent feeds only the layout params. The manual addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.trade_item_search_product_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeItemSearchProductResultBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // For example, if ivProductIcon is missing, the three lookups before it succeed and the fourth
    // breaks with id set to R.id.ivProductIcon. The last three lookups are never tried.
    missingId: {
      id = R.id.auBadgePerp;
      AuBadge auBadgePerp = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (auBadgePerp == null) {
        break missingId;
      }

      id = R.id.ivFollow;
      ImageView ivFollow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ivNewProductIcon;
      AppCompatImageView ivNewProductIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNewProductIcon == null) {
        break missingId;
      }

      id = R.id.ivProductIcon;
      AppCompatImageView ivProductIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProductIcon == null) {
        break missingId;
      }

      id = R.id.marketsRowBottomInset;
      View marketsRowBottomInset = ViewBindings.findChildViewById(rootView, id);
      if (marketsRowBottomInset == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      AuFontTextView tvFullName = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tvName;
      AuFontTextView tvName = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Only reached when all seven lookups found a view. The root cast needs a ConstraintLayout.
      return new TradeItemSearchProductResultBinding((ConstraintLayout) rootView, auBadgePerp,
          ivFollow, ivNewProductIcon, ivProductIcon, marketsRowBottomInset, tvFullName, tvName);
    }
    // Converts the id to a package:id/name string so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
