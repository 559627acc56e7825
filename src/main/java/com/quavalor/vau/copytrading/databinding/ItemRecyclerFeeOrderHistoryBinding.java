/*
 * Holds typed references to the views of one fee order history row: a ConstraintLayout root
 * containing a plain View and seven AppCompatTextViews. Callers either inflate the row layout,
 * which passes the new root on to bind, or give an already inflated root straight to bind. bind
 * fetches every child by id in a fixed order and builds the object only when all eight are found,
 * so a returned binding never carries a null field.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerFeeOrderHistoryBinding implements ViewBinding {
  /**
   * Root of the inflated row, returned by getRoot; every public field refers to a view found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvOrderAmount;

  @NonNull
  public final AppCompatTextView tvOrderAmountTitle;

  @NonNull
  public final AppCompatTextView tvOrderComment;

  @NonNull
  public final AppCompatTextView tvOrderCommentDetail;

  @NonNull
  public final AppCompatTextView tvOrderNo;

  @NonNull
  public final AppCompatTextView tvOrderTime;

  @NonNull
  public final AppCompatTextView tvOrderType;

  /**
   * Private, so instances come only from bind, after each view has already been checked for null.
   */
  private ItemRecyclerFeeOrderHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull AppCompatTextView tvOrderAmount, @NonNull AppCompatTextView tvOrderAmountTitle,
      @NonNull AppCompatTextView tvOrderComment, @NonNull AppCompatTextView tvOrderCommentDetail,
      @NonNull AppCompatTextView tvOrderNo, @NonNull AppCompatTextView tvOrderTime,
      @NonNull AppCompatTextView tvOrderType) {
    this.rootView = rootView;
    this.line = line;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderAmountTitle = tvOrderAmountTitle;
    this.tvOrderComment = tvOrderComment;
    this.tvOrderCommentDetail = tvOrderCommentDetail;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderType = tvOrderType;
  }

  /**
   * Narrows the return type to ConstraintLayout, so callers can use layout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerFeeOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerFeeOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but it is never attached
    // here. Attaching happens on the next line, so the view is added only once. If attachToParent
    // is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_recycler_fee_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerFeeOrderHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The first lookup that returns null leaves the block with id still holding that view's id.
      // For example, if only tvOrderNo is absent, the five earlier lookups pass and the error
      // names tvOrderNo.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvOrderAmount;
      AppCompatTextView tvOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAmount == null) {
        break missingId;
      }

      id = R.id.tvOrderAmountTitle;
      AppCompatTextView tvOrderAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderComment;
      AppCompatTextView tvOrderComment = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderComment == null) {
        break missingId;
      }

      id = R.id.tvOrderCommentDetail;
      AppCompatTextView tvOrderCommentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCommentDetail == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      AppCompatTextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      AppCompatTextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      AppCompatTextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemRecyclerFeeOrderHistoryBinding((ConstraintLayout) rootView, line,
          tvOrderAmount, tvOrderAmountTitle, tvOrderComment, tvOrderCommentDetail, tvOrderNo,
          tvOrderTime, tvOrderType);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies exactly
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
