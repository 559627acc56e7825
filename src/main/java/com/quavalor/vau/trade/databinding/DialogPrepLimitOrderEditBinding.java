/*
 * Wraps the dialog_prep_limit_order_edit layout and keeps typed references to a content container,
 * a price input, a volume slider, a last-price row with its title, unit and value text views, an
 * order-tag chip row, a product name, a plain View named vSoftInputHeight, and the submit-button
 * area. The submit button is stored as a nested LayoutPerpFieldSubmitButtonBinding, not as a view.
 * Both inflate overloads end in bind, which looks up each child in turn and throws on the first ID
 * it cannot find, so an instance only exists when all eleven children were found.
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
import com.quavalor.vau.perp.widget.field.PerpFieldVolumeSliderView;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPrepLimitOrderEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final PerpFieldInputView fieldPriceInput;

  /**
   * Holds the nested binding built from the view found under R.id.fieldSubmitButton, not that view
   * itself.
   */
  @NonNull
  public final LayoutPerpFieldSubmitButtonBinding fieldSubmitButton;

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

  /**
   * Typed as a plain View, so any view class carrying R.id.vSoftInputHeight satisfies the lookup.
   */
  @NonNull
  public final View vSoftInputHeight;

  /**
   * Only bind calls this, once every lookup has returned a non-null view and the nested
   * submit-button binding has been built.
   */
  private DialogPrepLimitOrderEditBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clContent, @NonNull PerpFieldInputView fieldPriceInput,
      @NonNull LayoutPerpFieldSubmitButtonBinding fieldSubmitButton,
      @NonNull PerpFieldVolumeSliderView fieldVolumeSlider, @NonNull ConstraintLayout llLastPriceRow,
      @NonNull PerpOrderTagChipView orderTagRow, @NonNull AppCompatTextView tvLastPriceTitle,
      @NonNull AppCompatTextView tvLastPriceUnit, @NonNull AppCompatTextView tvLastPriceValue,
      @NonNull AppCompatTextView tvProdName, @NonNull View vSoftInputHeight) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.fieldPriceInput = fieldPriceInput;
    this.fieldSubmitButton = fieldSubmitButton;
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
  public static DialogPrepLimitOrderEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrepLimitOrderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_prep_limit_order_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrepLimitOrderEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup so that, when a break leaves this block, id still names the
    // child that was missing; for example, a missing tvLastPriceUnit stops the search after seven
    // successful lookups, with id equal to R.id.tvLastPriceUnit.
    missingId: {
      id = R.id.clContent;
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
      // Looked up as a plain View because only its nested binding is kept, not its concrete class.
      View fieldSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (fieldSubmitButton == null) {
        break missingId;
      }
      // Binds the submit button's own subtree before fieldVolumeSlider is looked up; any exception
      // from this call passes straight out of this method and skips the missing-ID message below.
      LayoutPerpFieldSubmitButtonBinding bindingFieldSubmitButton = LayoutPerpFieldSubmitButtonBinding.bind(fieldSubmitButton);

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

      // The root is cast to LinearLayoutCompat only here, after all children are found, so a root
      // of another type throws ClassCastException at this point.
      return new DialogPrepLimitOrderEditBinding((LinearLayoutCompat) rootView, clContent,
          fieldPriceInput, bindingFieldSubmitButton, fieldVolumeSlider, llLastPriceRow, orderTagRow,
          tvLastPriceTitle, tvLastPriceUnit, tvLastPriceValue, tvProdName, vSoftInputHeight);
    }
    // Turns the integer ID of the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
