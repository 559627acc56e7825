/*
 * Binds the views of the item_recycler_open_trades_other layout to typed fields. An instance comes
 * from inflate, which builds the view tree and passes its root to bind, or from calling bind
 * directly on a tree that already exists. bind resolves thirteen child views by resource id and
 * uses the root itself as ctlParent. If an id matches no view, bind stops with a
 * NullPointerException naming the first id it could not find. The resulting object holds only
 * these view references and keeps no other state.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuCheckBox;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerOpenTradesOtherBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind sets both this field and ctlParent to the
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier contentBarrier;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot() always
   * refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout ctlParent;

  @NonNull
  public final AuCheckBox ivSelect;

  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final AuFontTextView tvCurrentPrice;

  @NonNull
  public final AuFontTextView tvCurrentPriceTitle;

  @NonNull
  public final AuFontTextView tvOpenPrice;

  @NonNull
  public final AuFontTextView tvOpenPriceTitle;

  @NonNull
  public final AuFontTextView tvOrderId;

  @NonNull
  public final AuBadge tvOrderType;

  @NonNull
  public final AuFontTextView tvPnl;

  @NonNull
  public final AuFontTextView tvProdName;

  @NonNull
  public final AuFontTextView tvVolTitle;

  @NonNull
  public final AuFontTextView tvVolume;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup returned a view, which keeps each field non-null as annotated.
   */
  private ItemRecyclerOpenTradesOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier contentBarrier, @NonNull ConstraintLayout ctlParent,
      @NonNull AuCheckBox ivSelect, @NonNull Barrier titleBarrier,
      @NonNull AuFontTextView tvCurrentPrice, @NonNull AuFontTextView tvCurrentPriceTitle,
      @NonNull AuFontTextView tvOpenPrice, @NonNull AuFontTextView tvOpenPriceTitle,
      @NonNull AuFontTextView tvOrderId, @NonNull AuBadge tvOrderType,
      @NonNull AuFontTextView tvPnl, @NonNull AuFontTextView tvProdName,
      @NonNull AuFontTextView tvVolTitle, @NonNull AuFontTextView tvVolume) {
    this.rootView = rootView;
    this.contentBarrier = contentBarrier;
    this.ctlParent = ctlParent;
    this.ivSelect = ivSelect;
    this.titleBarrier = titleBarrier;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvCurrentPriceTitle = tvCurrentPriceTitle;
    this.tvOpenPrice = tvOpenPrice;
    this.tvOpenPriceTitle = tvOpenPriceTitle;
    this.tvOrderId = tvOrderId;
    this.tvOrderType = tvOrderType;
    this.tvPnl = tvPnl;
    this.tvProdName = tvProdName;
    this.tvVolTitle = tvVolTitle;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so LayoutInflater creates no LayoutParams for the
   * root from its XML layout attributes until the view is added to a container.
   */
  @NonNull
  public static ItemRecyclerOpenTradesOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerOpenTradesOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root rather than parent; a
    // non-null parent is still used to build the root's LayoutParams, and the view is attached by
    // hand below.
    View root = inflater.inflate(R.layout.item_recycler_open_trades_other, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each lookup for null before starting the next; a view of the wrong class under a
   * matching id fails at its cast with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static ItemRecyclerOpenTradesOtherBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the remaining lookups and
    // the return, so control reaches the throw below only when a view is missing.
    missingId: {
      id = R.id.content_barrier;
      Barrier contentBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      // A plain cast: if the root is not a ConstraintLayout, it throws ClassCastException here,
      // after content_barrier was found but before ivSelect is looked up.
      ConstraintLayout ctlParent = (ConstraintLayout) rootView;

      id = R.id.ivSelect;
      AuCheckBox ivSelect = (AuCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.title_barrier;
      Barrier titleBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.tvCurrentPrice;
      AuFontTextView tvCurrentPrice = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvCurrentPriceTitle;
      AuFontTextView tvCurrentPriceTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvOpenPrice;
      AuFontTextView tvOpenPrice = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPrice == null) {
        break missingId;
      }

      id = R.id.tvOpenPriceTitle;
      AuFontTextView tvOpenPriceTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      AuFontTextView tvOrderId = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      AuBadge tvOrderType = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvPnl;
      AuFontTextView tvPnl = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPnl == null) {
        break missingId;
      }

      id = R.id.tvProdName;
      AuFontTextView tvProdName = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.tvVolTitle;
      AuFontTextView tvVolTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolTitle == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      AuFontTextView tvVolume = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      return new ItemRecyclerOpenTradesOtherBinding((ConstraintLayout) rootView, contentBarrier,
          ctlParent, ivSelect, titleBarrier, tvCurrentPrice, tvCurrentPriceTitle, tvOpenPrice,
          tvOpenPriceTitle, tvOrderId, tvOrderType, tvPnl, tvProdName, tvVolTitle, tvVolume);
    }
    // id still holds the lookup that failed. For example, if tvPnl is absent but all earlier views
    // exist, id is R.id.tvPnl, getResourceName expands it to its package:type/entry name, and the
    // later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
