/*
 * Holds typed references to the views of the include_item_coupon layout, so callers can reach them
 * without repeated id lookups. Callers get an instance in one of two ways: through inflate, which
 * builds the layout and passes its root to bind, or through bind directly on a view that is
 * already inflated. bind looks up each required child under the root in a fixed order and builds
 * the object only once every child is found. The fields are final, so the references never change
 * after construction, and getRoot returns the same root view that bind received.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.user.R;

import unnamed.BindingViews;
import androidx.viewbinding.ViewBinding;

public final class IncludeItemCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdReleaseBg;

  @NonNull
  public final ConstraintLayout couponItemParent;

  @NonNull
  public final FrameLayout flCouponAmount;

  /**
   * A ConstraintLayout Guideline draws nothing; it only gives other children of the root a
   * position to constrain against.
   */
  @NonNull
  public final Guideline guidelineV65;

  @NonNull
  public final ImageView ivCouponDetail;

  @NonNull
  public final View mDottedLine;

  @NonNull
  public final TextView tvAllUser;

  @NonNull
  public final AppCompatTextView tvCouponAmount;

  @NonNull
  public final AppCompatTextView tvCouponContent;

  @NonNull
  public final TextView tvCouponType;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvRelease;

  /**
   * Private, so bind is the only way to build an instance, which means every argument has passed
   * its null check first.
   */
  private IncludeItemCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cdReleaseBg, @NonNull ConstraintLayout couponItemParent,
      @NonNull FrameLayout flCouponAmount, @NonNull Guideline guidelineV65,
      @NonNull ImageView ivCouponDetail, @NonNull View mDottedLine, @NonNull TextView tvAllUser,
      @NonNull AppCompatTextView tvCouponAmount, @NonNull AppCompatTextView tvCouponContent,
      @NonNull TextView tvCouponType, @NonNull TextView tvDetails, @NonNull TextView tvEndTime,
      @NonNull TextView tvRelease) {
    this.rootView = rootView;
    this.cdReleaseBg = cdReleaseBg;
    this.couponItemParent = couponItemParent;
    this.flCouponAmount = flCouponAmount;
    this.guidelineV65 = guidelineV65;
    this.ivCouponDetail = ivCouponDetail;
    this.mDottedLine = mDottedLine;
    this.tvAllUser = tvAllUser;
    this.tvCouponAmount = tvCouponAmount;
    this.tvCouponContent = tvCouponContent;
    this.tvCouponType = tvCouponType;
    this.tvDetails = tvDetails;
    this.tvEndTime = tvEndTime;
    this.tvRelease = tvRelease;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result; the caller must place getRoot into a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets LayoutInflater build layout params that
    // suit the parent, while leaving the attach step to the lines below.
    View root = inflater.inflate(R.layout.include_item_coupon, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // view is added before bind runs, so bind sees the same children either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeItemCouponBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported in the exception.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the id that failed. For example, if tvCouponType is absent, id is
    // R.id.tvCouponType when the break happens, so that name goes into the message and the later
    // lookups are never tried.
    missingId: {
      id = R.id.cdReleaseBg;
      // A view found under this id but of a different class fails this cast with a
      // ClassCastException, not the missing-view exception.
      CardView cdReleaseBg = (CardView) BindingViews.findChild(rootView, id);
      if (cdReleaseBg == null) {
        break missingId;
      }

      // The root is cast directly and not null-checked; a root that is not a ConstraintLayout
      // throws a ClassCastException here.
      ConstraintLayout couponItemParent = (ConstraintLayout) rootView;

      id = R.id.flCouponAmount;
      FrameLayout flCouponAmount = (FrameLayout) BindingViews.findChild(rootView, id);
      if (flCouponAmount == null) {
        break missingId;
      }

      id = R.id.guideline_v65;
      Guideline guidelineV65 = (Guideline) BindingViews.findChild(rootView, id);
      if (guidelineV65 == null) {
        break missingId;
      }

      id = R.id.ivCouponDetail;
      ImageView ivCouponDetail = (ImageView) BindingViews.findChild(rootView, id);
      if (ivCouponDetail == null) {
        break missingId;
      }

      id = R.id.mDottedLine;
      View mDottedLine = BindingViews.findChild(rootView, id);
      if (mDottedLine == null) {
        break missingId;
      }

      id = R.id.tvAllUser;
      TextView tvAllUser = (TextView) BindingViews.findChild(rootView, id);
      if (tvAllUser == null) {
        break missingId;
      }

      id = R.id.tvCouponAmount;
      AppCompatTextView tvCouponAmount = (AppCompatTextView) BindingViews.findChild(rootView, id);
      if (tvCouponAmount == null) {
        break missingId;
      }

      id = R.id.tvCouponContent;
      AppCompatTextView tvCouponContent = (AppCompatTextView) BindingViews.findChild(rootView, id);
      if (tvCouponContent == null) {
        break missingId;
      }

      id = R.id.tvCouponType;
      TextView tvCouponType = (TextView) BindingViews.findChild(rootView, id);
      if (tvCouponType == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = (TextView) BindingViews.findChild(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = (TextView) BindingViews.findChild(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvRelease;
      TextView tvRelease = (TextView) BindingViews.findChild(rootView, id);
      if (tvRelease == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new IncludeItemCouponBinding((ConstraintLayout) rootView, cdReleaseBg,
          couponItemParent, flCouponAmount, guidelineV65, ivCouponDetail, mDottedLine, tvAllUser,
          tvCouponAmount, tvCouponContent, tvCouponType, tvDetails, tvEndTime, tvRelease);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
