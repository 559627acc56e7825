/*
 * Binds the risk-management layout to typed, public final references for its root ConstraintLayout
 * and twenty-one child views, among them nested ConstraintLayouts, a Group and widgets of custom
 * types. Both inflate overloads inflate the layout without attaching it, optionally add it to a
 * parent, and pass the root to bind. bind looks up each id in a fixed order and builds the holder
 * only when all are found. Otherwise it throws a NullPointerException naming the first id that is
 * absent. The holder keeps no other state, and its references never change after construction.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.base.ui.widget.EditTextVerifyComponent;
import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuSingleInput;
import com.torrovo.ui.component.AuSwitch;
import com.torrovo.ui.component.slider.AuSlider;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutStrategyRiskManagementBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind, held privately and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clSLandTP and clTakeProfitMask are ConstraintLayouts nested inside the root; bind finds them
   * by id like any other child, and neither is rootView.
   */
  @NonNull
  public final ConstraintLayout clSLandTP;

  @NonNull
  public final ConstraintLayout clTakeProfitMask;

  @NonNull
  public final AuSingleInput etStopLoss;

  @NonNull
  public final EditTextVerifyComponent etTakeProfit;

  /**
   * A Group applies its visibility to the views it references, so toggling groupSLandTP changes
   * several views at once; the layout, not this class, decides which views those are.
   */
  @NonNull
  public final Group groupSLandTP;

  @NonNull
  public final AppCompatImageView ivRiskManagementArrow;

  @NonNull
  public final AppCompatImageView ivRiskManagementTip;

  @NonNull
  public final AuSwitch sbTakeProfit;

  @NonNull
  public final AuSlider seekStopLoss;

  @NonNull
  public final AuSlider seekTakeProfit;

  @NonNull
  public final TextView tvEstimatedLoss;

  @NonNull
  public final TextView tvEstimatedProfit;

  @NonNull
  public final LinkSpanTextView tvGSUserRiskTip;

  @NonNull
  public final TextView tvRiskManagement;

  @NonNull
  public final TextView tvSLTitle;

  @NonNull
  public final TextView tvSLValue;

  @NonNull
  public final TextView tvTPTitle;

  @NonNull
  public final TextView tvTPValue;

  @NonNull
  public final TextView tvTakeProfitTitle;

  @NonNull
  public final TextView tvTakeProfitUnit;

  @NonNull
  public final TextView tvZeroRiskTip;

  /**
   * Only bind calls this, after checking each view; the argument order in bind's return statement
   * must match this parameter list, because the many same-typed TextView parameters would compile
   * even if swapped.
   */
  private LayoutStrategyRiskManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSLandTP, @NonNull ConstraintLayout clTakeProfitMask,
      @NonNull AuSingleInput etStopLoss, @NonNull EditTextVerifyComponent etTakeProfit,
      @NonNull Group groupSLandTP, @NonNull AppCompatImageView ivRiskManagementArrow,
      @NonNull AppCompatImageView ivRiskManagementTip, @NonNull AuSwitch sbTakeProfit,
      @NonNull AuSlider seekStopLoss, @NonNull AuSlider seekTakeProfit,
      @NonNull TextView tvEstimatedLoss, @NonNull TextView tvEstimatedProfit,
      @NonNull LinkSpanTextView tvGSUserRiskTip, @NonNull TextView tvRiskManagement,
      @NonNull TextView tvSLTitle, @NonNull TextView tvSLValue, @NonNull TextView tvTPTitle,
      @NonNull TextView tvTPValue, @NonNull TextView tvTakeProfitTitle,
      @NonNull TextView tvTakeProfitUnit, @NonNull TextView tvZeroRiskTip) {
    // Field copies only; no null checks happen here.
    this.rootView = rootView;
    this.clSLandTP = clSLandTP;
    this.clTakeProfitMask = clTakeProfitMask;
    this.etStopLoss = etStopLoss;
    this.etTakeProfit = etTakeProfit;
    this.groupSLandTP = groupSLandTP;
    this.ivRiskManagementArrow = ivRiskManagementArrow;
    this.ivRiskManagementTip = ivRiskManagementTip;
    this.sbTakeProfit = sbTakeProfit;
    this.seekStopLoss = seekStopLoss;
    this.seekTakeProfit = seekTakeProfit;
    this.tvEstimatedLoss = tvEstimatedLoss;
    this.tvEstimatedProfit = tvEstimatedProfit;
    this.tvGSUserRiskTip = tvGSUserRiskTip;
    this.tvRiskManagement = tvRiskManagement;
    this.tvSLTitle = tvSLTitle;
    this.tvSLValue = tvSLValue;
    this.tvTPTitle = tvTPTitle;
    this.tvTPValue = tvTPValue;
    this.tvTakeProfitTitle = tvTakeProfitTitle;
    this.tvTakeProfitUnit = tvTakeProfitUnit;
    this.tvZeroRiskTip = tvZeroRiskTip;
  }

  /**
   * Covariant return of the ViewBinding method, so callers get a ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; the returned root has no container LayoutParams
   * until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutStrategyRiskManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only supplies the LayoutParams type during inflation; attaching happens
   * separately through addView, which needs parent to be non-null whenever attachToParent is true.
   */
  @NonNull
  public static LayoutStrategyRiskManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is fixed because with true LayoutInflater would return parent instead of the layout
    // root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_strategy_risk_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds this layout's ids, whether it came from inflate or from
   * an enclosing layout; rootView must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static LayoutStrategyRiskManagementBinding bind(@NonNull View rootView) {
    // Holds the id of the last looked-up view so a missing one can be reported.
    int id;
    // Each lookup writes id before searching, so a break leaves id naming the view that failed;
    // for example, if seekStopLoss is missing, the first eight lookups succeed, id equals
    // R.id.seekStopLoss, and the remaining twelve ids are never checked.
    missingId: {
      id = R.id.clSLandTP;
      ConstraintLayout clSLandTP = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSLandTP == null) {
        break missingId;
      }

      id = R.id.clTakeProfitMask;
      ConstraintLayout clTakeProfitMask = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTakeProfitMask == null) {
        break missingId;
      }

      id = R.id.etStopLoss;
      // The cast is not checked against the layout; a view of a different class under this id
      // throws ClassCastException rather than being reported as missing.
      AuSingleInput etStopLoss = (AuSingleInput) ViewBindings.findChildViewById(rootView, id);
      if (etStopLoss == null) {
        break missingId;
      }

      id = R.id.etTakeProfit;
      EditTextVerifyComponent etTakeProfit = (EditTextVerifyComponent) ViewBindings.findChildViewById(rootView, id);
      if (etTakeProfit == null) {
        break missingId;
      }

      id = R.id.groupSLandTP;
      Group groupSLandTP = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupSLandTP == null) {
        break missingId;
      }

      id = R.id.ivRiskManagementArrow;
      AppCompatImageView ivRiskManagementArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRiskManagementArrow == null) {
        break missingId;
      }

      id = R.id.ivRiskManagementTip;
      AppCompatImageView ivRiskManagementTip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRiskManagementTip == null) {
        break missingId;
      }

      id = R.id.sbTakeProfit;
      AuSwitch sbTakeProfit = (AuSwitch) ViewBindings.findChildViewById(rootView, id);
      if (sbTakeProfit == null) {
        break missingId;
      }

      id = R.id.seekStopLoss;
      AuSlider seekStopLoss = (AuSlider) ViewBindings.findChildViewById(rootView, id);
      if (seekStopLoss == null) {
        break missingId;
      }

      id = R.id.seekTakeProfit;
      AuSlider seekTakeProfit = (AuSlider) ViewBindings.findChildViewById(rootView, id);
      if (seekTakeProfit == null) {
        break missingId;
      }

      id = R.id.tvEstimatedLoss;
      TextView tvEstimatedLoss = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedLoss == null) {
        break missingId;
      }

      id = R.id.tvEstimatedProfit;
      TextView tvEstimatedProfit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedProfit == null) {
        break missingId;
      }

      id = R.id.tvGSUserRiskTip;
      LinkSpanTextView tvGSUserRiskTip = (LinkSpanTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGSUserRiskTip == null) {
        break missingId;
      }

      id = R.id.tvRiskManagement;
      TextView tvRiskManagement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRiskManagement == null) {
        break missingId;
      }

      id = R.id.tvSLTitle;
      TextView tvSLTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSLTitle == null) {
        break missingId;
      }

      id = R.id.tvSLValue;
      TextView tvSLValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSLValue == null) {
        break missingId;
      }

      id = R.id.tvTPTitle;
      TextView tvTPTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTPTitle == null) {
        break missingId;
      }

      id = R.id.tvTPValue;
      TextView tvTPValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTPValue == null) {
        break missingId;
      }

      id = R.id.tvTakeProfitTitle;
      TextView tvTakeProfitTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfitTitle == null) {
        break missingId;
      }

      id = R.id.tvTakeProfitUnit;
      TextView tvTakeProfitUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfitUnit == null) {
        break missingId;
      }

      id = R.id.tvZeroRiskTip;
      TextView tvZeroRiskTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvZeroRiskTip == null) {
        break missingId;
      }

      // All twenty-one lookups have succeeded by this point, so no argument is null.
      return new LayoutStrategyRiskManagementBinding((ConstraintLayout) rootView, clSLandTP,
          clTakeProfitMask, etStopLoss, etTakeProfit, groupSLandTP, ivRiskManagementArrow,
          ivRiskManagementTip, sbTakeProfit, seekStopLoss, seekTakeProfit, tvEstimatedLoss,
          tvEstimatedProfit, tvGSUserRiskTip, tvRiskManagement, tvSLTitle, tvSLValue, tvTPTitle,
          tvTPValue, tvTakeProfitTitle, tvTakeProfitUnit, tvZeroRiskTip);
    }
    // Runs only after a break out of the block above; it converts the numeric id into its
    // package:type/name string so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
