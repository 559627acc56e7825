/*
 * Holds typed references to the views of the dialog_prep_tpsl_order_edit layout, whose root is a
 * ConstraintLayout. An instance comes either from inflate, which inflates the layout and passes
 * its root to bind, or from bind called on a tree inflated elsewhere. bind looks up ten required
 * descendants by id and builds the object only when all ten are present. Every field is final and
 * set once in the private constructor, so the references stay tied to the one tree they were found
 * in.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.perp.widget.PerpOrderTagChipView;
import com.quavalor.vau.perp.widget.field.PerpFieldPriceInfoView;
import com.quavalor.vau.perp.widget.field.PerpFieldTpslView;
import com.quavalor.vau.perp.widget.field.PerpFieldVolumeSliderView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuDivider;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPrepTpslOrderEditBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AuDivider fieldDivider;

  @NonNull
  public final PerpFieldPriceInfoView fieldPriceInfo;

  @NonNull
  public final PerpFieldTpslView fieldPriceSl;

  @NonNull
  public final PerpFieldTpslView fieldPriceTp;

  @NonNull
  public final AuButton fieldSubmitButton;

  @NonNull
  public final PerpFieldVolumeSliderView fieldVolumeSlider;

  @NonNull
  public final PerpOrderTagChipView orderTagRow;

  @NonNull
  public final AppCompatTextView tvProdName;

  @NonNull
  public final View vSoftInputHeight;

  private DialogPrepTpslOrderEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AuDivider fieldDivider,
      @NonNull PerpFieldPriceInfoView fieldPriceInfo, @NonNull PerpFieldTpslView fieldPriceSl,
      @NonNull PerpFieldTpslView fieldPriceTp, @NonNull AuButton fieldSubmitButton,
      @NonNull PerpFieldVolumeSliderView fieldVolumeSlider,
      @NonNull PerpOrderTagChipView orderTagRow, @NonNull AppCompatTextView tvProdName,
      @NonNull View vSoftInputHeight) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.fieldDivider = fieldDivider;
    this.fieldPriceInfo = fieldPriceInfo;
    this.fieldPriceSl = fieldPriceSl;
    this.fieldPriceTp = fieldPriceTp;
    this.fieldSubmitButton = fieldSubmitButton;
    this.fieldVolumeSlider = fieldVolumeSlider;
    this.orderTagRow = orderTagRow;
    this.tvProdName = tvProdName;
    this.vSoftInputHeight = vSoftInputHeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrepTpslOrderEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container, and the
    // returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrepTpslOrderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent; parent only supplies layout params, and attaching is done by hand below so bind
    // still receives that root.
    View root = inflater.inflate(R.layout.dialog_prep_tpsl_order_edit, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrepTpslOrderEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step writes its id before searching, so a break leaves id naming the view that failed;
    // if clContent and field_divider are found but fieldPriceInfo is not, id ends as
    // R.id.fieldPriceInfo and the seven later ids are never searched.
    missingId: {
      id = R.id.clContent;
      // findChildViewById searches below rootView, so the root itself cannot match; the result is
      // cast to the declared type, so a layout view of another class fails with ClassCastException
      // rather than the missing-view exception.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.field_divider;
      AuDivider fieldDivider = ViewBindings.findChildViewById(rootView, id);
      if (fieldDivider == null) {
        break missingId;
      }

      id = R.id.fieldPriceInfo;
      PerpFieldPriceInfoView fieldPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (fieldPriceInfo == null) {
        break missingId;
      }

      id = R.id.field_price_sl;
      PerpFieldTpslView fieldPriceSl = ViewBindings.findChildViewById(rootView, id);
      if (fieldPriceSl == null) {
        break missingId;
      }

      id = R.id.field_price_tp;
      PerpFieldTpslView fieldPriceTp = ViewBindings.findChildViewById(rootView, id);
      if (fieldPriceTp == null) {
        break missingId;
      }

      id = R.id.fieldSubmitButton;
      AuButton fieldSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (fieldSubmitButton == null) {
        break missingId;
      }

      id = R.id.fieldVolumeSlider;
      PerpFieldVolumeSliderView fieldVolumeSlider = ViewBindings.findChildViewById(rootView, id);
      if (fieldVolumeSlider == null) {
        break missingId;
      }

      id = R.id.orderTagRow;
      PerpOrderTagChipView orderTagRow = ViewBindings.findChildViewById(rootView, id);
      if (orderTagRow == null) {
        break missingId;
      }

      id = R.id.tvProdName;
      AppCompatTextView tvProdName = ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.vSoftInputHeight;
      View vSoftInputHeight = ViewBindings.findChildViewById(rootView, id);
      if (vSoftInputHeight == null) {
        break missingId;
      }

      // The root is cast only after all ten children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new DialogPrepTpslOrderEditBinding((ConstraintLayout) rootView, clContent, fieldDivider,
          fieldPriceInfo, fieldPriceSl, fieldPriceTp, fieldSubmitButton, fieldVolumeSlider,
          orderTagRow, tvProdName, vSoftInputHeight);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like id/fieldVolumeSlider and points at the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
