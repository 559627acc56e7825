/*
 * Binds the detail layout's status badge, copy icon, two linear layouts, header and four value
 * texts to final fields. Either inflate overload creates the tree and calls bind, which looks up
 * nine ids in a fixed order. The binding is built only when every lookup succeeds. Otherwise the
 * first id that fails is turned into its resource name and thrown in a NullPointerException, and
 * later lookups are skipped.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuBadge;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEddDetailBinding implements ViewBinding {
  /**
   * Comes from the view passed to bind cast to ConstraintLayout, so the layout's root must be that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuBadge badgeStatus;

  @NonNull
  public final AppCompatImageView ivCopyReqId;

  @NonNull
  public final LinearLayout llGroups;

  @NonNull
  public final LinearLayout llRejectReason;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final AppCompatTextView tvDueDateValue;

  @NonNull
  public final AppCompatTextView tvRejectReasonValue;

  @NonNull
  public final AppCompatTextView tvReqIdValue;

  @NonNull
  public final AppCompatTextView tvUpdateTimeValue;

  private ActivityEddDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuBadge badgeStatus, @NonNull AppCompatImageView ivCopyReqId,
      @NonNull LinearLayout llGroups, @NonNull LinearLayout llRejectReason,
      @NonNull HeaderBar mHeaderBar, @NonNull AppCompatTextView tvDueDateValue,
      @NonNull AppCompatTextView tvRejectReasonValue, @NonNull AppCompatTextView tvReqIdValue,
      @NonNull AppCompatTextView tvUpdateTimeValue) {
    this.rootView = rootView;
    this.badgeStatus = badgeStatus;
    this.ivCopyReqId = ivCopyReqId;
    this.llGroups = llGroups;
    this.llRejectReason = llRejectReason;
    this.mHeaderBar = mHeaderBar;
    this.tvDueDateValue = tvDueDateValue;
    this.tvRejectReasonValue = tvRejectReasonValue;
    this.tvReqIdValue = tvReqIdValue;
    this.tvUpdateTimeValue = tvUpdateTimeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root's layout params come only from its own
   * attributes.
   */
  @NonNull
  public static ActivityEddDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEddDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a given parent only informs layout params. The explicit
    // addView handles attaching and requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edd_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEddDetailBinding bind(@NonNull View rootView) {
    // Declared before the block so its value survives a break and identifies the failed lookup.
    int id;
    // Lookups run in the order below, and any null exits the block at once, so a later absent view
    // is not reported while an earlier one is absent.
    missingId: {
      id = R.id.badgeStatus;
      AuBadge badgeStatus = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (badgeStatus == null) {
        break missingId;
      }

      id = R.id.ivCopyReqId;
      AppCompatImageView ivCopyReqId = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCopyReqId == null) {
        break missingId;
      }

      id = R.id.llGroups;
      LinearLayout llGroups = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGroups == null) {
        break missingId;
      }

      id = R.id.llRejectReason;
      LinearLayout llRejectReason = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRejectReason == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.tvDueDateValue;
      AppCompatTextView tvDueDateValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDueDateValue == null) {
        break missingId;
      }

      id = R.id.tvRejectReasonValue;
      AppCompatTextView tvRejectReasonValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRejectReasonValue == null) {
        break missingId;
      }

      id = R.id.tvReqIdValue;
      AppCompatTextView tvReqIdValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReqIdValue == null) {
        break missingId;
      }

      id = R.id.tvUpdateTimeValue;
      AppCompatTextView tvUpdateTimeValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTimeValue == null) {
        break missingId;
      }

      // Only reached with all nine views found. The cast of rootView happens last, so id checks
      // come before any root-type failure.
      return new ActivityEddDetailBinding((ConstraintLayout) rootView, badgeStatus, ivCopyReqId,
          llGroups, llRejectReason, mHeaderBar, tvDueDateValue, tvRejectReasonValue, tvReqIdValue,
          tvUpdateTimeValue);
    }
    // Example: if badgeStatus through llGroups resolve but llRejectReason does not, id is
    // R.id.llRejectReason and the message ends with its name in the form
    // package:id/llRejectReason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
