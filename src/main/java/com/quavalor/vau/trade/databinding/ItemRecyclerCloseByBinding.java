/*
 * Binds the item_recycler_close_by layout and exposes eleven child views (ten AuFontTextView and
 * one AuBadge) plus ctlParent, which is the root ConstraintLayout itself. inflate builds the tree
 * and hands it to bind, or bind can be called on a tree the caller already has. bind first casts
 * the root to get ctlParent, then checks each child id in a fixed order and throws on the first
 * one absent. Every field is assigned once in the private constructor and never changes
 * afterwards.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerCloseByBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  /**
   * The same object as rootView, not a child. bind sets both from the one root view, so changes
   * made through either affect the same view.
   */
  @NonNull public final ConstraintLayout ctlParent;

  @NonNull public final AuFontTextView tvCurrentPrice;

  @NonNull public final AuFontTextView tvCurrentPriceTitle;

  @NonNull public final AuFontTextView tvOpenPrice;

  @NonNull public final AuFontTextView tvOpenPriceTitle;

  @NonNull public final AuFontTextView tvOrderId;

  @NonNull public final AuBadge tvOrderType;

  @NonNull public final AuFontTextView tvPnl;

  @NonNull public final AuFontTextView tvPnlTitle;

  @NonNull public final AuFontTextView tvProdName;

  @NonNull public final AuFontTextView tvVolTitle;

  @NonNull public final AuFontTextView tvVolume;

  /**
   * Private, so bind is the only way to create an instance, and no field can be null.
   */
  private ItemRecyclerCloseByBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlParent, @NonNull AuFontTextView tvCurrentPrice,
      @NonNull AuFontTextView tvCurrentPriceTitle, @NonNull AuFontTextView tvOpenPrice,
      @NonNull AuFontTextView tvOpenPriceTitle, @NonNull AuFontTextView tvOrderId,
      @NonNull AuBadge tvOrderType, @NonNull AuFontTextView tvPnl,
      @NonNull AuFontTextView tvPnlTitle, @NonNull AuFontTextView tvProdName,
      @NonNull AuFontTextView tvVolTitle, @NonNull AuFontTextView tvVolume) {
    this.rootView = rootView;
    this.ctlParent = ctlParent;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvCurrentPriceTitle = tvCurrentPriceTitle;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerCloseByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerCloseByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives layout params from parent and keeps the returned view
    // as the row's root, which bind needs.
    View root = inflater.inflate(R.layout.item_recycler_close_by, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerCloseByBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // ctlParent is the root itself, so it needs no lookup. The cast runs before any child check,
      // so a root that is not a ConstraintLayout fails with ClassCastException even when children
      // are also missing.
      ConstraintLayout ctlParent = (ConstraintLayout) rootView;

      // Lookups search only rootView's descendants, in this order. A tree missing both tvOrderId
      // and tvVolume reports tvOrderId.
      id = R.id.tvCurrentPrice;
      AuFontTextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvCurrentPriceTitle;
      AuFontTextView tvCurrentPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvOpenPrice;
      AuFontTextView tvOpenPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPrice == null) {
        break missingId;
      }

      id = R.id.tvOpenPriceTitle;
      AuFontTextView tvOpenPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      AuFontTextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      AuBadge tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvPnl;
      AuFontTextView tvPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvPnl == null) {
        break missingId;
      }

      id = R.id.tvPnlTitle;
      AuFontTextView tvPnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPnlTitle == null) {
        break missingId;
      }

      id = R.id.tvProdName;
      AuFontTextView tvProdName = ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.tvVolTitle;
      AuFontTextView tvVolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVolTitle == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      AuFontTextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // rootView and ctlParent are passed the same object, so getRoot() and ctlParent return the
      // same view.
      return new ItemRecyclerCloseByBinding((ConstraintLayout) rootView, ctlParent, tvCurrentPrice,
          tvCurrentPriceTitle, tvOpenPrice, tvOpenPriceTitle, tvOrderId, tvOrderType, tvPnl,
          tvPnlTitle, tvProdName, tvVolTitle, tvVolume);
    }
    // Reached only through a break, with id holding the first missing id. getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
