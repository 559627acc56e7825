/*
 * Binds the views of the item_recycler_order_free_stock layout to typed fields. inflate builds the
 * tree from the layout resource, optionally adds it to a parent, and passes the root to bind; bind
 * can also be called on a tree built elsewhere. bind resolves twenty-one child views by resource
 * id in a fixed order and uses the root itself as itemContainer. The first id that matches no view
 * stops the process with a NullPointerException naming that id, so every binding that is returned
 * has all of its fields set.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerOrderFreeStockBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; it is the same object that is stored in itemContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierPnl;

  @NonNull
  public final Barrier barrierVolume;

  @NonNull
  public final AppCompatImageView ifvBg;

  /**
   * Set from a cast of the root rather than by id lookup, so it can never differ from getRoot().
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final AppCompatImageView ivKLine;

  /**
   * Declared as AuButton, so the view carrying R.id.tvClose in the layout must be of that class,
   * or bind fails at its cast.
   */
  @NonNull
  public final AuButton tvClose;

  @NonNull
  public final AuFontTextView tvDate;

  @NonNull
  public final AuFontTextView tvDateSymbol;

  @NonNull
  public final AuFontTextView tvExpiringSoon;

  @NonNull
  public final AuFontTextView tvExpiryDate;

  @NonNull
  public final AuFontTextView tvExpiryDateTitle;

  @NonNull
  public final AuFontTextView tvFreeStock;

  @NonNull
  public final AuFontTextView tvPnl;

  @NonNull
  public final AuFontTextView tvPnlTitle;

  @NonNull
  public final AuFontTextView tvPrice;

  @NonNull
  public final AuFontTextView tvPriceTitle;

  @NonNull
  public final AuFontTextView tvProdName;

  @NonNull
  public final AuFontTextView tvRedeemedDateTitle;

  @NonNull
  public final AuFontTextView tvUnlockLot;

  @NonNull
  public final AuFontTextView tvVolume;

  @NonNull
  public final AuFontTextView tvVolumeTitle;

  @NonNull
  public final AuFontTextView tvWithdrawIn;

  /**
   * Reachable only through bind, which calls it once all twenty-one lookups have succeeded; the
   * arguments are stored as given, with no checks of their own.
   */
  private ItemRecyclerOrderFreeStockBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierPnl, @NonNull Barrier barrierVolume, @NonNull AppCompatImageView ifvBg,
      @NonNull ConstraintLayout itemContainer, @NonNull AppCompatImageView ivKLine,
      @NonNull AuButton tvClose, @NonNull AuFontTextView tvDate,
      @NonNull AuFontTextView tvDateSymbol, @NonNull AuFontTextView tvExpiringSoon,
      @NonNull AuFontTextView tvExpiryDate, @NonNull AuFontTextView tvExpiryDateTitle,
      @NonNull AuFontTextView tvFreeStock, @NonNull AuFontTextView tvPnl,
      @NonNull AuFontTextView tvPnlTitle, @NonNull AuFontTextView tvPrice,
      @NonNull AuFontTextView tvPriceTitle, @NonNull AuFontTextView tvProdName,
      @NonNull AuFontTextView tvRedeemedDateTitle, @NonNull AuFontTextView tvUnlockLot,
      @NonNull AuFontTextView tvVolume, @NonNull AuFontTextView tvVolumeTitle,
      @NonNull AuFontTextView tvWithdrawIn) {
    this.rootView = rootView;
    this.barrierPnl = barrierPnl;
    this.barrierVolume = barrierVolume;
    this.ifvBg = ifvBg;
    this.itemContainer = itemContainer;
    this.ivKLine = ivKLine;
    this.tvClose = tvClose;
    this.tvDate = tvDate;
    this.tvDateSymbol = tvDateSymbol;
    this.tvExpiringSoon = tvExpiringSoon;
    this.tvExpiryDate = tvExpiryDate;
    this.tvExpiryDateTitle = tvExpiryDateTitle;
    this.tvFreeStock = tvFreeStock;
    this.tvPnl = tvPnl;
    this.tvPnlTitle = tvPnlTitle;
    this.tvPrice = tvPrice;
    this.tvPriceTitle = tvPriceTitle;
    this.tvProdName = tvProdName;
    this.tvRedeemedDateTitle = tvRedeemedDateTitle;
    this.tvUnlockLot = tvUnlockLot;
    this.tvVolume = tvVolume;
    this.tvVolumeTitle = tvVolumeTitle;
    this.tvWithdrawIn = tvWithdrawIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with a null parent and no attachment; the root then has no LayoutParams
   * derived from a parent until it is added to one.
   */
  @NonNull
  public static ItemRecyclerOrderFreeStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerOrderFreeStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned View the layout root rather than parent, while parent,
    // when present, still determines the root's LayoutParams.
    View root = inflater.inflate(R.layout.item_recycler_order_free_stock, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it with
    // no check; the binding is built from root in either case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the listed order and stop at the first null; a matching id on a view of another
   * class raises ClassCastException from its cast instead.
   */
  @NonNull
  public static ItemRecyclerOrderFreeStockBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each break leaves this labeled block early and skips the constructor call, so the statements
    // after the block run only when a view is missing.
    missingId: {
      id = R.id.barrier_pnl;
      Barrier barrierPnl = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierPnl == null) {
        break missingId;
      }

      id = R.id.barrier_volume;
      Barrier barrierVolume = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierVolume == null) {
        break missingId;
      }

      id = R.id.ifvBg;
      AppCompatImageView ifvBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ifvBg == null) {
        break missingId;
      }

      // Comes after the ifvBg lookup, so if barrier_pnl, barrier_volume or ifvBg is missing, the
      // missing-view exception is thrown first; only once those three exist does a root that is
      // not a ConstraintLayout fail here with ClassCastException.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.ivKLine;
      AppCompatImageView ivKLine = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKLine == null) {
        break missingId;
      }

      id = R.id.tvClose;
      AuButton tvClose = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AuFontTextView tvDate = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateSymbol;
      AuFontTextView tvDateSymbol = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDateSymbol == null) {
        break missingId;
      }

      id = R.id.tvExpiringSoon;
      AuFontTextView tvExpiringSoon = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpiringSoon == null) {
        break missingId;
      }

      id = R.id.tvExpiryDate;
      AuFontTextView tvExpiryDate = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvExpiryDateTitle;
      AuFontTextView tvExpiryDateTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDateTitle == null) {
        break missingId;
      }

      id = R.id.tvFreeStock;
      AuFontTextView tvFreeStock = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFreeStock == null) {
        break missingId;
      }

      id = R.id.tvPnl;
      AuFontTextView tvPnl = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPnl == null) {
        break missingId;
      }

      id = R.id.tvPnlTitle;
      AuFontTextView tvPnlTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPnlTitle == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AuFontTextView tvPrice = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceTitle;
      AuFontTextView tvPriceTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvProdName;
      AuFontTextView tvProdName = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.tvRedeemedDateTitle;
      AuFontTextView tvRedeemedDateTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemedDateTitle == null) {
        break missingId;
      }

      id = R.id.tvUnlockLot;
      AuFontTextView tvUnlockLot = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockLot == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      AuFontTextView tvVolume = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tvVolumeTitle;
      AuFontTextView tvVolumeTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeTitle == null) {
        break missingId;
      }

      id = R.id.tvWithdrawIn;
      AuFontTextView tvWithdrawIn = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawIn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout a second time, so the first and fifth arguments are
      // the same object.
      return new ItemRecyclerOrderFreeStockBinding((ConstraintLayout) rootView, barrierPnl,
          barrierVolume, ifvBg, itemContainer, ivKLine, tvClose, tvDate, tvDateSymbol, tvExpiringSoon,
          tvExpiryDate, tvExpiryDateTitle, tvFreeStock, tvPnl, tvPnlTitle, tvPrice, tvPriceTitle,
          tvProdName, tvRedeemedDateTitle, tvUnlockLot, tvVolume, tvVolumeTitle, tvWithdrawIn);
    }
    // Example: if tvExpiryDate is missing but all earlier views exist, id equals R.id.tvExpiryDate
    // when the block is left, getResourceName expands it to its package:type/entry form, and the
    // message ends with that name; tvExpiryDateTitle and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
