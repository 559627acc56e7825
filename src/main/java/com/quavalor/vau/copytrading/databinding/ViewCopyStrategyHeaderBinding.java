/*
 * Holds typed references to the twelve children of the view_copy_strategy_header layout, whose
 * root is a ConstraintLayout. The flow is the same as in every binding here: either inflate
 * overload builds the tree, and bind looks up each child by id. Only if all twelve are found does
 * bind call the private constructor, so every public field is non-null. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.copytrading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCopyStrategyHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are invisible anchors that other views constrain to. Holding them as fields lets
   * code move them at runtime, for example with setGuidelinePercent, which shifts every view
   * attached to them.
   */
  @NonNull
  public final Guideline guidelineHideV33;

  @NonNull
  public final Guideline guidelineHideV66;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIdStr;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProfitSharing;

  @NonNull
  public final DashLineTextView tvProfitSharingTitle;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView tvReturnTitle;

  @NonNull
  public final TextView tvSettlement;

  @NonNull
  public final DashLineTextView tvSettlementTitle;

  /**
   * Private, and called only from bind once all lookups have succeeded. Most parameters are
   * TextView, so a reordered argument would compile and swap widgets.
   */
  private ViewCopyStrategyHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineHideV33, @NonNull Guideline guidelineHideV66,
      @NonNull ShapeableImageView ivHead, @NonNull TextView tvId, @NonNull TextView tvIdStr,
      @NonNull TextView tvName, @NonNull TextView tvProfitSharing,
      @NonNull DashLineTextView tvProfitSharingTitle, @NonNull TextView tvReturn,
      @NonNull TextView tvReturnTitle, @NonNull TextView tvSettlement,
      @NonNull DashLineTextView tvSettlementTitle) {
    this.rootView = rootView;
    this.guidelineHideV33 = guidelineHideV33;
    this.guidelineHideV66 = guidelineHideV66;
    this.ivHead = ivHead;
    this.tvId = tvId;
    this.tvIdStr = tvIdStr;
    this.tvName = tvName;
    this.tvProfitSharing = tvProfitSharing;
    this.tvProfitSharingTitle = tvProfitSharingTitle;
    this.tvReturn = tvReturn;
    this.tvReturnTitle = tvReturnTitle;
    this.tvSettlement = tvSettlement;
    this.tvSettlementTitle = tvSettlementTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCopyStrategyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCopyStrategyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root comes back rather than the parent.
    // It then adds that root by hand, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_copy_strategy_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCopyStrategyHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the lookup with its id.
    int id;
    missingId: {
      // The resource id uses snake_case while the field uses camelCase, so renaming either one
      // means changing this lookup to match.
      id = R.id.guideline_hide_v33;
      Guideline guidelineHideV33 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHideV33 == null) {
        break missingId;
      }

      id = R.id.guideline_hide_v66;
      Guideline guidelineHideV66 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHideV66 == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvIdStr;
      TextView tvIdStr = ViewBindings.findChildViewById(rootView, id);
      if (tvIdStr == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvProfitSharing;
      TextView tvProfitSharing = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitSharing == null) {
        break missingId;
      }

      id = R.id.tvProfitSharingTitle;
      DashLineTextView tvProfitSharingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitSharingTitle == null) {
        break missingId;
      }

      id = R.id.tvReturn;
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.tvReturnTitle;
      TextView tvReturnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnTitle == null) {
        break missingId;
      }

      id = R.id.tvSettlement;
      TextView tvSettlement = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlement == null) {
        break missingId;
      }

      id = R.id.tvSettlementTitle;
      DashLineTextView tvSettlementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlementTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after every lookup succeeded, so a root of another
      // type fails here with ClassCastException.
      return new ViewCopyStrategyHeaderBinding((ConstraintLayout) rootView, guidelineHideV33,
          guidelineHideV66, ivHead, tvId, tvIdStr, tvName, tvProfitSharing, tvProfitSharingTitle,
          tvReturn, tvReturnTitle, tvSettlement, tvSettlementTitle);
    }
    // id still holds the value assigned before the failed lookup; getResourceName turns it into a
    // readable name and throws if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
