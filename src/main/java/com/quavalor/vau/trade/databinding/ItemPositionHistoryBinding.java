/*
 * Wraps the item_position_history layout so callers reach its fourteen child views through typed
 * final fields instead of repeated lookups. Callers either use inflate, which builds the view tree
 * and hands it to bind, or call bind directly on a tree they already hold. bind looks up each
 * required child by id in a fixed order and builds the binding only if every one is found;
 * otherwise it throws and names the first absent id. Every field is set once in the private
 * constructor and never changes afterwards.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPositionHistoryBinding implements ViewBinding {

  /**
   * Reachable only through getRoot. Because it is typed as ConstraintLayout, bind must cast the
   * root view.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView ivShare;

  @NonNull public final AuFontTextView tvAvg;

  @NonNull public final AuFontTextView tvAvgValue;

  @NonNull public final AuFontTextView tvCloseTime;

  @NonNull public final AuFontTextView tvCloseTimeTitle;

  @NonNull public final DashLineTextView tvClosingPnl;

  @NonNull public final AuFontTextView tvClosingPnlValue;

  @NonNull public final AuFontTextView tvName;

  @NonNull public final AuBadge tvNameType;

  @NonNull public final AuFontTextView tvOpenPrice;

  @NonNull public final AuFontTextView tvOpenPriceTitle;

  @NonNull public final AuFontTextView tvStatus;

  @NonNull public final AuFontTextView tvTotal;

  @NonNull public final AuFontTextView tvTotalValue;

  /**
   * Private, so bind is the only way to build an instance, and every field therefore refers to a
   * view that was actually found.
   */
  private ItemPositionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivShare, @NonNull AuFontTextView tvAvg,
      @NonNull AuFontTextView tvAvgValue, @NonNull AuFontTextView tvCloseTime,
      @NonNull AuFontTextView tvCloseTimeTitle, @NonNull DashLineTextView tvClosingPnl,
      @NonNull AuFontTextView tvClosingPnlValue, @NonNull AuFontTextView tvName,
      @NonNull AuBadge tvNameType, @NonNull AuFontTextView tvOpenPrice,
      @NonNull AuFontTextView tvOpenPriceTitle, @NonNull AuFontTextView tvStatus,
      @NonNull AuFontTextView tvTotal, @NonNull AuFontTextView tvTotalValue) {
    this.rootView = rootView;
    this.ivShare = ivShare;
    this.tvAvg = tvAvg;
    this.tvAvgValue = tvAvgValue;
    this.tvCloseTime = tvCloseTime;
    this.tvCloseTimeTitle = tvCloseTimeTitle;
    this.tvClosingPnl = tvClosingPnl;
    this.tvClosingPnlValue = tvClosingPnlValue;
    this.tvName = tvName;
    this.tvNameType = tvNameType;
    this.tvOpenPrice = tvOpenPrice;
    this.tvOpenPriceTitle = tvOpenPriceTitle;
    this.tvStatus = tvStatus;
    this.tvTotal = tvTotal;
    this.tvTotalValue = tvTotalValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the row's root, and the row is
   * attached nowhere.
   */
  @NonNull
  public static ItemPositionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPositionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view. The inflater then returns the row's own root, not parent,
    // and that root is what bind needs.
    View root = inflater.inflate(R.layout.item_position_history, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only the views beneath rootView, so the root itself is never matched by a child
   * id.
   */
  @NonNull
  public static ItemPositionHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in this order. A tree that lacks both tvAvg and tvTotalValue therefore
      // reports tvAvg.
      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tvAvg;
      AuFontTextView tvAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvAvg == null) {
        break missingId;
      }

      id = R.id.tvAvgValue;
      AuFontTextView tvAvgValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgValue == null) {
        break missingId;
      }

      // This id and three others use snake_case resource names. A failure here reports the entry
      // tv_close_time, not the field name tvCloseTime.
      id = R.id.tv_close_time;
      AuFontTextView tvCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTime == null) {
        break missingId;
      }

      id = R.id.tv_close_time_title;
      AuFontTextView tvCloseTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvClosingPnl;
      DashLineTextView tvClosingPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvClosingPnl == null) {
        break missingId;
      }

      id = R.id.tvClosingPnlValue;
      AuFontTextView tvClosingPnlValue = ViewBindings.findChildViewById(rootView, id);
      if (tvClosingPnlValue == null) {
        break missingId;
      }

      id = R.id.tvName;
      AuFontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameType;
      AuBadge tvNameType = ViewBindings.findChildViewById(rootView, id);
      if (tvNameType == null) {
        break missingId;
      }

      id = R.id.tv_open_price;
      AuFontTextView tvOpenPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPrice == null) {
        break missingId;
      }

      id = R.id.tv_open_price_title;
      AuFontTextView tvOpenPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AuFontTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      AuFontTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalValue;
      AuFontTextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      // The cast runs only after every child lookup has succeeded. It throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ItemPositionHistoryBinding((ConstraintLayout) rootView, ivShare, tvAvg,
          tvAvgValue, tvCloseTime, tvCloseTimeTitle, tvClosingPnl, tvClosingPnlValue, tvName,
          tvNameType, tvOpenPrice, tvOpenPriceTitle, tvStatus, tvTotal, tvTotalValue);
    }
    // Reached only through a break, while id still holds the last id tried. getResourceName turns
    // that id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time when the layout does not match this binding, so no caller ever works with
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
