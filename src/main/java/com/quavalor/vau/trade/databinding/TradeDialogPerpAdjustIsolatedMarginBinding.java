/*
 * Binds the R.layout.trade_dialog_perp_adjust_isolated_margin layout, exposing thirteen required
 * children of a LinearLayoutCompat root as typed final fields. These include a VolSeekBar, an
 * AuTabLayout, a PerpFieldInputView, a NestedScrollView, a confirm button, three title and value
 * text pairs, and an untyped View. inflate builds the tree detached and passes it to bind, and
 * callers may also call bind on a tree they inflated themselves. bind searches the ids in field
 * order and creates the binding only if every lookup succeeds. Otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.base.ui.widget.VolSeekBar;
import com.quavalor.vau.perp.widget.field.PerpFieldInputView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeDialogPerpAdjustIsolatedMarginBinding implements ViewBinding {
  /**
   * The root is exposed only through getRoot; bind casts the incoming view to LinearLayoutCompat,
   * so another root class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Every public field is non-null once constructed, because bind rejects any null lookup before
   * calling the constructor.
   */
  @NonNull
  public final VolSeekBar amountSeekBar;

  @NonNull
  public final AuButton btnConfirm;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AuTabLayout flMarginModeTabs;

  @NonNull
  public final PerpFieldInputView llPerpAmount;

  @NonNull
  public final NestedScrollView nsvContent;

  /**
   * The title and value views are separate fields, and nothing here links a pair; callers set each
   * one themselves.
   */
  @NonNull
  public final AuFontTextView tvCurrentMarginTitle;

  @NonNull
  public final AuFontTextView tvCurrentMarginValue;

  @NonNull
  public final AuFontTextView tvEstLiqPriceTitle;

  @NonNull
  public final AuFontTextView tvEstLiqPriceValue;

  @NonNull
  public final AuFontTextView tvMaxAdjustTitle;

  @NonNull
  public final AuFontTextView tvMaxAdjustValue;

  /**
   * vSoftInputHeight is typed as a plain View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View vSoftInputHeight;

  /**
   * The constructor is private, so instances come only from bind, after all checks have passed.
   */
  private TradeDialogPerpAdjustIsolatedMarginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull VolSeekBar amountSeekBar, @NonNull AuButton btnConfirm,
      @NonNull ConstraintLayout clContent, @NonNull AuTabLayout flMarginModeTabs,
      @NonNull PerpFieldInputView llPerpAmount, @NonNull NestedScrollView nsvContent,
      @NonNull AuFontTextView tvCurrentMarginTitle, @NonNull AuFontTextView tvCurrentMarginValue,
      @NonNull AuFontTextView tvEstLiqPriceTitle, @NonNull AuFontTextView tvEstLiqPriceValue,
      @NonNull AuFontTextView tvMaxAdjustTitle, @NonNull AuFontTextView tvMaxAdjustValue,
      @NonNull View vSoftInputHeight) {
    this.rootView = rootView;
    this.amountSeekBar = amountSeekBar;
    this.btnConfirm = btnConfirm;
    this.clContent = clContent;
    this.flMarginModeTabs = flMarginModeTabs;
    this.llPerpAmount = llPerpAmount;
    this.nsvContent = nsvContent;
    this.tvCurrentMarginTitle = tvCurrentMarginTitle;
    this.tvCurrentMarginValue = tvCurrentMarginValue;
    this.tvEstLiqPriceTitle = tvEstLiqPriceTitle;
    this.tvEstLiqPriceValue = tvEstLiqPriceValue;
    this.tvMaxAdjustTitle = tvMaxAdjustTitle;
    this.tvMaxAdjustValue = tvMaxAdjustValue;
    this.vSoftInputHeight = vSoftInputHeight;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller places the returned root.
   */
  @NonNull
  public static TradeDialogPerpAdjustIsolatedMarginBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; addView runs afterward only when attachToParent is true, which then
   * needs a non-null parent.
   */
  @NonNull
  public static TradeDialogPerpAdjustIsolatedMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trade_dialog_perp_adjust_isolated_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeDialogPerpAdjustIsolatedMarginBinding bind(@NonNull View rootView) {
    // id is kept outside the labeled block so the failing id survives the break.
    int id;
    // Example: if every lookup through nsvContent succeeds but tvCurrentMarginTitle is missing, id
    // is R.id.tvCurrentMarginTitle at the break, and the later lookups never run.
    missingId: {
      id = R.id.amountSeekBar;
      VolSeekBar amountSeekBar = (VolSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (amountSeekBar == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AuButton btnConfirm = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.flMarginModeTabs;
      AuTabLayout flMarginModeTabs = (AuTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (flMarginModeTabs == null) {
        break missingId;
      }

      id = R.id.llPerpAmount;
      // A view with this id but another class throws ClassCastException here, before any null
      // check.
      PerpFieldInputView llPerpAmount = (PerpFieldInputView) ViewBindings.findChildViewById(rootView, id);
      if (llPerpAmount == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.tvCurrentMarginTitle;
      AuFontTextView tvCurrentMarginTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMarginTitle == null) {
        break missingId;
      }

      id = R.id.tvCurrentMarginValue;
      AuFontTextView tvCurrentMarginValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMarginValue == null) {
        break missingId;
      }

      id = R.id.tvEstLiqPriceTitle;
      AuFontTextView tvEstLiqPriceTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEstLiqPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvEstLiqPriceValue;
      AuFontTextView tvEstLiqPriceValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEstLiqPriceValue == null) {
        break missingId;
      }

      id = R.id.tvMaxAdjustTitle;
      AuFontTextView tvMaxAdjustTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxAdjustTitle == null) {
        break missingId;
      }

      id = R.id.tvMaxAdjustValue;
      AuFontTextView tvMaxAdjustValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxAdjustValue == null) {
        break missingId;
      }

      id = R.id.vSoftInputHeight;
      // This lookup has no cast, matching the plain View field, so only absence can fail it.
      View vSoftInputHeight = ViewBindings.findChildViewById(rootView, id);
      if (vSoftInputHeight == null) {
        break missingId;
      }

      return new TradeDialogPerpAdjustIsolatedMarginBinding((LinearLayoutCompat) rootView,
          amountSeekBar, btnConfirm, clContent, flMarginModeTabs, llPerpAmount, nsvContent,
          tvCurrentMarginTitle, tvCurrentMarginValue, tvEstLiqPriceTitle, tvEstLiqPriceValue,
          tvMaxAdjustTitle, tvMaxAdjustValue, vSoftInputHeight);
    }
    // The name lookup runs only after a break and turns the stored id into a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
