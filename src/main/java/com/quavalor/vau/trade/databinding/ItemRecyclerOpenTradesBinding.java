/*
 * Binds the item_recycler_open_trades layout, a ConstraintLayout root with seventeen children
 * found by id: two guidelines, one AppCompatImageView, a plain View named offView, and thirteen
 * AppCompatTextViews. Both inflate overloads inflate the layout and pass its root to bind. bind
 * checks each id in turn and either returns a binding with all eighteen public fields set or
 * throws, naming the first id not found. ctlParent is the root itself, not a searched child.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerOpenTradesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root into this field, so both refer to one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout ctlParent;

  /**
   * guidelineV33 and guidelineV66 are bound under the resource ids guideline_v33 and
   * guideline_v66; the field names drop the underscore.
   */
  @NonNull
  public final Guideline guidelineV33;

  @NonNull
  public final Guideline guidelineV66;

  @NonNull
  public final AppCompatImageView ivShare;

  /**
   * Typed as a plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View offView;

  @NonNull
  public final AppCompatTextView tvClose;

  @NonNull
  public final AppCompatTextView tvCurrentPrice;

  @NonNull
  public final AppCompatTextView tvCurrentPriceTitle;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvOpenPrice;

  @NonNull
  public final AppCompatTextView tvOpenPriceTitle;

  @NonNull
  public final AppCompatTextView tvOrderId;

  @NonNull
  public final AppCompatTextView tvOrderType;

  @NonNull
  public final AppCompatTextView tvPnl;

  @NonNull
  public final AppCompatTextView tvPnlTitle;

  @NonNull
  public final AppCompatTextView tvProdName;

  @NonNull
  public final AppCompatTextView tvVolTitle;

  @NonNull
  public final AppCompatTextView tvVolume;

  /**
   * Private; only bind calls it, after every lookup has succeeded, so no field is ever null.
   */
  private ItemRecyclerOpenTradesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlParent, @NonNull Guideline guidelineV33,
      @NonNull Guideline guidelineV66, @NonNull AppCompatImageView ivShare, @NonNull View offView,
      @NonNull AppCompatTextView tvClose, @NonNull AppCompatTextView tvCurrentPrice,
      @NonNull AppCompatTextView tvCurrentPriceTitle, @NonNull AppCompatTextView tvEdit,
      @NonNull AppCompatTextView tvOpenPrice, @NonNull AppCompatTextView tvOpenPriceTitle,
      @NonNull AppCompatTextView tvOrderId, @NonNull AppCompatTextView tvOrderType,
      @NonNull AppCompatTextView tvPnl, @NonNull AppCompatTextView tvPnlTitle,
      @NonNull AppCompatTextView tvProdName, @NonNull AppCompatTextView tvVolTitle,
      @NonNull AppCompatTextView tvVolume) {
    this.rootView = rootView;
    this.ctlParent = ctlParent;
    this.guidelineV33 = guidelineV33;
    this.guidelineV66 = guidelineV66;
    this.ivShare = ivShare;
    this.offView = offView;
    this.tvClose = tvClose;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvCurrentPriceTitle = tvCurrentPriceTitle;
    this.tvEdit = tvEdit;
    this.tvOpenPrice = tvOpenPrice;
    this.tvOpenPriceTitle = tvOpenPriceTitle;
    this.tvOrderId = tvOrderId;
    this.tvOrderType = tvOrderType;
    this.tvPnl = tvPnl;
    this.tvPnlTitle = tvPnlTitle;
    this.tvProdName = tvProdName;
    this.tvVolTitle = tvVolTitle;
    this.tvVolume = tvVolume;
  }

  /**
   * Returns the same object as ctlParent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout params are generated for the root and it stays detached.
   */
  @NonNull
  public static ItemRecyclerOpenTradesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerOpenTradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params while attachment is left to addView below.
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_recycler_open_trades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerOpenTradesBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    // The block is left either by the return below or by a break, which skips to the exception
    // after the closing brace.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before a missing child could be reported.
      ConstraintLayout ctlParent = (ConstraintLayout) rootView;

      // Lookups run in field order; with both guidelines missing, the error names guideline_v33
      // only.
      id = R.id.guideline_v33;
      Guideline guidelineV33 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV33 == null) {
        break missingId;
      }

      id = R.id.guideline_v66;
      Guideline guidelineV66 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV66 == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.offView;
      View offView = ViewBindings.findChildViewById(rootView, id);
      if (offView == null) {
        break missingId;
      }

      id = R.id.tvClose;
      // If a view with this id exists but is not an AppCompatTextView, the assignment throws
      // ClassCastException instead of the missing-view error; the same holds for every typed
      // lookup here.
      AppCompatTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvCurrentPrice;
      AppCompatTextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvCurrentPriceTitle;
      AppCompatTextView tvCurrentPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvOpenPrice;
      AppCompatTextView tvOpenPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPrice == null) {
        break missingId;
      }

      id = R.id.tvOpenPriceTitle;
      AppCompatTextView tvOpenPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      AppCompatTextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      AppCompatTextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvPnl;
      AppCompatTextView tvPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvPnl == null) {
        break missingId;
      }

      id = R.id.tvPnlTitle;
      AppCompatTextView tvPnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPnlTitle == null) {
        break missingId;
      }

      id = R.id.tvProdName;
      AppCompatTextView tvProdName = ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.tvVolTitle;
      AppCompatTextView tvVolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVolTitle == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      AppCompatTextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // rootView and ctlParent receive the same object here.
      return new ItemRecyclerOpenTradesBinding((ConstraintLayout) rootView, ctlParent, guidelineV33,
          guidelineV66, ivShare, offView, tvClose, tvCurrentPrice, tvCurrentPriceTitle, tvEdit,
          tvOpenPrice, tvOpenPriceTitle, tvOrderId, tvOrderType, tvPnl, tvPnlTitle, tvProdName,
          tvVolTitle, tvVolume);
    }
    // Example: if tvPnl is absent but every earlier id is found, id holds R.id.tvPnl when the
    // break fires, and the message ends with <package>:id/tvPnl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
