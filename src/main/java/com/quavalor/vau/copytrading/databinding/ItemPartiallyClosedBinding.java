/*
 * Holds typed references to twenty child views of one row layout. Instances come from inflate,
 * which inflates the layout and hands its root to bind, or from calling bind directly on an
 * existing root. bind checks each child by id in a fixed order and throws naming the first absent
 * one, so a returned binding never has a null field. The root itself is kept privately and exposed
 * only through getRoot.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.copytrading.R;

public final class ItemPartiallyClosedBinding implements ViewBinding {
  /**
   * The root bind received, returned by getRoot. It is cast to ConstraintLayout only once every
   * child lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references. Which
   * views those are is fixed in the layout, not in this class.
   */
  @NonNull
  public final Group expandGP;

  @NonNull
  public final View line2;

  /**
   * Typed only as View, so bind accepts any view class found under this id.
   */
  @NonNull
  public final View titleClickView;

  @NonNull
  public final TextView tvCharges;

  /**
   * The lookup casts to DashLineTextView, so a view of another class under this id throws
   * ClassCastException.
   */
  @NonNull
  public final DashLineTextView tvChargesTitle;

  @NonNull
  public final TextView tvClosePrice;

  @NonNull
  public final TextView tvClosePriceTitle;

  @NonNull
  public final TextView tvDealNum;

  @NonNull
  public final TextView tvDealNumTitle;

  @NonNull
  public final TextView tvNetPnl;

  @NonNull
  public final TextView tvNetPnlTitle;

  @NonNull
  public final TextView tvPartiallyClose;

  @NonNull
  public final TextView tvPnl;

  /**
   * Resolved as AppCompatTextView; bind fails with ClassCastException if the view under this id is
   * not one.
   */
  @NonNull
  public final AppCompatTextView tvPnlShow;

  @NonNull
  public final TextView tvPnlTitle;

  @NonNull
  public final TextView tvSwap;

  /**
   * Like tvChargesTitle, this must be a DashLineTextView in the layout for bind to succeed.
   */
  @NonNull
  public final DashLineTextView tvSwapTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final TextView tvVolumeTitle;

  /**
   * Private, so bind is the only way to build an instance, and only after every one of the twenty
   * lookups has returned non-null.
   */
  private ItemPartiallyClosedBinding(@NonNull ConstraintLayout rootView, @NonNull Group expandGP,
      @NonNull View line2, @NonNull View titleClickView, @NonNull TextView tvCharges,
      @NonNull DashLineTextView tvChargesTitle, @NonNull TextView tvClosePrice,
      @NonNull TextView tvClosePriceTitle, @NonNull TextView tvDealNum,
      @NonNull TextView tvDealNumTitle, @NonNull TextView tvNetPnl,
      @NonNull TextView tvNetPnlTitle, @NonNull TextView tvPartiallyClose,
      @NonNull TextView tvPnl, @NonNull AppCompatTextView tvPnlShow,
      @NonNull TextView tvPnlTitle, @NonNull TextView tvSwap,
      @NonNull DashLineTextView tvSwapTitle, @NonNull TextView tvTime, @NonNull TextView tvVolume,
      @NonNull TextView tvVolumeTitle) {
    this.rootView = rootView;
    this.expandGP = expandGP;
    this.line2 = line2;
    this.titleClickView = titleClickView;
    this.tvCharges = tvCharges;
    this.tvChargesTitle = tvChargesTitle;
    this.tvClosePrice = tvClosePrice;
    this.tvClosePriceTitle = tvClosePriceTitle;
    this.tvDealNum = tvDealNum;
    this.tvDealNumTitle = tvDealNumTitle;
    this.tvNetPnl = tvNetPnl;
    this.tvNetPnlTitle = tvNetPnlTitle;
    this.tvPartiallyClose = tvPartiallyClose;
    this.tvPnl = tvPnl;
    this.tvPnlShow = tvPnlShow;
    this.tvPnlTitle = tvPnlTitle;
    this.tvSwap = tvSwap;
    this.tvSwapTitle = tvSwapTitle;
    this.tvTime = tvTime;
    this.tvVolume = tvVolume;
    this.tvVolumeTitle = tvVolumeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartiallyClosedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartiallyClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A non-null parent only provides layout params, and attaching
    // is done by addView below.
    View root = inflater.inflate(R.layout.item_partially_closed, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the full tree and throws if the layout lacks any required child.
    return bind(root);
  }

  @NonNull
  public static ItemPartiallyClosedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // id is assigned just before each lookup, so after a break it holds the id of the first view
    // that came back null.
    missingId: {
      id = R.id.expandGP;
      // findChildViewById searches the root's descendants. The Group is itself one of those views,
      // so it is found the same way as the text views.
      Group expandGP = ViewBindings.findChildViewById(rootView, id);
      if (expandGP == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.titleClickView;
      // This view and line2 go through the same null check as the text views, even though they are
      // typed only as View.
      View titleClickView = ViewBindings.findChildViewById(rootView, id);
      if (titleClickView == null) {
        break missingId;
      }

      id = R.id.tvCharges;
      TextView tvCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvCharges == null) {
        break missingId;
      }

      id = R.id.tvChargesTitle;
      DashLineTextView tvChargesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChargesTitle == null) {
        break missingId;
      }

      id = R.id.tvClosePrice;
      TextView tvClosePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePrice == null) {
        break missingId;
      }

      id = R.id.tvClosePriceTitle;
      TextView tvClosePriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePriceTitle == null) {
        break missingId;
      }

      id = R.id.tvDealNum;
      TextView tvDealNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDealNum == null) {
        break missingId;
      }

      id = R.id.tvDealNumTitle;
      TextView tvDealNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDealNumTitle == null) {
        break missingId;
      }

      id = R.id.tvNetPnl;
      TextView tvNetPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvNetPnl == null) {
        break missingId;
      }

      id = R.id.tvNetPnlTitle;
      TextView tvNetPnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNetPnlTitle == null) {
        break missingId;
      }

      id = R.id.tvPartiallyClose;
      TextView tvPartiallyClose = ViewBindings.findChildViewById(rootView, id);
      if (tvPartiallyClose == null) {
        break missingId;
      }

      id = R.id.tvPnl;
      TextView tvPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvPnl == null) {
        break missingId;
      }

      id = R.id.tvPnlShow;
      AppCompatTextView tvPnlShow = ViewBindings.findChildViewById(rootView, id);
      if (tvPnlShow == null) {
        break missingId;
      }

      id = R.id.tvPnlTitle;
      TextView tvPnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPnlTitle == null) {
        break missingId;
      }

      id = R.id.tvSwap;
      TextView tvSwap = ViewBindings.findChildViewById(rootView, id);
      if (tvSwap == null) {
        break missingId;
      }

      id = R.id.tvSwapTitle;
      DashLineTextView tvSwapTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwapTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tvVolumeTitle;
      TextView tvVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeTitle == null) {
        break missingId;
      }

      // All twenty lookups have passed here. The cast fails with ClassCastException if the root is
      // not a ConstraintLayout, but only after every child was found.
      return new ItemPartiallyClosedBinding((ConstraintLayout) rootView, expandGP, line2,
          titleClickView, tvCharges, tvChargesTitle, tvClosePrice, tvClosePriceTitle, tvDealNum,
          tvDealNumTitle, tvNetPnl, tvNetPnlTitle, tvPartiallyClose, tvPnl, tvPnlShow, tvPnlTitle,
          tvSwap, tvSwapTitle, tvTime, tvVolume, tvVolumeTitle);
    }
    // getResourceName gives the full name for the message. For example, if both tvCharges and
    // tvVolume are absent, only tvCharges is named, since it is checked first and the lookups stop
    // there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
