/*
 * Connects the activity_voucher_details layout to typed references for its views. The inflate
 * methods build the view tree from that layout and hand its root to bind, which looks up each
 * required child by id in a fixed order and stores the results in final fields. The root itself
 * fills both rootView and clParent, and the child with id ctlCoupon is stored as a nested
 * ItemRecyclerCouponBinding rather than as a view. If any required child is absent, bind stops at
 * the first one and throws with that view's resource name, so a constructed binding holds every
 * view.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVoucherDetailsBinding implements ViewBinding {
  /**
   * Same object as clParent, because bind passes the root for both; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  /**
   * Holds a binding built from the child with id ctlCoupon, not the child view itself.
   */
  @NonNull
  public final ItemRecyclerCouponBinding ctlCoupon;

  @NonNull
  public final Guideline guidelineV30;

  @NonNull
  public final Guideline guidelineV70;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final AppCompatTextView tvAccountManager;

  @NonNull
  public final TextView tvAccountManagerDesc;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTransferCount;

  @NonNull
  public final TextView tvTransferCountDesc;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no argument is null
   * here.
   */
  private ActivityVoucherDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ItemRecyclerCouponBinding ctlCoupon,
      @NonNull Guideline guidelineV30, @NonNull Guideline guidelineV70,
      @NonNull HeaderBar mHeaderBar, @NonNull AppCompatTextView tvAccountManager,
      @NonNull TextView tvAccountManagerDesc, @NonNull TextView tvCurrency, @NonNull TextView tvNext,
      @NonNull TextView tvTransferCount, @NonNull TextView tvTransferCountDesc) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ctlCoupon = ctlCoupon;
    this.guidelineV30 = guidelineV30;
    this.guidelineV70 = guidelineV70;
    this.mHeaderBar = mHeaderBar;
    this.tvAccountManager = tvAccountManager;
    this.tvAccountManagerDesc = tvAccountManagerDesc;
    this.tvCurrency = tvCurrency;
    this.tvNext = tvNext;
    this.tvTransferCount = tvTransferCount;
    this.tvTransferCountDesc = tvTransferCountDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with the parent but never attached there, so the parent's layout params
   * still apply to the root. The root is then added by hand only when attachToParent is true, and
   * that case needs a non-null parent or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_voucher_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoucherDetailsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view error.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // id is set before each lookup so that, after a break, it names the view that was not found.
      // The lookup order decides which view is reported when several are missing.
      id = R.id.ctlCoupon;
      View ctlCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ctlCoupon == null) {
        break missingId;
      }
      // The raw child view is not kept; only the nested binding built from it is passed to the
      // constructor.
      ItemRecyclerCouponBinding binding_ctlCoupon = ItemRecyclerCouponBinding.bind(ctlCoupon);

      id = R.id.guideline_v30;
      // findChildViewById is generic, so a view that has this id but a different class throws
      // ClassCastException at this assignment instead of returning null.
      Guideline guidelineV30 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV30 == null) {
        break missingId;
      }

      id = R.id.guideline_v70;
      Guideline guidelineV70 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV70 == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.tvAccountManager;
      AppCompatTextView tvAccountManager = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountManager == null) {
        break missingId;
      }

      id = R.id.tvAccountManagerDesc;
      TextView tvAccountManagerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountManagerDesc == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTransferCount;
      TextView tvTransferCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferCount == null) {
        break missingId;
      }

      id = R.id.tvTransferCountDesc;
      TextView tvTransferCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferCountDesc == null) {
        break missingId;
      }

      return new ActivityVoucherDetailsBinding((ConstraintLayout) rootView, clParent,
          binding_ctlCoupon, guidelineV30, guidelineV70, mHeaderBar, tvAccountManager,
          tvAccountManagerDesc, tvCurrency, tvNext, tvTransferCount, tvTransferCountDesc);
    }
    // Reached only through a break. For example, if tvNext is absent, id still holds R.id.tvNext,
    // and the message ends with its full resource name in package:type/entry form, ending in
    // id/tvNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
