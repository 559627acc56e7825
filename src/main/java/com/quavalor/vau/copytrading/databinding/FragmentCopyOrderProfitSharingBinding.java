/*
 * Holds typed references to the views of the fragment_copy_order_profit_sharing layout, rooted at
 * a ConstraintLayout. The layout has ten TextViews whose ids come in value and Title pairs, plus
 * an AuLabel, an AuButton, a Guideline, a loading FrameLayout and a SmartRefreshLayout. Both
 * inflate overloads end in bind. bind looks up all fifteen child views by id in field order and
 * either returns a fully populated holder or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.copytrading.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuLabel;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCopyOrderProfitSharingBinding implements ViewBinding {
  /**
   * The layout root; bind casts the passed root to ConstraintLayout, so a root of any other type
   * fails with ClassCastException, and only after all fifteen lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id guideline_t_v70, whose spelling differs from this field name, so searching
   * the layout for the field name will not find it.
   */
  @NonNull
  public final Guideline guidelineTV70;

  @NonNull
  public final FrameLayout mFrameLoading;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final TextView tvEligibleProfitsForSharing;

  @NonNull
  public final TextView tvEligibleProfitsForSharingTitle;

  @NonNull
  public final TextView tvHighWaterMark;

  @NonNull
  public final TextView tvHighWaterMarkTitle;

  @NonNull
  public final TextView tvProfitSharingRatio;

  @NonNull
  public final TextView tvProfitSharingRatioTitle;

  @NonNull
  public final AuLabel tvProfitSharingSummaryTitle;

  @NonNull
  public final TextView tvSettlementFrequency;

  @NonNull
  public final TextView tvSettlementFrequencyTitle;

  @NonNull
  public final TextView tvTotalSharedProfit;

  @NonNull
  public final TextView tvTotalSharedProfitTitle;

  @NonNull
  public final AuButton tvViewStatement;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentCopyOrderProfitSharingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineTV70, @NonNull FrameLayout mFrameLoading,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull TextView tvEligibleProfitsForSharing,
      @NonNull TextView tvEligibleProfitsForSharingTitle, @NonNull TextView tvHighWaterMark,
      @NonNull TextView tvHighWaterMarkTitle, @NonNull TextView tvProfitSharingRatio,
      @NonNull TextView tvProfitSharingRatioTitle, @NonNull AuLabel tvProfitSharingSummaryTitle,
      @NonNull TextView tvSettlementFrequency, @NonNull TextView tvSettlementFrequencyTitle,
      @NonNull TextView tvTotalSharedProfit, @NonNull TextView tvTotalSharedProfitTitle,
      @NonNull AuButton tvViewStatement) {
    this.rootView = rootView;
    this.guidelineTV70 = guidelineTV70;
    this.mFrameLoading = mFrameLoading;
    this.mRefreshLayout = mRefreshLayout;
    this.tvEligibleProfitsForSharing = tvEligibleProfitsForSharing;
    this.tvEligibleProfitsForSharingTitle = tvEligibleProfitsForSharingTitle;
    this.tvHighWaterMark = tvHighWaterMark;
    this.tvHighWaterMarkTitle = tvHighWaterMarkTitle;
    this.tvProfitSharingRatio = tvProfitSharingRatio;
    this.tvProfitSharingRatioTitle = tvProfitSharingRatioTitle;
    this.tvProfitSharingSummaryTitle = tvProfitSharingSummaryTitle;
    this.tvSettlementFrequency = tvSettlementFrequency;
    this.tvSettlementFrequencyTitle = tvSettlementFrequencyTitle;
    this.tvTotalSharedProfit = tvTotalSharedProfit;
    this.tvTotalSharedProfitTitle = tvTotalSharedProfitTitle;
    this.tvViewStatement = tvViewStatement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCopyOrderProfitSharingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopyOrderProfitSharingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root, not parent; when
    // attachToParent is true the root is added to parent afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_copy_order_profit_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopyOrderProfitSharingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run top to bottom, so with both mRefreshLayout and tvViewStatement absent, id
      // holds R.id.mRefreshLayout when the block is left and only that name is reported.
      id = R.id.guideline_t_v70;
      Guideline guidelineTV70 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTV70 == null) {
        break missingId;
      }

      id = R.id.mFrameLoading;
      FrameLayout mFrameLoading = ViewBindings.findChildViewById(rootView, id);
      if (mFrameLoading == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      // Each value view and its Title view are looked up separately, so a layout that drops only
      // the title still fails bind.
      id = R.id.tvEligibleProfitsForSharing;
      TextView tvEligibleProfitsForSharing = ViewBindings.findChildViewById(rootView, id);
      if (tvEligibleProfitsForSharing == null) {
        break missingId;
      }

      id = R.id.tvEligibleProfitsForSharingTitle;
      TextView tvEligibleProfitsForSharingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEligibleProfitsForSharingTitle == null) {
        break missingId;
      }

      id = R.id.tvHighWaterMark;
      TextView tvHighWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (tvHighWaterMark == null) {
        break missingId;
      }

      id = R.id.tvHighWaterMarkTitle;
      TextView tvHighWaterMarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHighWaterMarkTitle == null) {
        break missingId;
      }

      id = R.id.tvProfitSharingRatio;
      TextView tvProfitSharingRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitSharingRatio == null) {
        break missingId;
      }

      id = R.id.tvProfitSharingRatioTitle;
      TextView tvProfitSharingRatioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitSharingRatioTitle == null) {
        break missingId;
      }

      id = R.id.tvProfitSharingSummaryTitle;
      // The found view is assigned as an AuLabel, so a view of another class under this id throws
      // ClassCastException here instead of breaking out to the missing-id message.
      AuLabel tvProfitSharingSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitSharingSummaryTitle == null) {
        break missingId;
      }

      id = R.id.tvSettlementFrequency;
      TextView tvSettlementFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlementFrequency == null) {
        break missingId;
      }

      id = R.id.tvSettlementFrequencyTitle;
      TextView tvSettlementFrequencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlementFrequencyTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalSharedProfit;
      TextView tvTotalSharedProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSharedProfit == null) {
        break missingId;
      }

      id = R.id.tvTotalSharedProfitTitle;
      TextView tvTotalSharedProfitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSharedProfitTitle == null) {
        break missingId;
      }

      id = R.id.tvViewStatement;
      // Although its name has the tv prefix, this is assigned as an AuButton, and the same class
      // rule applies.
      AuButton tvViewStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvViewStatement == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, which is what lets every field be
      // marked @NonNull.
      return new FragmentCopyOrderProfitSharingBinding((ConstraintLayout) rootView, guidelineTV70,
          mFrameLoading, mRefreshLayout, tvEligibleProfitsForSharing,
          tvEligibleProfitsForSharingTitle, tvHighWaterMark, tvHighWaterMarkTitle,
          tvProfitSharingRatio, tvProfitSharingRatioTitle, tvProfitSharingSummaryTitle,
          tvSettlementFrequency, tvSettlementFrequencyTitle, tvTotalSharedProfit,
          tvTotalSharedProfitTitle, tvViewStatement);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // tvHighWaterMark, for example, gives a message ending in id/tvHighWaterMark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
