/*
 * Binds a row layout holding an arrow image and four text views of the AuFontTextView type to
 * typed fields. inflate creates the row and passes its root to bind, or a caller can run bind on a
 * root it already has. bind looks up the five ids in a fixed order. It returns a binding only when
 * all five are present and throws an exception naming the first absent id otherwise. getRoot hands
 * back the same root the fields were read from.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuFontTextView;

public final class ItemPerpetualFundsHistoryAdjustBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AuFontTextView tvAmount;

  @NonNull
  public final AuFontTextView tvDate;

  @NonNull
  public final AuFontTextView tvStatus;

  @NonNull
  public final AuFontTextView tvType;

  private ItemPerpetualFundsHistoryAdjustBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AuFontTextView tvAmount,
      @NonNull AuFontTextView tvDate, @NonNull AuFontTextView tvStatus,
      @NonNull AuFontTextView tvType) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerpetualFundsHistoryAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpetualFundsHistoryAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only. Attaching is done by the explicit addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_perpetual_funds_history_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerpetualFundsHistoryAdjustBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id holding the one that was not found.
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      // The lookup's generic result is cast to AuFontTextView at this assignment, so a view with
      // this id but another class throws ClassCastException rather than reaching the missing-id
      // message.
      AuFontTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AuFontTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AuFontTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvType;
      AuFontTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a missing child
      // is reported before a wrong root class would be.
      return new ItemPerpetualFundsHistoryAdjustBinding((ConstraintLayout) rootView, ivArrow,
          tvAmount, tvDate, tvStatus, tvType);
    }
    // For example, if tvStatus is absent, the thrown message reads "Missing required view with ID:
    // <package>:id/tvStatus", and tvType is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
