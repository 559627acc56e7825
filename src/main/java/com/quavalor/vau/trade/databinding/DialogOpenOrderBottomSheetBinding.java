/*
 * Gives typed access to the views of the dialog_open_order_bottom_sheet layout, whose root is a
 * ConstraintLayout. The inflate overloads create the tree and pass it to bind, which fetches each
 * required child by ID in a fixed order. bind wraps the mBottomPreset include in its own
 * LayoutBottomOpenVolumePresetLotsBinding and hands everything to the private constructor. A
 * single missing child makes bind throw with that child's resource name, so callers get either
 * every reference or none. Besides specific widget types, the binding exposes Group objects and
 * three plain View references found only by ID.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.OpenOrderView;
import com.torrovo.ui.component.AuBadge;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogOpenOrderBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind also stores the same object in mSmartRefreshLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuBadge auBadgeLeverage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Group groupMarginLevel;

  @NonNull
  public final Group groupProductQuote;

  @NonNull
  public final AppCompatImageView ivProductKline;

  @NonNull
  public final ImageView ivRisk;

  /**
   * Holds the binding of an included layout rather than a view, built by bind from the include's
   * root once it is found.
   */
  @NonNull
  public final LayoutBottomOpenVolumePresetLotsBinding mBottomPreset;

  /**
   * Declared as a separate field but set from the root itself, not from a child lookup, so it is
   * the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout mSmartRefreshLayout;

  @NonNull
  public final OpenOrderView openOrderView;

  @NonNull
  public final ConstraintLayout scrollContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final AppCompatTextView tvMarginLevel;

  @NonNull
  public final AppCompatTextView tvProductChangePct;

  @NonNull
  public final AppCompatTextView tvProductPrice;

  @NonNull
  public final AppCompatTextView tvProductSymbol;

  /**
   * Typed only as View because bind does no cast for this ID, so any view class in the layout
   * satisfies it. The same holds for vMarginLevel and vProductKline.
   */
  @NonNull
  public final View vLeverageBadge;

  @NonNull
  public final View vMarginLevel;

  @NonNull
  public final View vProductKline;

  /**
   * Only bind calls this, after every child has been found, so all twenty final fields are set for
   * the object's lifetime.
   */
  private DialogOpenOrderBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuBadge auBadgeLeverage, @NonNull FrameLayout container,
      @NonNull Group groupMarginLevel, @NonNull Group groupProductQuote,
      @NonNull AppCompatImageView ivProductKline, @NonNull ImageView ivRisk,
      @NonNull LayoutBottomOpenVolumePresetLotsBinding mBottomPreset,
      @NonNull ConstraintLayout mSmartRefreshLayout, @NonNull OpenOrderView openOrderView,
      @NonNull ConstraintLayout scrollContainer, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout titleContainer, @NonNull AppCompatTextView tvMarginLevel,
      @NonNull AppCompatTextView tvProductChangePct, @NonNull AppCompatTextView tvProductPrice,
      @NonNull AppCompatTextView tvProductSymbol, @NonNull View vLeverageBadge,
      @NonNull View vMarginLevel, @NonNull View vProductKline) {
    this.rootView = rootView;
    this.auBadgeLeverage = auBadgeLeverage;
    this.container = container;
    this.groupMarginLevel = groupMarginLevel;
    this.groupProductQuote = groupProductQuote;
    this.ivProductKline = ivProductKline;
    this.ivRisk = ivRisk;
    this.mBottomPreset = mBottomPreset;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.openOrderView = openOrderView;
    this.scrollContainer = scrollContainer;
    this.scrollView = scrollView;
    this.titleContainer = titleContainer;
    this.tvMarginLevel = tvMarginLevel;
    this.tvProductChangePct = tvProductChangePct;
    this.tvProductPrice = tvProductPrice;
    this.tvProductSymbol = tvProductSymbol;
    this.vLeverageBadge = vLeverageBadge;
    this.vMarginLevel = vMarginLevel;
    this.vProductKline = vProductKline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenOrderBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent for layout params but never attaches. The root is added to parent
   * only when attachToParent is true, and bind then runs on the same view.
   */
  @NonNull
  public static DialogOpenOrderBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_open_order_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches under rootView, and every cast assumes the layout's view types. A view
   * present under an expected ID but of another class fails with ClassCastException, not the
   * missing-view error.
   */
  @NonNull
  public static DialogOpenOrderBottomSheetBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its ID for the error message.
    int id;
    missingId: {
      id = R.id.auBadgeLeverage;
      AuBadge auBadgeLeverage = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (auBadgeLeverage == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.groupMarginLevel;
      Group groupMarginLevel = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupMarginLevel == null) {
        break missingId;
      }

      id = R.id.groupProductQuote;
      Group groupProductQuote = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupProductQuote == null) {
        break missingId;
      }

      id = R.id.ivProductKline;
      AppCompatImageView ivProductKline = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProductKline == null) {
        break missingId;
      }

      id = R.id.ivRisk;
      ImageView ivRisk = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRisk == null) {
        break missingId;
      }

      id = R.id.mBottomPreset;
      // Found as a plain View and bound only after the null check, so a missing include is
      // reported under the mBottomPreset ID and the nested bind never sees null.
      View mBottomPreset = ViewBindings.findChildViewById(rootView, id);
      if (mBottomPreset == null) {
        break missingId;
      }
      LayoutBottomOpenVolumePresetLotsBinding viewmBottomPreset = LayoutBottomOpenVolumePresetLotsBinding.bind(mBottomPreset);

      // Needs the root to be a ConstraintLayout. This cast runs before openOrderView is searched
      // for, so a wrong root type throws ClassCastException even if later children are missing.
      ConstraintLayout mSmartRefreshLayout = (ConstraintLayout) rootView;

      id = R.id.openOrderView;
      OpenOrderView openOrderView = (OpenOrderView) ViewBindings.findChildViewById(rootView, id);
      if (openOrderView == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      ConstraintLayout scrollContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The layout ID is title_container while the field is titleContainer, so search the layout
      // for the snake_case name when changing this view.
      id = R.id.title_container;
      ConstraintLayout titleContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tvMarginLevel;
      AppCompatTextView tvMarginLevel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLevel == null) {
        break missingId;
      }

      id = R.id.tvProductChangePct;
      AppCompatTextView tvProductChangePct = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductChangePct == null) {
        break missingId;
      }

      id = R.id.tvProductPrice;
      AppCompatTextView tvProductPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tvProductSymbol;
      AppCompatTextView tvProductSymbol = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductSymbol == null) {
        break missingId;
      }

      id = R.id.vLeverageBadge;
      View vLeverageBadge = ViewBindings.findChildViewById(rootView, id);
      if (vLeverageBadge == null) {
        break missingId;
      }

      id = R.id.vMarginLevel;
      View vMarginLevel = ViewBindings.findChildViewById(rootView, id);
      if (vMarginLevel == null) {
        break missingId;
      }

      id = R.id.vProductKline;
      View vProductKline = ViewBindings.findChildViewById(rootView, id);
      if (vProductKline == null) {
        break missingId;
      }

      return new DialogOpenOrderBottomSheetBinding((ConstraintLayout) rootView, auBadgeLeverage,
          container, groupMarginLevel, groupProductQuote, ivProductKline, ivRisk, viewmBottomPreset,
          mSmartRefreshLayout, openOrderView, scrollContainer, scrollView, titleContainer,
          tvMarginLevel, tvProductChangePct, tvProductPrice, tvProductSymbol, vLeverageBadge,
          vMarginLevel, vProductKline);
    }
    // Example: if every lookup through tvProductSymbol succeeds but vLeverageBadge is absent, id
    // holds R.id.vLeverageBadge. The exception message then ends with that resource's full name,
    // in the form package:id/vLeverageBadge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
