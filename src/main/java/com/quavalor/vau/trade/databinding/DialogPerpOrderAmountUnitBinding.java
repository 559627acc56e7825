/*
 * Wraps the view tree of the dialog_perp_order_amount_unit layout, giving typed access to a
 * ConstraintLayout root and eleven children. inflate builds the tree and passes its root to bind.
 * bind finds every child by id in a fixed order and constructs the binding, or throws a
 * NullPointerException naming the first id it could not find. Nothing in this class sets checked
 * state, text or click handling; callers do that through the public fields.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPerpOrderAmountUnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuFontTextView btValueUnit1;

  @NonNull
  public final AuFontTextView btValueUnit2;

  @NonNull
  public final AuButton btnConfirm;

  /**
   * The two RadioButtons are separate fields and bind does not group them, so nothing in this
   * class makes checking one uncheck the other.
   */
  @NonNull
  public final RadioButton rbCost;

  @NonNull
  public final RadioButton rbValue;

  @NonNull
  public final AuFontTextView tvByCostContent;

  @NonNull
  public final AuFontTextView tvByCostTitle;

  @NonNull
  public final AuFontTextView tvByValueContent;

  @NonNull
  public final AuFontTextView tvByValueTitle;

  /**
   * The hotspots are plain Views, so any view class with these ids is accepted and bind stores
   * them uncast.
   */
  @NonNull
  public final View vHotspotByCost;

  @NonNull
  public final View vHotspotByValue;

  private DialogPerpOrderAmountUnitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuFontTextView btValueUnit1, @NonNull AuFontTextView btValueUnit2,
      @NonNull AuButton btnConfirm, @NonNull RadioButton rbCost, @NonNull RadioButton rbValue,
      @NonNull AuFontTextView tvByCostContent, @NonNull AuFontTextView tvByCostTitle,
      @NonNull AuFontTextView tvByValueContent, @NonNull AuFontTextView tvByValueTitle,
      @NonNull View vHotspotByCost, @NonNull View vHotspotByValue) {
    this.rootView = rootView;
    this.btValueUnit1 = btValueUnit1;
    this.btValueUnit2 = btValueUnit2;
    this.btnConfirm = btnConfirm;
    this.rbCost = rbCost;
    this.rbValue = rbValue;
    this.tvByCostContent = tvByCostContent;
    this.tvByCostTitle = tvByCostTitle;
    this.tvByValueContent = tvByValueContent;
    this.tvByValueTitle = tvByValueTitle;
    this.vHotspotByCost = vHotspotByCost;
    this.vHotspotByValue = vHotspotByValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPerpOrderAmountUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPerpOrderAmountUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the new root rather than the
    // parent; the parent, when given, still provides LayoutParams, and addView attaches the root
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_perp_order_amount_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPerpOrderAmountUnitBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Checks run in field order, so with rbCost and rbValue both missing the rbCost check breaks
    // out first, id stays R.id.rbCost, and the message names rbCost.
    missingId: {
      id = R.id.btValueUnit1;
      AuFontTextView btValueUnit1 = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (btValueUnit1 == null) {
        break missingId;
      }

      id = R.id.btValueUnit2;
      AuFontTextView btValueUnit2 = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (btValueUnit2 == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      // A view that has this id but is not an AuButton throws a ClassCastException here instead of
      // reaching the missing-view message.
      AuButton btnConfirm = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rbCost;
      RadioButton rbCost = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbCost == null) {
        break missingId;
      }

      id = R.id.rbValue;
      RadioButton rbValue = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbValue == null) {
        break missingId;
      }

      id = R.id.tvByCostContent;
      AuFontTextView tvByCostContent = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvByCostContent == null) {
        break missingId;
      }

      id = R.id.tvByCostTitle;
      AuFontTextView tvByCostTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvByCostTitle == null) {
        break missingId;
      }

      id = R.id.tvByValueContent;
      AuFontTextView tvByValueContent = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvByValueContent == null) {
        break missingId;
      }

      id = R.id.tvByValueTitle;
      AuFontTextView tvByValueTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvByValueTitle == null) {
        break missingId;
      }

      id = R.id.vHotspotByCost;
      View vHotspotByCost = ViewBindings.findChildViewById(rootView, id);
      if (vHotspotByCost == null) {
        break missingId;
      }

      id = R.id.vHotspotByValue;
      View vHotspotByValue = ViewBindings.findChildViewById(rootView, id);
      if (vHotspotByValue == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root is cast last, so a root of another
      // layout class throws ClassCastException only after every child was found.
      return new DialogPerpOrderAmountUnitBinding((ConstraintLayout) rootView, btValueUnit1,
          btValueUnit2, btnConfirm, rbCost, rbValue, tvByCostContent, tvByCostTitle,
          tvByValueContent, tvByValueTitle, vHotspotByCost, vHotspotByValue);
    }
    // getResourceName returns the full package:type/entry name of the id, so when only the last
    // lookup fails the message ends in id/vHotspotByValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
