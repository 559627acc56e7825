/*
 * Wraps the view tree of the dialog_perp_order_confirm layout, giving typed access to a
 * ConstraintLayout root and 27 children: a checkbox, a confirm button, one plain View and 24 text
 * views. inflate builds the tree and passes its root to bind. bind finds every child by id and
 * constructs the binding, or throws a NullPointerException naming the first id it could not find.
 * The binding only holds references; filling in the texts and reading the checkbox are left to
 * callers.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuCheckBox;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPerpOrderConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only stored; bind neither reads nor sets its checked state, so it shows whatever the layout
   * declares until callers change it.
   */
  @NonNull
  public final AuCheckBox acbNotShowAgain;

  @NonNull
  public final AuButton btnConfirm;

  @NonNull
  public final AuFontTextView tvAmount;

  @NonNull
  public final AuFontTextView tvAmountValue;

  /**
   * Fields typed TextView accept any TextView subclass in the layout, since bind casts these only
   * to TextView.
   */
  @NonNull
  public final TextView tvCostTitle;

  @NonNull
  public final TextView tvCostValue;

  @NonNull
  public final TextView tvLeverage;

  /**
   * Despite the tv prefix this is a plain View, so bind stores it uncast and no text methods are
   * available on it without a cast.
   */
  @NonNull
  public final View tvLine;

  @NonNull
  public final TextView tvMarginMode;

  @NonNull
  public final AuFontTextView tvNotShowAgain;

  /**
   * No lookup in bind is optional, so a layout missing any one of these ids fails to bind.
   */
  @NonNull
  public final TextView tvPerp;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvSide;

  @NonNull
  public final TextView tvSlPriceType;

  @NonNull
  public final TextView tvSlPriceTypeValue;

  @NonNull
  public final TextView tvSlValue;

  /**
   * Unlike the TextView fields, this one requires an AppCompatTextView, a narrower cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvSymbol;

  @NonNull
  public final TextView tvTpPriceTitle;

  @NonNull
  public final TextView tvTpPriceType;

  @NonNull
  public final TextView tvTpPriceTypeValue;

  @NonNull
  public final TextView tvTpSlTitle;

  @NonNull
  public final TextView tvTpValue;

  @NonNull
  public final TextView tvTriggerPrice;

  @NonNull
  public final TextView tvTriggerPriceTitle;

  @NonNull
  public final TextView tvTypeTitle;

  @NonNull
  public final TextView tvTypeValue;

  /**
   * Private, so instances come only from bind, directly or through inflate; it stores the root and
   * the 27 children unchanged.
   */
  private DialogPerpOrderConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuCheckBox acbNotShowAgain, @NonNull AuButton btnConfirm,
      @NonNull AuFontTextView tvAmount, @NonNull AuFontTextView tvAmountValue,
      @NonNull TextView tvCostTitle, @NonNull TextView tvCostValue, @NonNull TextView tvLeverage,
      @NonNull View tvLine, @NonNull TextView tvMarginMode,
      @NonNull AuFontTextView tvNotShowAgain, @NonNull TextView tvPerp, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceTitle, @NonNull TextView tvSide, @NonNull TextView tvSlPriceType,
      @NonNull TextView tvSlPriceTypeValue, @NonNull TextView tvSlValue,
      @NonNull AppCompatTextView tvSymbol, @NonNull TextView tvTpPriceTitle,
      @NonNull TextView tvTpPriceType, @NonNull TextView tvTpPriceTypeValue,
      @NonNull TextView tvTpSlTitle, @NonNull TextView tvTpValue, @NonNull TextView tvTriggerPrice,
      @NonNull TextView tvTriggerPriceTitle, @NonNull TextView tvTypeTitle,
      @NonNull TextView tvTypeValue) {
    this.rootView = rootView;
    this.acbNotShowAgain = acbNotShowAgain;
    this.btnConfirm = btnConfirm;
    this.tvAmount = tvAmount;
    this.tvAmountValue = tvAmountValue;
    this.tvCostTitle = tvCostTitle;
    this.tvCostValue = tvCostValue;
    this.tvLeverage = tvLeverage;
    this.tvLine = tvLine;
    this.tvMarginMode = tvMarginMode;
    this.tvNotShowAgain = tvNotShowAgain;
    this.tvPerp = tvPerp;
    this.tvPrice = tvPrice;
    this.tvPriceTitle = tvPriceTitle;
    this.tvSide = tvSide;
    this.tvSlPriceType = tvSlPriceType;
    this.tvSlPriceTypeValue = tvSlPriceTypeValue;
    this.tvSlValue = tvSlValue;
    this.tvSymbol = tvSymbol;
    this.tvTpPriceTitle = tvTpPriceTitle;
    this.tvTpPriceType = tvTpPriceType;
    this.tvTpPriceTypeValue = tvTpPriceTypeValue;
    this.tvTpSlTitle = tvTpSlTitle;
    this.tvTpValue = tvTpValue;
    this.tvTriggerPrice = tvTriggerPrice;
    this.tvTriggerPriceTitle = tvTriggerPriceTitle;
    this.tvTypeTitle = tvTypeTitle;
    this.tvTypeValue = tvTypeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPerpOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached, so the inflater applies none of the root's
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPerpOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not the
    // parent; addView attaches it afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_perp_order_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPerpOrderConfirmBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Lookups follow the alphabetical order of the id names, which is also the field and
    // constructor order; with tvSlValue and tvTpValue both missing, tvSlValue is checked first, so
    // the message names tvSlValue.
    missingId: {
      id = R.id.acbNotShowAgain;
      // A view with this id that is not an AuCheckBox throws ClassCastException here, not the
      // missing-view NullPointerException.
      AuCheckBox acbNotShowAgain = (AuCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (acbNotShowAgain == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AuButton btnConfirm = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AuFontTextView tvAmount = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountValue;
      AuFontTextView tvAmountValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      // id is set before each lookup so that, on the break, it already holds the id that failed;
      // swapping these two steps would report the previous view instead.
      id = R.id.tvCostTitle;
      TextView tvCostTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCostTitle == null) {
        break missingId;
      }

      id = R.id.tvCostValue;
      TextView tvCostValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCostValue == null) {
        break missingId;
      }

      id = R.id.tvLeverage;
      TextView tvLeverage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tvLine;
      // Found like the rest but kept as View, so its presence is required even though no cast
      // applies.
      View tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tvMarginMode;
      TextView tvMarginMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarginMode == null) {
        break missingId;
      }

      id = R.id.tvNotShowAgain;
      AuFontTextView tvNotShowAgain = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotShowAgain == null) {
        break missingId;
      }

      id = R.id.tvPerp;
      TextView tvPerp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPerp == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceTitle;
      TextView tvPriceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvSide;
      TextView tvSide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      id = R.id.tvSlPriceType;
      TextView tvSlPriceType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSlPriceType == null) {
        break missingId;
      }

      id = R.id.tvSlPriceTypeValue;
      TextView tvSlPriceTypeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSlPriceTypeValue == null) {
        break missingId;
      }

      id = R.id.tvSlValue;
      TextView tvSlValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSlValue == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      // The one lookup cast to AppCompatTextView; a plain TextView with this id would throw
      // ClassCastException.
      AppCompatTextView tvSymbol = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tvTpPriceTitle;
      TextView tvTpPriceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTpPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvTpPriceType;
      TextView tvTpPriceType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTpPriceType == null) {
        break missingId;
      }

      id = R.id.tvTpPriceTypeValue;
      TextView tvTpPriceTypeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTpPriceTypeValue == null) {
        break missingId;
      }

      id = R.id.tvTpSlTitle;
      TextView tvTpSlTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTpSlTitle == null) {
        break missingId;
      }

      id = R.id.tvTpValue;
      TextView tvTpValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTpValue == null) {
        break missingId;
      }

      id = R.id.tvTriggerPrice;
      TextView tvTriggerPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPrice == null) {
        break missingId;
      }

      id = R.id.tvTriggerPriceTitle;
      TextView tvTriggerPriceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeTitle;
      TextView tvTypeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeValue;
      TextView tvTypeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeValue == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeed; the root cast comes last, so a root that is not
      // a ConstraintLayout throws ClassCastException after every child was found.
      return new DialogPerpOrderConfirmBinding((ConstraintLayout) rootView, acbNotShowAgain,
          btnConfirm, tvAmount, tvAmountValue, tvCostTitle, tvCostValue, tvLeverage, tvLine,
          tvMarginMode, tvNotShowAgain, tvPerp, tvPrice, tvPriceTitle, tvSide, tvSlPriceType,
          tvSlPriceTypeValue, tvSlValue, tvSymbol, tvTpPriceTitle, tvTpPriceType, tvTpPriceTypeValue,
          tvTpSlTitle, tvTpValue, tvTriggerPrice, tvTriggerPriceTitle, tvTypeTitle, tvTypeValue);
    }
    // The full resource name identifies the absent view, so when the first lookup fails the
    // message ends in id/acbNotShowAgain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
