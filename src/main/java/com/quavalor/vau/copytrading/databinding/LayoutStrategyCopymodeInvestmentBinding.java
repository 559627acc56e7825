/*
 * Binds the copy-mode investment layout to typed, public final references for its root
 * ConstraintLayout and twenty-two child views. Callers can inflate the layout through either
 * inflate overload, and both end in bind. Callers can also pass an already inflated view straight
 * to bind. bind looks up every id in a fixed order. If all are found, it builds the holder in one
 * call to the private constructor. At the first id it cannot find, it throws a
 * NullPointerException naming that id instead, so a caller never receives a holder with a null
 * field.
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
import com.quavalor.vau.copytrading.widget.AuSelectWithTag;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutStrategyCopymodeInvestmentBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot; it is the same object passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from the views bind found, so it
   * stays non-null for the life of the holder and points into the same view tree as rootView.
   */
  @NonNull
  public final AuSelectWithTag auSelectCopyModel;

  @NonNull
  public final EditTextVerifyComponent etLots;

  @NonNull
  public final EditTextVerifyComponent etMultiplesPerOrder;

  @NonNull
  public final EditTextVerifyComponent etUsedMarginMultiples;

  /**
   * The four Group fields are ConstraintLayout helpers: setting a Group's visibility applies it to
   * every view the Group references in the layout, so one call can show or hide several views
   * together.
   */
  @NonNull
  public final Group groupLeverageTip;

  @NonNull
  public final Group groupLotsPerOrder;

  @NonNull
  public final Group groupMultiplesPerOrder;

  @NonNull
  public final Group groupUsedMarginMultiples;

  @NonNull
  public final AppCompatImageView ivCopyModeTip;

  @NonNull
  public final TextView tvCopyMode;

  @NonNull
  public final LinkSpanTextView tvGSUserBalanceTip;

  @NonNull
  public final LinkSpanTextView tvLeverageDiffTip;

  @NonNull
  public final TextView tvLeverageSelf;

  @NonNull
  public final TextView tvLeverageStrategy;

  @NonNull
  public final TextView tvLotsPerOrder;

  @NonNull
  public final TextView tvLotsTitle;

  @NonNull
  public final TextView tvMultiplesPerOrder;

  @NonNull
  public final TextView tvMultiplesPerOrderTip;

  @NonNull
  public final TextView tvMultiplesTitle;

  @NonNull
  public final TextView tvUsedMarginMultiples;

  @NonNull
  public final TextView tvUsedMarginMultiplesTip;

  @NonNull
  public final TextView tvUsedMarginMultiplesUnit;

  /**
   * Private so that instances come only from bind, which checks every view for null before calling
   * here; the parameter order must match the argument order in bind's return statement, since many
   * parameters share the TextView type and a swap would still compile.
   */
  private LayoutStrategyCopymodeInvestmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuSelectWithTag auSelectCopyModel, @NonNull EditTextVerifyComponent etLots,
      @NonNull EditTextVerifyComponent etMultiplesPerOrder,
      @NonNull EditTextVerifyComponent etUsedMarginMultiples, @NonNull Group groupLeverageTip,
      @NonNull Group groupLotsPerOrder, @NonNull Group groupMultiplesPerOrder,
      @NonNull Group groupUsedMarginMultiples, @NonNull AppCompatImageView ivCopyModeTip,
      @NonNull TextView tvCopyMode, @NonNull LinkSpanTextView tvGSUserBalanceTip,
      @NonNull LinkSpanTextView tvLeverageDiffTip, @NonNull TextView tvLeverageSelf,
      @NonNull TextView tvLeverageStrategy, @NonNull TextView tvLotsPerOrder,
      @NonNull TextView tvLotsTitle, @NonNull TextView tvMultiplesPerOrder,
      @NonNull TextView tvMultiplesPerOrderTip, @NonNull TextView tvMultiplesTitle,
      @NonNull TextView tvUsedMarginMultiples, @NonNull TextView tvUsedMarginMultiplesTip,
      @NonNull TextView tvUsedMarginMultiplesUnit) {
    // Plain field copies with no checks; the non-null guarantee comes from bind, not from this
    // constructor.
    this.rootView = rootView;
    this.auSelectCopyModel = auSelectCopyModel;
    this.etLots = etLots;
    this.etMultiplesPerOrder = etMultiplesPerOrder;
    this.etUsedMarginMultiples = etUsedMarginMultiples;
    this.groupLeverageTip = groupLeverageTip;
    this.groupLotsPerOrder = groupLotsPerOrder;
    this.groupMultiplesPerOrder = groupMultiplesPerOrder;
    this.groupUsedMarginMultiples = groupUsedMarginMultiples;
    this.ivCopyModeTip = ivCopyModeTip;
    this.tvCopyMode = tvCopyMode;
    this.tvGSUserBalanceTip = tvGSUserBalanceTip;
    this.tvLeverageDiffTip = tvLeverageDiffTip;
    this.tvLeverageSelf = tvLeverageSelf;
    this.tvLeverageStrategy = tvLeverageStrategy;
    this.tvLotsPerOrder = tvLotsPerOrder;
    this.tvLotsTitle = tvLotsTitle;
    this.tvMultiplesPerOrder = tvMultiplesPerOrder;
    this.tvMultiplesPerOrderTip = tvMultiplesPerOrderTip;
    this.tvMultiplesTitle = tvMultiplesTitle;
    this.tvUsedMarginMultiples = tvUsedMarginMultiples;
    this.tvUsedMarginMultiplesTip = tvUsedMarginMultiplesTip;
    this.tvUsedMarginMultiplesUnit = tvUsedMarginMultiplesUnit;
  }

  /**
   * Returns rootView typed as ConstraintLayout rather than the View the ViewBinding interface
   * declares, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is attached
   * nowhere; the caller adds it to a view tree itself.
   */
  @NonNull
  public static LayoutStrategyCopymodeInvestmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is passed to LayoutInflater only so the root's layout attributes become
   * LayoutParams for that container type; attaching is done separately by addView, so
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static LayoutStrategyCopymodeInvestmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is fixed at false because with true LayoutInflater returns parent rather
    // than the layout's own root, and bind needs that root both to search for children and to cast
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_strategy_copymode_investment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not only ones built by inflate, such as a view
   * included in a larger layout; each id is searched under rootView, and rootView itself must be a
   * ConstraintLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static LayoutStrategyCopymodeInvestmentBinding bind(@NonNull View rootView) {
    // Holds the id of the last looked-up view so a missing one can be reported.
    int id;
    // The labeled block gives every failed lookup one exit: a break skips the constructor call and
    // falls through to the error path with id still set to the view that was missing; for example,
    // if tvCopyMode is absent, id equals R.id.tvCopyMode at the break and the ids after it are
    // never looked up.
    missingId: {
      id = R.id.auSelectCopyModel;
      // Each cast relies on the layout declaring this id with this class; a view of another type
      // under the same id throws ClassCastException here instead of being reported as missing.
      AuSelectWithTag auSelectCopyModel = (AuSelectWithTag) ViewBindings.findChildViewById(rootView, id);
      if (auSelectCopyModel == null) {
        break missingId;
      }

      id = R.id.etLots;
      EditTextVerifyComponent etLots = (EditTextVerifyComponent) ViewBindings.findChildViewById(rootView, id);
      if (etLots == null) {
        break missingId;
      }

      id = R.id.etMultiplesPerOrder;
      EditTextVerifyComponent etMultiplesPerOrder = (EditTextVerifyComponent) ViewBindings.findChildViewById(rootView, id);
      if (etMultiplesPerOrder == null) {
        break missingId;
      }

      id = R.id.etUsedMarginMultiples;
      EditTextVerifyComponent etUsedMarginMultiples = (EditTextVerifyComponent) ViewBindings.findChildViewById(rootView, id);
      if (etUsedMarginMultiples == null) {
        break missingId;
      }

      id = R.id.groupLeverageTip;
      Group groupLeverageTip = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupLeverageTip == null) {
        break missingId;
      }

      id = R.id.groupLotsPerOrder;
      Group groupLotsPerOrder = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupLotsPerOrder == null) {
        break missingId;
      }

      id = R.id.groupMultiplesPerOrder;
      Group groupMultiplesPerOrder = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupMultiplesPerOrder == null) {
        break missingId;
      }

      id = R.id.groupUsedMarginMultiples;
      Group groupUsedMarginMultiples = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupUsedMarginMultiples == null) {
        break missingId;
      }

      id = R.id.ivCopyModeTip;
      AppCompatImageView ivCopyModeTip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCopyModeTip == null) {
        break missingId;
      }

      id = R.id.tvCopyMode;
      TextView tvCopyMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopyMode == null) {
        break missingId;
      }

      id = R.id.tvGSUserBalanceTip;
      LinkSpanTextView tvGSUserBalanceTip = (LinkSpanTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGSUserBalanceTip == null) {
        break missingId;
      }

      id = R.id.tvLeverageDiffTip;
      LinkSpanTextView tvLeverageDiffTip = (LinkSpanTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageDiffTip == null) {
        break missingId;
      }

      id = R.id.tvLeverageSelf;
      TextView tvLeverageSelf = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageSelf == null) {
        break missingId;
      }

      id = R.id.tvLeverageStrategy;
      TextView tvLeverageStrategy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageStrategy == null) {
        break missingId;
      }

      id = R.id.tvLotsPerOrder;
      TextView tvLotsPerOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLotsPerOrder == null) {
        break missingId;
      }

      id = R.id.tvLotsTitle;
      TextView tvLotsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLotsTitle == null) {
        break missingId;
      }

      id = R.id.tvMultiplesPerOrder;
      TextView tvMultiplesPerOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMultiplesPerOrder == null) {
        break missingId;
      }

      id = R.id.tvMultiplesPerOrderTip;
      TextView tvMultiplesPerOrderTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMultiplesPerOrderTip == null) {
        break missingId;
      }

      id = R.id.tvMultiplesTitle;
      TextView tvMultiplesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMultiplesTitle == null) {
        break missingId;
      }

      id = R.id.tvUsedMarginMultiples;
      TextView tvUsedMarginMultiples = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsedMarginMultiples == null) {
        break missingId;
      }

      id = R.id.tvUsedMarginMultiplesTip;
      TextView tvUsedMarginMultiplesTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsedMarginMultiplesTip == null) {
        break missingId;
      }

      id = R.id.tvUsedMarginMultiplesUnit;
      TextView tvUsedMarginMultiplesUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsedMarginMultiplesUnit == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups returned views, so every constructor argument is
      // non-null.
      return new LayoutStrategyCopymodeInvestmentBinding((ConstraintLayout) rootView,
          auSelectCopyModel, etLots, etMultiplesPerOrder, etUsedMarginMultiples,
          groupLeverageTip, groupLotsPerOrder, groupMultiplesPerOrder, groupUsedMarginMultiples,
          ivCopyModeTip, tvCopyMode, tvGSUserBalanceTip, tvLeverageDiffTip, tvLeverageSelf,
          tvLeverageStrategy, tvLotsPerOrder, tvLotsTitle, tvMultiplesPerOrder,
          tvMultiplesPerOrderTip, tvMultiplesTitle, tvUsedMarginMultiples, tvUsedMarginMultiplesTip,
          tvUsedMarginMultiplesUnit);
    }
    // getResourceName turns the int id into its package:type/name form for the message; the local
    // String may share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here reports any mismatch between the layout and this holder at bind time, naming
    // only the first missing id in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
