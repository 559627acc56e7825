/*
 * Binds the children of the trade_item_markets_classic_row layout to typed public fields, so
 * callers can use each child without looking it up themselves. Both inflate methods build the tree
 * from that layout and pass its root to bind. bind looks up eleven children by id in a fixed order
 * and stops at the first one that is absent. The private constructor runs only after every lookup
 * has succeeded, so an instance never has a null field. The layout's root must be a
 * ConstraintLayout, because bind casts it to that type.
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
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.MarketTrendEffectView;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuTrendLineView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeItemMarketsClassicRowBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and returned by getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuBadge auBadgePerp;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final AppCompatImageView ivProductIcon;

  @NonNull
  public final AppCompatImageView ivTradeStatusIcon;

  /**
   * The view under this id must be a MarketTrendEffectView or a subclass of it; any other type
   * makes the cast in bind throw ClassCastException.
   */
  @NonNull
  public final MarketTrendEffectView mBgView;

  @NonNull
  public final View marketsRowBottomInset;

  @NonNull
  public final com.torrovo.ui.component.AuTrendLineView trendChartLine;

  @NonNull
  public final AppCompatTextView tvFullName;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvRose;

  @NonNull
  public final AppCompatTextView tvSymbol;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private TradeItemMarketsClassicRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuBadge auBadgePerp, @NonNull Guideline guidelineEnd,
      @NonNull AppCompatImageView ivProductIcon, @NonNull AppCompatImageView ivTradeStatusIcon,
      @NonNull MarketTrendEffectView mBgView, @NonNull View marketsRowBottomInset,
      @NonNull com.torrovo.ui.component.AuTrendLineView trendChartLine,
      @NonNull AppCompatTextView tvFullName, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvRose, @NonNull AppCompatTextView tvSymbol) {
    this.rootView = rootView;
    this.auBadgePerp = auBadgePerp;
    this.guidelineEnd = guidelineEnd;
    this.ivProductIcon = ivProductIcon;
    this.ivTradeStatusIcon = ivTradeStatusIcon;
    this.mBgView = mBgView;
    this.marketsRowBottomInset = marketsRowBottomInset;
    this.trendChartLine = trendChartLine;
    this.tvFullName = tvFullName;
    this.tvPrice = tvPrice;
    this.tvRose = tvRose;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was given to bind, already cast there.
    return rootView;
  }

  @NonNull
  public static TradeItemMarketsClassicRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a parent and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemMarketsClassicRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. A non-null parent still gives the root its layout
    // params, and the view returned is the layout's own root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.trade_item_markets_classic_row, parent, false);
    // If attachToParent is true, parent must not be null; with a null parent, parent.addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere from the same layout, not only on one produced by
   * inflate.
   */
  @NonNull
  public static TradeItemMarketsClassicRowBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Checks run in field order. If both guidelineEnd and tvPrice were absent, id would still
      // hold R.id.guidelineEnd when the block is left, so only that view is named.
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

      id = R.id.mBgView;
      MarketTrendEffectView mBgView = (MarketTrendEffectView) ViewBindings.findChildViewById(rootView, id);
      if (mBgView == null) {
        break missingId;
      }

      id = R.id.marketsRowBottomInset;
      // No cast is applied here, so a view of any type under this id is accepted.
      View marketsRowBottomInset = ViewBindings.findChildViewById(rootView, id);
      if (marketsRowBottomInset == null) {
        break missingId;
      }

      id = R.id.trendChartLine;
      com.torrovo.ui.component.AuTrendLineView trendChartLine = (AuTrendLineView) ViewBindings.findChildViewById(rootView, id);
      if (trendChartLine == null) {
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

      // Reached only when all eleven lookups are non-null.
      return new TradeItemMarketsClassicRowBinding((ConstraintLayout) rootView, auBadgePerp,
          guidelineEnd, ivProductIcon, ivTradeStatusIcon, mBgView, marketsRowBottomInset,
          trendChartLine, tvFullName, tvPrice, tvRose, tvSymbol);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never gets a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
