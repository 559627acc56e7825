/*
 * Inflates the trade_dialog_watchlist_options layout and holds typed references to its
 * ConstraintLayout root and twenty-one named child views, so callers reach them through fields
 * instead of repeated ID lookups. Both inflate overloads end in bind. bind finds every required
 * child, casts it to its declared type and passes them all to the private constructor, or throws
 * if any ID is absent. The fields are final and set only in that constructor, so a binding stays
 * tied to the one view tree it was built from; a fresh tree needs a new binding.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private; holding a binding keeps every
 * referenced view of the inflated tree reachable.
 */
public final class TradeDialogWatchlistOptionsBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, whose return type narrows the ViewBinding contract
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so bind accepts any view class under this ID without a cast.
   */
  @NonNull
  public final View buySellAskBg;

  @NonNull
  public final View buySellBidBg;

  @NonNull
  public final ConstraintLayout buySellModel;

  @NonNull
  public final TextView buySellModelText;

  @NonNull
  public final View classicCircleIcon;

  @NonNull
  public final ConstraintLayout classicModel;

  @NonNull
  public final TextView classicModelText;

  @NonNull
  public final ImageView classicTrendIv;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivChangeArrow;

  @NonNull
  public final ImageView ivSymbolArrow;

  @NonNull
  public final LinearLayout llChange;

  @NonNull
  public final LinearLayout llSymbol;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvMode;

  /**
   * Declared as AuButton, so bind casts the view with this ID to AuButton and callers get that
   * type.
   */
  @NonNull
  public final AuButton tvSave;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvSymbolAorZ;

  @NonNull
  public final TextView tvTitle;

  private TradeDialogWatchlistOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buySellAskBg, @NonNull View buySellBidBg,
      @NonNull ConstraintLayout buySellModel, @NonNull TextView buySellModelText,
      @NonNull View classicCircleIcon, @NonNull ConstraintLayout classicModel,
      @NonNull TextView classicModelText, @NonNull ImageView classicTrendIv,
      @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull ImageView ivChangeArrow,
      @NonNull ImageView ivSymbolArrow, @NonNull LinearLayout llChange,
      @NonNull LinearLayout llSymbol, @NonNull TextView tvChange, @NonNull TextView tvMode,
      @NonNull AuButton tvSave, @NonNull TextView tvSort, @NonNull TextView tvSymbol,
      @NonNull TextView tvSymbolAorZ, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buySellAskBg = buySellAskBg;
    this.buySellBidBg = buySellBidBg;
    this.buySellModel = buySellModel;
    this.buySellModelText = buySellModelText;
    this.classicCircleIcon = classicCircleIcon;
    this.classicModel = classicModel;
    this.classicModelText = classicModelText;
    this.classicTrendIv = classicTrendIv;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.ivChangeArrow = ivChangeArrow;
    this.ivSymbolArrow = ivSymbolArrow;
    this.llChange = llChange;
    this.llSymbol = llSymbol;
    this.tvChange = tvChange;
    this.tvMode = tvMode;
    this.tvSave = tvSave;
    this.tvSort = tvSort;
    this.tvSymbol = tvSymbol;
    this.tvSymbolAorZ = tvSymbolAorZ;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the layout_* attributes on the XML root element produce no
   * LayoutParams during inflation.
   */
  @NonNull
  public static TradeDialogWatchlistOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeDialogWatchlistOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build LayoutParams for the root, but attachToRoot stays false
    // so the call returns the inflated root itself rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.trade_dialog_watchlist_options, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent; with null, this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a ConstraintLayout; otherwise the cast at construction throws
   * ClassCastException, and that happens only after all lookups succeed.
   */
  @NonNull
  public static TradeDialogWatchlistOptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the constructor call and
    // leaving id set to the ID just tried.
    missingId: {
      id = R.id.buySellAskBg;
      View buySellAskBg = ViewBindings.findChildViewById(rootView, id);
      if (buySellAskBg == null) {
        break missingId;
      }

      id = R.id.buySellBidBg;
      View buySellBidBg = ViewBindings.findChildViewById(rootView, id);
      if (buySellBidBg == null) {
        break missingId;
      }

      id = R.id.buySellModel;
      // The cast depends on the layout: a view with this ID that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout buySellModel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buySellModel == null) {
        break missingId;
      }

      id = R.id.buySellModelText;
      TextView buySellModelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buySellModelText == null) {
        break missingId;
      }

      id = R.id.classicCircleIcon;
      View classicCircleIcon = ViewBindings.findChildViewById(rootView, id);
      if (classicCircleIcon == null) {
        break missingId;
      }

      id = R.id.classicModel;
      ConstraintLayout classicModel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (classicModel == null) {
        break missingId;
      }

      id = R.id.classicModelText;
      TextView classicModelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (classicModelText == null) {
        break missingId;
      }

      id = R.id.classicTrendIv;
      ImageView classicTrendIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (classicTrendIv == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivChangeArrow;
      ImageView ivChangeArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChangeArrow == null) {
        break missingId;
      }

      id = R.id.ivSymbolArrow;
      ImageView ivSymbolArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSymbolArrow == null) {
        break missingId;
      }

      id = R.id.llChange;
      LinearLayout llChange = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llChange == null) {
        break missingId;
      }

      id = R.id.llSymbol;
      LinearLayout llSymbol = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSymbol == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextView tvMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tvSave;
      AuButton tvSave = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvSort;
      TextView tvSort = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      TextView tvSymbol = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tvSymbolAorZ;
      TextView tvSymbolAorZ = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolAorZ == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. The argument order must match
      // the constructor's parameter order, because many parameters share a type and a swap would
      // still compile.
      return new TradeDialogWatchlistOptionsBinding((ConstraintLayout) rootView, buySellAskBg,
          buySellBidBg, buySellModel, buySellModelText, classicCircleIcon, classicModel,
          classicModelText, classicTrendIv, guideline, guideline2, ivChangeArrow, ivSymbolArrow,
          llChange, llSymbol, tvChange, tvMode, tvSave, tvSort, tvSymbol, tvSymbolAorZ, tvTitle);
    }
    // getResourceName yields the full package:type/entry name, so when only the last lookup fails
    // the message ends in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced, so callers handling a
    // missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
