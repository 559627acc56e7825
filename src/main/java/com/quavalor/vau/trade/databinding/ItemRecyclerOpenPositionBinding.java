/*
 * Holds references to every child of the open-position list item. The item is a ConstraintLayout
 * with five AuButton actions, price, volume, profit and take-profit/stop-loss text views, images,
 * guidelines and barriers. inflate inflates the layout unattached, adds it to the parent when
 * asked, and passes the root to bind. bind resolves the children in the same order as the
 * constructor's parameters. It stops at the first absent id and throws naming it; otherwise it
 * returns a holder whose final fields stay fixed to that view tree. clParent is the root itself,
 * not a looked-up child.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerOpenPositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton abClose;

  @NonNull
  public final AuButton abCloseBy;

  @NonNull
  public final AuButton abQuickClose;

  @NonNull
  public final AuButton abReverse;

  @NonNull
  public final AuButton abTpSl;

  /**
   * Not found by id: bind uses the root itself, so changes made through clParent apply to the
   * whole item.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clSetTpSl;

  /**
   * bind finds this under the id guideline_v33, not guidelineV33, so the field name and the layout
   * id differ in form.
   */
  @NonNull
  public final Guideline guidelineV33;

  @NonNull
  public final Guideline guidelineV66;

  @NonNull
  public final ImageView ivKLine;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivTpSlEdit;

  /**
   * Barriers, guidelines and spaceTop draw no content, yet bind still requires them. Removing any
   * of them from the layout makes bind throw instead of returning a holder.
   */
  @NonNull
  public final Barrier openPriceBarrier;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvCurrentPriceTitle;

  @NonNull
  public final TextView tvOpenPrice;

  @NonNull
  public final TextView tvOpenPriceTitle;

  /**
   * An AuBadge despite the tv prefix. bind assigns its lookup to AuBadge, so any other view type
   * under this id fails with ClassCastException.
   */
  @NonNull
  public final AuBadge tvOrderType;

  @NonNull
  public final TextView tvPnl;

  @NonNull
  public final TextView tvPnlCurrencyType;

  @NonNull
  public final TextView tvProdName;

  @NonNull
  public final TextView tvSl;

  @NonNull
  public final TextView tvTp;

  @NonNull
  public final TextView tvTpSlOff;

  @NonNull
  public final TextView tvTpSlTitle;

  @NonNull
  public final TextView tvVolTitle;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final Barrier volumeBarrier;

  /**
   * Private, so instances come only from bind, after all twenty-eight lookups have returned
   * non-null.
   */
  private ItemRecyclerOpenPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton abClose, @NonNull AuButton abCloseBy, @NonNull AuButton abQuickClose,
      @NonNull AuButton abReverse, @NonNull AuButton abTpSl, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clSetTpSl, @NonNull Guideline guidelineV33,
      @NonNull Guideline guidelineV66, @NonNull ImageView ivKLine,
      @NonNull AppCompatImageView ivShare, @NonNull AppCompatImageView ivTpSlEdit,
      @NonNull Barrier openPriceBarrier, @NonNull Space spaceTop, @NonNull TextView tvCurrentPrice,
      @NonNull TextView tvCurrentPriceTitle, @NonNull TextView tvOpenPrice,
      @NonNull TextView tvOpenPriceTitle, @NonNull AuBadge tvOrderType, @NonNull TextView tvPnl,
      @NonNull TextView tvPnlCurrencyType, @NonNull TextView tvProdName, @NonNull TextView tvSl,
      @NonNull TextView tvTp, @NonNull TextView tvTpSlOff, @NonNull TextView tvTpSlTitle,
      @NonNull TextView tvVolTitle, @NonNull TextView tvVolume, @NonNull Barrier volumeBarrier) {
    this.rootView = rootView;
    this.abClose = abClose;
    this.abCloseBy = abCloseBy;
    this.abQuickClose = abQuickClose;
    this.abReverse = abReverse;
    this.abTpSl = abTpSl;
    this.clParent = clParent;
    this.clSetTpSl = clSetTpSl;
    this.guidelineV33 = guidelineV33;
    this.guidelineV66 = guidelineV66;
    this.ivKLine = ivKLine;
    this.ivShare = ivShare;
    this.ivTpSlEdit = ivTpSlEdit;
    this.openPriceBarrier = openPriceBarrier;
    this.spaceTop = spaceTop;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvCurrentPriceTitle = tvCurrentPriceTitle;
    this.tvOpenPrice = tvOpenPrice;
    this.tvOpenPriceTitle = tvOpenPriceTitle;
    this.tvOrderType = tvOrderType;
    this.tvPnl = tvPnl;
    this.tvPnlCurrencyType = tvPnlCurrencyType;
    this.tvProdName = tvProdName;
    this.tvSl = tvSl;
    this.tvTp = tvTp;
    this.tvTpSlOff = tvTpSlOff;
    this.tvTpSlTitle = tvTpSlTitle;
    this.tvVolTitle = tvVolTitle;
    this.tvVolume = tvVolume;
    this.volumeBarrier = volumeBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerOpenPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerOpenPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns the item root and not the parent;
    // a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_recycler_open_position, parent, false);
    // A true attachToParent with a null parent fails at addView, so attach only when a real parent
    // is passed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerOpenPositionBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order. id is reassigned just before each one, so if lookups are
      // reordered each assignment must stay directly above its lookup.
      id = R.id.abClose;
      AuButton abClose = ViewBindings.findChildViewById(rootView, id);
      if (abClose == null) {
        break missingId;
      }

      id = R.id.abCloseBy;
      AuButton abCloseBy = ViewBindings.findChildViewById(rootView, id);
      if (abCloseBy == null) {
        break missingId;
      }

      id = R.id.abQuickClose;
      AuButton abQuickClose = ViewBindings.findChildViewById(rootView, id);
      if (abQuickClose == null) {
        break missingId;
      }

      id = R.id.abReverse;
      AuButton abReverse = ViewBindings.findChildViewById(rootView, id);
      if (abReverse == null) {
        break missingId;
      }

      id = R.id.abTpSl;
      AuButton abTpSl = ViewBindings.findChildViewById(rootView, id);
      if (abTpSl == null) {
        break missingId;
      }

      // The root is cast, not looked up, so clParent can never be reported as missing. A root that
      // is not a ConstraintLayout throws ClassCastException here, after the five buttons were
      // found and before any later child is checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clSetTpSl;
      ConstraintLayout clSetTpSl = ViewBindings.findChildViewById(rootView, id);
      if (clSetTpSl == null) {
        break missingId;
      }

      // guideline_v33 and guideline_v66 are the only ids here written with an underscore; their
      // fields drop it.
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

      id = R.id.ivKLine;
      ImageView ivKLine = ViewBindings.findChildViewById(rootView, id);
      if (ivKLine == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivTpSlEdit;
      AppCompatImageView ivTpSlEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivTpSlEdit == null) {
        break missingId;
      }

      id = R.id.openPriceBarrier;
      Barrier openPriceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (openPriceBarrier == null) {
        break missingId;
      }

      id = R.id.spaceTop;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tvCurrentPrice;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvCurrentPriceTitle;
      TextView tvCurrentPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvOpenPrice;
      TextView tvOpenPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPrice == null) {
        break missingId;
      }

      id = R.id.tvOpenPriceTitle;
      TextView tvOpenPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      // The lookup is generic, and the assignment to AuBadge is where a mismatched view type would
      // be caught.
      AuBadge tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvPnl;
      TextView tvPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvPnl == null) {
        break missingId;
      }

      id = R.id.tvPnlCurrencyType;
      TextView tvPnlCurrencyType = ViewBindings.findChildViewById(rootView, id);
      if (tvPnlCurrencyType == null) {
        break missingId;
      }

      id = R.id.tvProdName;
      TextView tvProdName = ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.tvSl;
      TextView tvSl = ViewBindings.findChildViewById(rootView, id);
      if (tvSl == null) {
        break missingId;
      }

      id = R.id.tvTp;
      TextView tvTp = ViewBindings.findChildViewById(rootView, id);
      if (tvTp == null) {
        break missingId;
      }

      id = R.id.tvTpSlOff;
      TextView tvTpSlOff = ViewBindings.findChildViewById(rootView, id);
      if (tvTpSlOff == null) {
        break missingId;
      }

      id = R.id.tvTpSlTitle;
      TextView tvTpSlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTpSlTitle == null) {
        break missingId;
      }

      id = R.id.tvVolTitle;
      TextView tvVolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVolTitle == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.volumeBarrier;
      Barrier volumeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (volumeBarrier == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded. The root is passed twice, as
      // rootView and as clParent.
      return new ItemRecyclerOpenPositionBinding((ConstraintLayout) rootView, abClose, abCloseBy,
          abQuickClose, abReverse, abTpSl, clParent, clSetTpSl, guidelineV33, guidelineV66, ivKLine,
          ivShare, ivTpSlEdit, openPriceBarrier, spaceTop, tvCurrentPrice, tvCurrentPriceTitle,
          tvOpenPrice, tvOpenPriceTitle, tvOrderType, tvPnl, tvPnlCurrencyType, tvProdName, tvSl,
          tvTp, tvTpSlOff, tvTpSlTitle, tvVolTitle, tvVolume, volumeBarrier);
    }
    // Example: if abClose through ivShare are found but ivTpSlEdit is not, id equals
    // R.id.ivTpSlEdit at the break and the message names that resource. Only the first missing
    // child is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name in the message is the only record of which child was missing; the
    // exception carries no separate field for it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
