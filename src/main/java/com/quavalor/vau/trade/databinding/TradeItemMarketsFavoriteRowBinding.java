/*
 * Holds typed references to the children of the trade_item_markets_favorite_row layout. The
 * inflate overloads build the tree and pass its root to bind. bind looks up ten children by id,
 * one after another, and stops at the first that is missing. The private constructor receives all
 * ten only after each has been found. The layout's root must be a ConstraintLayout, because bind
 * casts it.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeItemMarketsFavoriteRowBinding implements ViewBinding {
  /**
   * Root view, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuBadge auBadgePerp;

  @NonNull
  public final Guideline guidelineEnd;

  /**
   * Declared as a plain ImageView, so any ImageView subclass in the layout satisfies the cast in
   * bind.
   */
  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final AppCompatImageView ivProductIcon;

  @NonNull
  public final AppCompatImageView ivTradeStatusIcon;

  @NonNull
  public final View marketsRowBottomInset;

  @NonNull
  public final AppCompatTextView tvFullName;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvRose;

  @NonNull
  public final AppCompatTextView tvSymbol;

  /**
   * Callable only from bind, once every child has been found.
   */
  private TradeItemMarketsFavoriteRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuBadge auBadgePerp, @NonNull Guideline guidelineEnd, @NonNull ImageView ivFollow,
      @NonNull AppCompatImageView ivProductIcon, @NonNull AppCompatImageView ivTradeStatusIcon,
      @NonNull View marketsRowBottomInset, @NonNull AppCompatTextView tvFullName,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvRose,
      @NonNull AppCompatTextView tvSymbol) {
    this.rootView = rootView;
    this.auBadgePerp = auBadgePerp;
    this.guidelineEnd = guidelineEnd;
    this.ivFollow = ivFollow;
    this.ivProductIcon = ivProductIcon;
    this.ivTradeStatusIcon = ivTradeStatusIcon;
    this.marketsRowBottomInset = marketsRowBottomInset;
    this.tvFullName = tvFullName;
    this.tvPrice = tvPrice;
    this.tvRose = tvRose;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeItemMarketsFavoriteRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without parent layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemMarketsFavoriteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's root as the return value. A non-null
    // parent still supplies the root's layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.trade_item_markets_favorite_row, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains the ten ids, whether or not it came from inflate.
   */
  @NonNull
  public static TradeItemMarketsFavoriteRowBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. If ivFollow and tvSymbol are both
      // absent, the exception names ivFollow, because the block is left there.
      id = R.id.auBadgePerp;
      AuBadge auBadgePerp = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (auBadgePerp == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.ivFollow;
      ImageView ivFollow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ivProductIcon;
      AppCompatImageView ivProductIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProductIcon == null) {
        break missingId;
      }

      id = R.id.ivTradeStatusIcon;
      AppCompatImageView ivTradeStatusIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTradeStatusIcon == null) {
        break missingId;
      }

      id = R.id.marketsRowBottomInset;
      // Looked up without a cast, so a view of any type with this id passes.
      View marketsRowBottomInset = ViewBindings.findChildViewById(rootView, id);
      if (marketsRowBottomInset == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      AppCompatTextView tvFullName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRose;
      AppCompatTextView tvRose = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRose == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      AppCompatTextView tvSymbol = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // Runs only after all ten checks have passed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new TradeItemMarketsFavoriteRowBinding((ConstraintLayout) rootView, auBadgePerp,
          guidelineEnd, ivFollow, ivProductIcon, ivTradeStatusIcon, marketsRowBottomInset,
          tvFullName, tvPrice, tvRose, tvSymbol);
    }
    // getResourceName gives the package-qualified name of the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once rather than leaving nulls for the caller to find later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
