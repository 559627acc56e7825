/*
 * Holds references to the children of the compact open-position item. These are one quick-close
 * AuButton, a Group for the take-profit/stop-loss views, product, price, volume and profit text
 * views, a badge, an image and a spacer. inflate inflates the layout unattached, adds it to the
 * parent when asked, and delegates to bind. bind looks up each child by id in constructor order
 * and throws with the resource name of the first absent one; clParent is the root itself.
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

public final class ItemRecyclerOpenPositionSimpleBinding implements ViewBinding {
  /**
   * The same object as clParent, because bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton abQuickClose;

  @NonNull
  public final ConstraintLayout clParent;

  /**
   * A ConstraintLayout Group draws nothing itself. Its visibility applies to whichever views the
   * layout lists for it, and bind still requires it to exist.
   */
  @NonNull
  public final Group gpTpSl;

  @NonNull
  public final ImageView ivKLine;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final TextView tvArrow;

  @NonNull
  public final TextView tvAt;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvOpenPrice;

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
  public final TextView tvVolume;

  /**
   * Private, so only bind creates instances, after all seventeen lookups have returned non-null.
   */
  private ItemRecyclerOpenPositionSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton abQuickClose, @NonNull ConstraintLayout clParent,
      @NonNull Group gpTpSl, @NonNull ImageView ivKLine, @NonNull Space spaceTop,
      @NonNull TextView tvArrow, @NonNull TextView tvAt, @NonNull TextView tvCurrentPrice,
      @NonNull TextView tvOpenPrice, @NonNull AuBadge tvOrderType, @NonNull TextView tvPnl,
      @NonNull TextView tvPnlCurrencyType, @NonNull TextView tvProdName, @NonNull TextView tvSl,
      @NonNull TextView tvTp, @NonNull TextView tvTpSlOff, @NonNull TextView tvTpSlTitle,
      @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.abQuickClose = abQuickClose;
    this.clParent = clParent;
    this.gpTpSl = gpTpSl;
    this.ivKLine = ivKLine;
    this.spaceTop = spaceTop;
    this.tvArrow = tvArrow;
    this.tvAt = tvAt;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvOpenPrice = tvOpenPrice;
    this.tvOrderType = tvOrderType;
    this.tvPnl = tvPnl;
    this.tvPnlCurrencyType = tvPnlCurrencyType;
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
  public static ItemRecyclerOpenPositionSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerOpenPositionSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value the item root; the parent, when
    // given, only provides layout params.
    View root = inflater.inflate(R.layout.item_recycler_open_position_simple, parent, false);
    // A true attachToParent with a null parent fails at addView, so attach only when a real parent
    // is passed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerOpenPositionSimpleBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set just before each lookup, so any reordering must keep each assignment directly
      // above its lookup.
      id = R.id.abQuickClose;
      AuButton abQuickClose = ViewBindings.findChildViewById(rootView, id);
      if (abQuickClose == null) {
        break missingId;
      }

      // Cast rather than looked up, so clParent can never be reported as missing. A root of
      // another type throws ClassCastException here, after abQuickClose was already found and
      // before gpTpSl is checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.gpTpSl;
      Group gpTpSl = ViewBindings.findChildViewById(rootView, id);
      if (gpTpSl == null) {
        break missingId;
      }

      id = R.id.ivKLine;
      ImageView ivKLine = ViewBindings.findChildViewById(rootView, id);
      if (ivKLine == null) {
        break missingId;
      }

      id = R.id.spaceTop;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tvArrow;
      TextView tvArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvArrow == null) {
        break missingId;
      }

      id = R.id.tvAt;
      TextView tvAt = ViewBindings.findChildViewById(rootView, id);
      if (tvAt == null) {
        break missingId;
      }

      id = R.id.tvCurrentPrice;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvOpenPrice;
      TextView tvOpenPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPrice == null) {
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

      id = R.id.tvVolume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The root is passed both as rootView and
      // as clParent.
      return new ItemRecyclerOpenPositionSimpleBinding((ConstraintLayout) rootView, abQuickClose,
          clParent, gpTpSl, ivKLine, spaceTop, tvArrow, tvAt, tvCurrentPrice, tvOpenPrice,
          tvOrderType, tvPnl, tvPnlCurrencyType, tvProdName, tvSl, tvTp, tvTpSlOff, tvTpSlTitle,
          tvVolume);
    }
    // Example: if tvArrow is absent, the break happens with id equal to R.id.tvArrow. tvAt and the
    // later ids are never checked, and the message names tvArrow's resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing child appears in the message, even when several ids are absent from
    // the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
