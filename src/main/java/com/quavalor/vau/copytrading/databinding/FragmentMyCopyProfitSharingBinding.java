/*
 * Holds typed references to the views of the fragment_my_copy_profit_sharing layout, whose root is
 * a ConstraintLayout. Callers get an instance from one of the two inflate methods, or call bind
 * directly on a view that is already inflated; the inflate methods inflate the layout and pass the
 * root to bind. bind looks up each required child by id in a fixed order. It either builds the
 * binding from all of them or throws on the first one it cannot find. An instance never changes
 * once built: every field is final and is set only by the private constructor.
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

public final class FragmentMyCopyProfitSharingBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout, which matches the cast in bind; callers reach it
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineTV50;

  @NonNull
  public final FrameLayout mFrameLoading;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final AuLabel tvCopiersTitle;

  @NonNull
  public final TextView tvCurrentFloatingProfits;

  @NonNull
  public final TextView tvCurrentFloatingProfitsTitle;

  @NonNull
  public final TextView tvEligibleProfitsForSharing;

  @NonNull
  public final TextView tvEligibleProfitsForSharingTitle;

  @NonNull
  public final TextView tvHighWaterMark;

  @NonNull
  public final TextView tvHighWaterMarkTitle;

  @NonNull
  public final TextView tvLastUpdated;

  @NonNull
  public final TextView tvPendingShareableProfits;

  @NonNull
  public final TextView tvPendingShareableProfitsTitle;

  @NonNull
  public final TextView tvShareableProfits;

  @NonNull
  public final TextView tvShareableProfitsTitle;

  @NonNull
  public final TextView tvTotalSharedProfits;

  @NonNull
  public final TextView tvTotalSharedProfitsTitle;

  @NonNull
  public final AuButton tvViewStatement;

  /**
   * Private, so bind is the only way to build an instance. The argument order must match the call
   * in bind, because many parameters share the TextView type and a swapped pair would still
   * compile.
   */
  private FragmentMyCopyProfitSharingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineTV50, @NonNull FrameLayout mFrameLoading,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull AuLabel tvCopiersTitle,
      @NonNull TextView tvCurrentFloatingProfits, @NonNull TextView tvCurrentFloatingProfitsTitle,
      @NonNull TextView tvEligibleProfitsForSharing,
      @NonNull TextView tvEligibleProfitsForSharingTitle, @NonNull TextView tvHighWaterMark,
      @NonNull TextView tvHighWaterMarkTitle, @NonNull TextView tvLastUpdated,
      @NonNull TextView tvPendingShareableProfits,
      @NonNull TextView tvPendingShareableProfitsTitle, @NonNull TextView tvShareableProfits,
      @NonNull TextView tvShareableProfitsTitle, @NonNull TextView tvTotalSharedProfits,
      @NonNull TextView tvTotalSharedProfitsTitle, @NonNull AuButton tvViewStatement) {
    this.rootView = rootView;
    this.guidelineTV50 = guidelineTV50;
    this.mFrameLoading = mFrameLoading;
    this.mRefreshLayout = mRefreshLayout;
    this.tvCopiersTitle = tvCopiersTitle;
    this.tvCurrentFloatingProfits = tvCurrentFloatingProfits;
    this.tvCurrentFloatingProfitsTitle = tvCurrentFloatingProfitsTitle;
    this.tvEligibleProfitsForSharing = tvEligibleProfitsForSharing;
    this.tvEligibleProfitsForSharingTitle = tvEligibleProfitsForSharingTitle;
    this.tvHighWaterMark = tvHighWaterMark;
    this.tvHighWaterMarkTitle = tvHighWaterMarkTitle;
    this.tvLastUpdated = tvLastUpdated;
    this.tvPendingShareableProfits = tvPendingShareableProfits;
    this.tvPendingShareableProfitsTitle = tvPendingShareableProfitsTitle;
    this.tvShareableProfits = tvShareableProfits;
    this.tvShareableProfitsTitle = tvShareableProfitsTitle;
    this.tvTotalSharedProfits = tvTotalSharedProfits;
    this.tvTotalSharedProfitsTitle = tvTotalSharedProfitsTitle;
    this.tvViewStatement = tvViewStatement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, which is the top of the inflated layout.
    return rootView;
  }

  @NonNull
  public static FragmentMyCopyProfitSharingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container; the three-argument form supplies a parent when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCopyProfitSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false. The parent is still given so the inflater can build
    // layout parameters suited to it, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_my_copy_profit_sharing, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If a view is missing, bind still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMyCopyProfitSharingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. Reaching
    // the end of the block without a break means every view was found, and the method returns from
    // inside.
    missingId: {
      id = R.id.guideline_t_v50;
      // A view with this id but of another class makes the cast throw ClassCastException rather
      // than the missing-view error below.
      Guideline guidelineTV50 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTV50 == null) {
        break missingId;
      }

      id = R.id.mFrameLoading;
      FrameLayout mFrameLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mFrameLoading == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCopiersTitle;
      AuLabel tvCopiersTitle = (AuLabel) ViewBindings.findChildViewById(rootView, id);
      if (tvCopiersTitle == null) {
        break missingId;
      }

      id = R.id.tvCurrentFloatingProfits;
      TextView tvCurrentFloatingProfits = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentFloatingProfits == null) {
        break missingId;
      }

      id = R.id.tvCurrentFloatingProfitsTitle;
      TextView tvCurrentFloatingProfitsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentFloatingProfitsTitle == null) {
        break missingId;
      }

      id = R.id.tvEligibleProfitsForSharing;
      TextView tvEligibleProfitsForSharing = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEligibleProfitsForSharing == null) {
        break missingId;
      }

      id = R.id.tvEligibleProfitsForSharingTitle;
      TextView tvEligibleProfitsForSharingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEligibleProfitsForSharingTitle == null) {
        break missingId;
      }

      id = R.id.tvHighWaterMark;
      TextView tvHighWaterMark = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHighWaterMark == null) {
        break missingId;
      }

      id = R.id.tvHighWaterMarkTitle;
      TextView tvHighWaterMarkTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHighWaterMarkTitle == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss, so only one id is ever
      // reported. If both mRefreshLayout and tvLastUpdated were absent, the message would name
      // only mRefreshLayout's id, and the later lookups would never run.
      id = R.id.tvLastUpdated;
      TextView tvLastUpdated = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdated == null) {
        break missingId;
      }

      id = R.id.tvPendingShareableProfits;
      TextView tvPendingShareableProfits = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPendingShareableProfits == null) {
        break missingId;
      }

      id = R.id.tvPendingShareableProfitsTitle;
      TextView tvPendingShareableProfitsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPendingShareableProfitsTitle == null) {
        break missingId;
      }

      id = R.id.tvShareableProfits;
      TextView tvShareableProfits = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareableProfits == null) {
        break missingId;
      }

      id = R.id.tvShareableProfitsTitle;
      TextView tvShareableProfitsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareableProfitsTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalSharedProfits;
      TextView tvTotalSharedProfits = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSharedProfits == null) {
        break missingId;
      }

      id = R.id.tvTotalSharedProfitsTitle;
      TextView tvTotalSharedProfitsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSharedProfitsTitle == null) {
        break missingId;
      }

      id = R.id.tvViewStatement;
      AuButton tvViewStatement = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvViewStatement == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, after all the child lookups have succeeded.
      return new FragmentMyCopyProfitSharingBinding((ConstraintLayout) rootView, guidelineTV50,
          mFrameLoading, mRefreshLayout, tvCopiersTitle, tvCurrentFloatingProfits,
          tvCurrentFloatingProfitsTitle, tvEligibleProfitsForSharing,
          tvEligibleProfitsForSharingTitle, tvHighWaterMark, tvHighWaterMarkTitle, tvLastUpdated,
          tvPendingShareableProfits, tvPendingShareableProfitsTitle, tvShareableProfits,
          tvShareableProfitsTitle, tvTotalSharedProfits, tvTotalSharedProfitsTitle,
          tvViewStatement);
    }
    // Reached only through a break, so id holds the id of the lookup that returned null.
    // getResourceName turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, and the views already found are discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
