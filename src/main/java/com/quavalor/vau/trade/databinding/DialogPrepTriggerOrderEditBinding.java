/*
 * Holds typed references to the views of the dialog_prep_trigger_order_edit layout, whose root is
 * a LinearLayoutCompat. inflate inflates the layout and forwards its root to bind, which checks
 * twelve required descendants in a fixed order and throws on the first one that is absent. One of
 * those descendants is an included layout, so it is wrapped in its own binding class instead of
 * being stored as a view. All fields are final and assigned once in the private constructor.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.perp.widget.PerpOrderTagChipView;
import com.quavalor.vau.perp.widget.field.PerpFieldInputView;
import com.quavalor.vau.perp.widget.field.PerpFieldSwitchPriceInputView;
import com.quavalor.vau.perp.widget.field.PerpFieldVolumeSliderView;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPrepTriggerOrderEditBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind fills it by casting the passed view to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final PerpFieldInputView fieldPriceInput;

  /**
   * Unlike the other fields this is a nested binding, not a view; reach the button's views through
   * that binding's members or its getRoot.
   */
  @NonNull
  public final LayoutPerpFieldSubmitButtonBinding fieldSubmitButton;

  @NonNull
  public final PerpFieldSwitchPriceInputView fieldSwitchPriceInput;

  @NonNull
  public final PerpFieldVolumeSliderView fieldVolumeSlider;

  @NonNull
  public final ConstraintLayout llLastPriceRow;

  @NonNull
  public final PerpOrderTagChipView orderTagRow;

  @NonNull
  public final AppCompatTextView tvLastPriceTitle;

  @NonNull
  public final AppCompatTextView tvLastPriceUnit;

  @NonNull
  public final AppCompatTextView tvLastPriceValue;

  @NonNull
  public final AppCompatTextView tvProdName;

  @NonNull
  public final View vSoftInputHeight;

  private DialogPrepTriggerOrderEditBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clContent, @NonNull PerpFieldInputView fieldPriceInput,
      @NonNull LayoutPerpFieldSubmitButtonBinding fieldSubmitButton,
      @NonNull PerpFieldSwitchPriceInputView fieldSwitchPriceInput,
      @NonNull PerpFieldVolumeSliderView fieldVolumeSlider,
      @NonNull ConstraintLayout llLastPriceRow, @NonNull PerpOrderTagChipView orderTagRow,
      @NonNull AppCompatTextView tvLastPriceTitle, @NonNull AppCompatTextView tvLastPriceUnit,
      @NonNull AppCompatTextView tvLastPriceValue, @NonNull AppCompatTextView tvProdName,
      @NonNull View vSoftInputHeight) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.fieldPriceInput = fieldPriceInput;
    this.fieldSubmitButton = fieldSubmitButton;
    this.fieldSwitchPriceInput = fieldSwitchPriceInput;
    this.fieldVolumeSlider = fieldVolumeSlider;
    this.llLastPriceRow = llLastPriceRow;
    this.orderTagRow = orderTagRow;
    this.tvLastPriceTitle = tvLastPriceTitle;
    this.tvLastPriceUnit = tvLastPriceUnit;
    this.tvLastPriceValue = tvLastPriceValue;
    this.tvProdName = tvProdName;
    this.vSoftInputHeight = vSoftInputHeight;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrepTriggerOrderEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is returned detached and its layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrepTriggerOrderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, which keeps the returned view the layout's
    // root; when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_prep_trigger_order_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrepTriggerOrderEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that failed; if only
    // llLastPriceRow is absent, id ends as R.id.llLastPriceRow after five successful lookups.
    missingId: {
      id = R.id.clContent;
      // Lookups search the descendants of rootView, and each result is cast to its declared type,
      // so a view of another class in the layout fails with ClassCastException instead of the
      // missing-view message.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fieldPriceInput;
      PerpFieldInputView fieldPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (fieldPriceInput == null) {
        break missingId;
      }

      id = R.id.fieldSubmitButton;
      // Fetched as a plain View because only its presence is checked here; its concrete contents
      // are left to the nested binding.
      View fieldSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (fieldSubmitButton == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if this nested bind throws, the views after it are
      // not searched and its exception reaches the caller in place of this method's.
      LayoutPerpFieldSubmitButtonBinding binding_fieldSubmitButton = LayoutPerpFieldSubmitButtonBinding.bind(fieldSubmitButton);

      id = R.id.fieldSwitchPriceInput;
      PerpFieldSwitchPriceInputView fieldSwitchPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (fieldSwitchPriceInput == null) {
        break missingId;
      }

      id = R.id.fieldVolumeSlider;
      PerpFieldVolumeSliderView fieldVolumeSlider = ViewBindings.findChildViewById(rootView, id);
      if (fieldVolumeSlider == null) {
        break missingId;
      }

      id = R.id.llLastPriceRow;
      ConstraintLayout llLastPriceRow = ViewBindings.findChildViewById(rootView, id);
      if (llLastPriceRow == null) {
        break missingId;
      }

      id = R.id.orderTagRow;
      PerpOrderTagChipView orderTagRow = ViewBindings.findChildViewById(rootView, id);
      if (orderTagRow == null) {
        break missingId;
      }

      id = R.id.tvLastPriceTitle;
      AppCompatTextView tvLastPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvLastPriceUnit;
      AppCompatTextView tvLastPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPriceUnit == null) {
        break missingId;
      }

      id = R.id.tvLastPriceValue;
      AppCompatTextView tvLastPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPriceValue == null) {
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

      // Reached only when all twelve lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a LinearLayoutCompat.
      return new DialogPrepTriggerOrderEditBinding((LinearLayoutCompat) rootView, clContent,
          fieldPriceInput, binding_fieldSubmitButton, fieldSwitchPriceInput, fieldVolumeSlider,
          llLastPriceRow, orderTagRow, tvLastPriceTitle, tvLastPriceUnit, tvLastPriceValue,
          tvProdName, vSoftInputHeight);
    }
    // getResourceName yields package:type/entry, so the message names the first id in lookup order
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
