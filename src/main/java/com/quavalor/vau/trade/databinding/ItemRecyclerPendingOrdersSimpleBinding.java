/*
 * Maps the item_recycler_pending_orders_simple layout onto final fields for its root and 15 child
 * views. Both inflate overloads produce a detached root, attach it only on request, and pass it to
 * bind. bind looks up each id in turn and builds an instance through the private constructor only
 * when every lookup succeeds; otherwise it throws, naming the first id it could not find. clParent
 * is the root itself, so the root must be a ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Construction goes only through bind, so every public field is non-null once an instance exists.
 */
public final class ItemRecyclerPendingOrdersSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton abDelete;

  @NonNull
  public final AuBadge auBadgeOrderType;

  /**
   * The same instance as rootView; bind assigns it without any id lookup.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final Group gpTpSl;

  @NonNull
  public final ImageView ivKLine;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final TextView tvConditions;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvCurrentPriceTitle;

  /**
   * Despite its prefix, this field holds an AuBadge, and bind casts the found view to that class.
   */
  @NonNull
  public final AuBadge tvOrderDirection;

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
  public final TextView tvVolume;

  /**
   * Stores the references bind already checked. Parameters of equal type must keep their positions
   * in bind's call, because a swap would compile silently.
   */
  private ItemRecyclerPendingOrdersSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton abDelete, @NonNull AuBadge auBadgeOrderType,
      @NonNull ConstraintLayout clParent, @NonNull Group gpTpSl, @NonNull ImageView ivKLine,
      @NonNull Space spaceTop, @NonNull TextView tvConditions, @NonNull TextView tvCurrentPrice,
      @NonNull TextView tvCurrentPriceTitle, @NonNull AuBadge tvOrderDirection,
      @NonNull TextView tvProdName, @NonNull TextView tvSl, @NonNull TextView tvTp,
      @NonNull TextView tvTpSlOff, @NonNull TextView tvTpSlTitle, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.abDelete = abDelete;
    this.auBadgeOrderType = auBadgeOrderType;
    this.clParent = clParent;
    this.gpTpSl = gpTpSl;
    this.ivKLine = ivKLine;
    this.spaceTop = spaceTop;
    this.tvConditions = tvConditions;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvCurrentPriceTitle = tvCurrentPriceTitle;
    this.tvOrderDirection = tvOrderDirection;
    this.tvProdName = tvProdName;
    this.tvSl = tvSl;
    this.tvTp = tvTp;
    this.tvTpSlOff = tvTpSlOff;
    this.tvTpSlTitle = tvTpSlTitle;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerPendingOrdersSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflated root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerPendingOrdersSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root rather than the parent, which
    // LayoutInflater would return if it attached.
    View root = inflater.inflate(R.layout.item_recycler_pending_orders_simple, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerPendingOrdersSimpleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it still holds the first id that was not
    // found. Lookups after that one never run.
    missingId: {
      id = R.id.abDelete;
      AuButton abDelete = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (abDelete == null) {
        break missingId;
      }

      id = R.id.auBadgeOrderType;
      AuBadge auBadgeOrderType = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (auBadgeOrderType == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException for a non-ConstraintLayout root, before
      // the remaining lookups run.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.gpTpSl;
      Group gpTpSl = (Group) ViewBindings.findChildViewById(rootView, id);
      if (gpTpSl == null) {
        break missingId;
      }

      id = R.id.ivKLine;
      ImageView ivKLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKLine == null) {
        break missingId;
      }

      id = R.id.spaceTop;
      Space spaceTop = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tvConditions;
      TextView tvConditions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConditions == null) {
        break missingId;
      }

      id = R.id.tvCurrentPrice;
      TextView tvCurrentPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvCurrentPriceTitle;
      TextView tvCurrentPriceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderDirection;
      AuBadge tvOrderDirection = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDirection == null) {
        break missingId;
      }

      id = R.id.tvProdName;
      TextView tvProdName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.tvSl;
      TextView tvSl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSl == null) {
        break missingId;
      }

      id = R.id.tvTp;
      TextView tvTp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTp == null) {
        break missingId;
      }

      id = R.id.tvTpSlOff;
      TextView tvTpSlOff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTpSlOff == null) {
        break missingId;
      }

      id = R.id.tvTpSlTitle;
      TextView tvTpSlTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTpSlTitle == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      TextView tvVolume = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // Runs only after all 15 lookups returned non-null views.
      return new ItemRecyclerPendingOrdersSimpleBinding((ConstraintLayout) rootView, abDelete,
          auBadgeOrderType, clParent, gpTpSl, ivKLine, spaceTop, tvConditions, tvCurrentPrice,
          tvCurrentPriceTitle, tvOrderDirection, tvProdName, tvSl, tvTp, tvTpSlOff, tvTpSlTitle,
          tvVolume);
    }
    // Converts the stored id into a readable resource name for the exception message. For example,
    // if tvSl is absent, the message ends with a name of the form package:id/tvSl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
