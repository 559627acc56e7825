/*
 * Binds a list row on a ConstraintLayout root holding a Barrier, a CardView, a CouponProgressView,
 * a plain View and six AppCompatTextViews. The inflate overloads create the row from
 * item_recycler_coupon and hand it to bind, which resolves all ten children by id in declaration
 * order. The result is either a binding with every field non-null or a NullPointerException
 * carrying the resource name of the first absent id. The binding keeps no state beyond these view
 * references.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.widget.CouponProgressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that draws nothing itself, but bind still treats it as
   * required.
   */
  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final CardView cdReleaseBg;

  /**
   * The lookup result is cast to CouponProgressView, so the layout must declare that class or a
   * subclass under cpView.
   */
  @NonNull
  public final CouponProgressView cpView;

  /**
   * Held as a plain View, so any view class under this id passes bind without a cast.
   */
  @NonNull
  public final View mDottedLine;

  @NonNull
  public final AppCompatTextView tvButton;

  @NonNull
  public final AppCompatTextView tvCouponAmount;

  @NonNull
  public final AppCompatTextView tvCouponContent;

  @NonNull
  public final AppCompatTextView tvCouponType;

  @NonNull
  public final AppCompatTextView tvDetails;

  @NonNull
  public final AppCompatTextView tvEndTime;

  private ItemRecyclerCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierEnd, @NonNull CardView cdReleaseBg,
      @NonNull CouponProgressView cpView, @NonNull View mDottedLine,
      @NonNull AppCompatTextView tvButton, @NonNull AppCompatTextView tvCouponAmount,
      @NonNull AppCompatTextView tvCouponContent, @NonNull AppCompatTextView tvCouponType,
      @NonNull AppCompatTextView tvDetails, @NonNull AppCompatTextView tvEndTime) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.cdReleaseBg = cdReleaseBg;
    this.cpView = cpView;
    this.mDottedLine = mDottedLine;
    this.tvButton = tvButton;
    this.tvCouponAmount = tvCouponAmount;
    this.tvCouponContent = tvCouponContent;
    this.tvCouponType = tvCouponType;
    this.tvDetails = tvDetails;
    this.tvEndTime = tvEndTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no layout params from a container and stays detached
    // until the caller adds it.
    return ItemRecyclerCouponBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemRecyclerCouponBinding.bind(root);
  }

  @NonNull
  public static ItemRecyclerCouponBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing one breaks out with its id.
    int id;
    // For example, if barrierEnd, cdReleaseBg and cpView resolve but mDottedLine does not, id
    // stays R.id.mDottedLine, the six text views are never looked up, and that id's name ends the
    // error message.
    missingId: {
      id = R.id.barrierEnd;
      Barrier barrierEnd = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.cdReleaseBg;
      CardView cdReleaseBg = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cdReleaseBg == null) {
        break missingId;
      }

      id = R.id.cpView;
      CouponProgressView cpView = (CouponProgressView) ViewBindings.findChildViewById(rootView, id);
      if (cpView == null) {
        break missingId;
      }

      id = R.id.mDottedLine;
      View mDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (mDottedLine == null) {
        break missingId;
      }

      id = R.id.tvButton;
      AppCompatTextView tvButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvCouponAmount;
      AppCompatTextView tvCouponAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAmount == null) {
        break missingId;
      }

      id = R.id.tvCouponContent;
      AppCompatTextView tvCouponContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponContent == null) {
        break missingId;
      }

      id = R.id.tvCouponType;
      AppCompatTextView tvCouponType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCouponType == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      AppCompatTextView tvDetails = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      AppCompatTextView tvEndTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast is the last check made.
      return new ItemRecyclerCouponBinding((ConstraintLayout) rootView, barrierEnd, cdReleaseBg,
          cpView, mDottedLine, tvButton, tvCouponAmount, tvCouponContent, tvCouponType, tvDetails,
          tvEndTime);
    }
    // id is declared outside the labeled block so that it still holds the lookup that broke out
    // when control lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
