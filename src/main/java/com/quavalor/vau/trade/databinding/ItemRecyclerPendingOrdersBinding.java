/*
 * Binds the item_recycler_pending_orders layout to typed, non-null references to its root and 28
 * child views, so callers never repeat view lookups. Callers either inflate the layout through one
 * of the two inflate overloads, which both end in bind, or pass an already inflated root straight
 * to bind. bind resolves every id in a fixed sequence and only then calls the private constructor,
 * so an instance exists only when all views were found. The first missing id aborts with an
 * exception naming it. The instance holds no other state, and its fields never change after
 * construction.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private; every public field is final and
 * was checked non-null there, so holders can read them without null checks.
 */
public final class ItemRecyclerPendingOrdersBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the same object that is also stored in ctlParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuBadge auBadgeOrderDirection;

  @NonNull
  public final AuBadge auBadgeOrderType;

  @NonNull
  public final ConstraintLayout clSetTpSl;

  /**
   * Not a child lookup: bind assigns the root view itself here, so ctlParent and getRoot() return
   * the same instance.
   */
  @NonNull
  public final ConstraintLayout ctlParent;

  @NonNull
  public final Group gpConditions;

  @NonNull
  public final Guideline guidelineV33;

  @NonNull
  public final Guideline guidelineV66;

  @NonNull
  public final ImageView ivKLine;

  @NonNull
  public final AppCompatImageView ivTpSlEdit;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final TextView tvConditions;

  @NonNull
  public final TextView tvConditionsTitle;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvCurrentPriceTitle;

  /**
   * Typed as AuButton rather than TextView; bind casts to that class, so the layout must declare
   * that component under this id.
   */
  @NonNull
  public final AuButton tvDelete;

  @NonNull
  public final AuButton tvModify;

  @NonNull
  public final AppCompatTextView tvOrderId;

  @NonNull
  public final TextView tvPendingPrice;

  @NonNull
  public final TextView tvPendingPriceTitle;

  @NonNull
  public final TextView tvPriceGap;

  @NonNull
  public final TextView tvPriceGapTitle;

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

  /**
   * Only stores references; there is no validation here because bind has already rejected null
   * lookups. The argument order must match bind's call exactly, because many parameters share the
   * TextView type and a swapped pair would still compile.
   */
  private ItemRecyclerPendingOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuBadge auBadgeOrderDirection, @NonNull AuBadge auBadgeOrderType,
      @NonNull ConstraintLayout clSetTpSl, @NonNull ConstraintLayout ctlParent,
      @NonNull Group gpConditions, @NonNull Guideline guidelineV33, @NonNull Guideline guidelineV66,
      @NonNull ImageView ivKLine, @NonNull AppCompatImageView ivTpSlEdit, @NonNull Space spaceTop,
      @NonNull TextView tvConditions, @NonNull TextView tvConditionsTitle,
      @NonNull TextView tvCreateTime, @NonNull TextView tvCurrentPrice,
      @NonNull TextView tvCurrentPriceTitle, @NonNull AuButton tvDelete, @NonNull AuButton tvModify,
      @NonNull AppCompatTextView tvOrderId, @NonNull TextView tvPendingPrice,
      @NonNull TextView tvPendingPriceTitle, @NonNull TextView tvPriceGap,
      @NonNull TextView tvPriceGapTitle, @NonNull TextView tvProdName, @NonNull TextView tvSl,
      @NonNull TextView tvTp, @NonNull TextView tvTpSlOff, @NonNull TextView tvTpSlTitle,
      @NonNull TextView tvVolTitle, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.auBadgeOrderDirection = auBadgeOrderDirection;
    this.auBadgeOrderType = auBadgeOrderType;
    this.clSetTpSl = clSetTpSl;
    this.ctlParent = ctlParent;
    this.gpConditions = gpConditions;
    this.guidelineV33 = guidelineV33;
    this.guidelineV66 = guidelineV66;
    this.ivKLine = ivKLine;
    this.ivTpSlEdit = ivTpSlEdit;
    this.spaceTop = spaceTop;
    this.tvConditions = tvConditions;
    this.tvConditionsTitle = tvConditionsTitle;
    this.tvCreateTime = tvCreateTime;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvCurrentPriceTitle = tvCurrentPriceTitle;
    this.tvDelete = tvDelete;
    this.tvModify = tvModify;
    this.tvOrderId = tvOrderId;
    this.tvPendingPrice = tvPendingPrice;
    this.tvPendingPriceTitle = tvPendingPriceTitle;
    this.tvPriceGap = tvPriceGap;
    this.tvPriceGapTitle = tvPriceGapTitle;
    this.tvProdName = tvProdName;
    this.tvSl = tvSl;
    this.tvTp = tvTp;
    this.tvTpSlOff = tvTpSlOff;
    this.tvTpSlTitle = tvTpSlTitle;
    this.tvVolTitle = tvVolTitle;
    this.tvVolume = tvVolume;
  }

  /**
   * Returns the top-level view, the ConstraintLayout that was handed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root receives no layout params from a container; this is the same as
   * inflate(inflater, null, false).
   */
  @NonNull
  public static ItemRecyclerPendingOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerPendingOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout params. Attaching
    // happens separately below, so bind receives the layout's own root; LayoutInflater would
    // return the parent instead if it attached.
    View root = inflater.inflate(R.layout.item_recycler_pending_orders, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerPendingOrdersBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so its last value survives a break and identifies which
    // lookup failed.
    int id;
    // Each step assigns id first, then searches rootView's descendants for it. A null result
    // breaks out of this block and skips the constructor. The lookups run in a fixed order, so
    // only the first missing id is reported even when several are absent.
    missingId: {
      id = R.id.auBadgeOrderDirection;
      // The cast is checked only at runtime: a view with this id but a different class throws
      // ClassCastException before the null check is reached.
      AuBadge auBadgeOrderDirection = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (auBadgeOrderDirection == null) {
        break missingId;
      }

      id = R.id.auBadgeOrderType;
      AuBadge auBadgeOrderType = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (auBadgeOrderType == null) {
        break missingId;
      }

      id = R.id.clSetTpSl;
      ConstraintLayout clSetTpSl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSetTpSl == null) {
        break missingId;
      }

      // The root itself becomes ctlParent with no id lookup. A root that is not a ConstraintLayout
      // fails here with ClassCastException, not with the missing-id message.
      ConstraintLayout ctlParent = (ConstraintLayout) rootView;

      id = R.id.gpConditions;
      Group gpConditions = (Group) ViewBindings.findChildViewById(rootView, id);
      if (gpConditions == null) {
        break missingId;
      }

      id = R.id.guideline_v33;
      Guideline guidelineV33 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineV33 == null) {
        break missingId;
      }

      id = R.id.guideline_v66;
      Guideline guidelineV66 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineV66 == null) {
        break missingId;
      }

      id = R.id.ivKLine;
      ImageView ivKLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKLine == null) {
        break missingId;
      }

      id = R.id.ivTpSlEdit;
      AppCompatImageView ivTpSlEdit =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTpSlEdit == null) {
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

      id = R.id.tvConditionsTitle;
      TextView tvConditionsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConditionsTitle == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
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

      id = R.id.tvDelete;
      AuButton tvDelete = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvModify;
      AuButton tvModify = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      AppCompatTextView tvOrderId =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvPendingPrice;
      TextView tvPendingPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPrice == null) {
        break missingId;
      }

      id = R.id.tvPendingPriceTitle;
      TextView tvPendingPriceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPendingPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvPriceGap;
      TextView tvPriceGap = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceGap == null) {
        break missingId;
      }

      id = R.id.tvPriceGapTitle;
      TextView tvPriceGapTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceGapTitle == null) {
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

      id = R.id.tvVolTitle;
      TextView tvVolTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolTitle == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      TextView tvVolume = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; rootView is cast again for the private root field,
      // which is the same object as ctlParent.
      return new ItemRecyclerPendingOrdersBinding((ConstraintLayout) rootView,
          auBadgeOrderDirection, auBadgeOrderType, clSetTpSl, ctlParent, gpConditions,
          guidelineV33, guidelineV66, ivKLine, ivTpSlEdit, spaceTop, tvConditions,
          tvConditionsTitle, tvCreateTime, tvCurrentPrice, tvCurrentPriceTitle, tvDelete, tvModify,
          tvOrderId, tvPendingPrice, tvPendingPriceTitle, tvPriceGap, tvPriceGapTitle, tvProdName,
          tvSl, tvTp, tvTpSlOff, tvTpSlTitle, tvVolTitle, tvVolume);
    }
    // Turns the failing id into its resource name. For example, a missing tvCreateTime leaves id =
    // R.id.tvCreateTime, giving a name of the form package:id/tvCreateTime in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a layout that lacks a required view; the caller never gets a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
