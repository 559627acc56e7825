/*
 * Builds typed references to the views of the fragment_perp_base_tp_sl layout. Both inflate
 * overloads lead to bind, which looks up six required children by ID and passes them with the root
 * to the private constructor. The constructor only stores them, so every field of a returned
 * instance is non-null. A missing view stops the build with a NullPointerException naming its ID.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.perp.widget.field.PerpFieldTpslView;
import com.quavalor.vau.perp.widget.field.PerpFieldVolumeSliderView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPerpBaseTpSlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * fieldPriceSl and fieldPriceTp share a type, so the constructor's argument order is the only
   * thing keeping them apart.
   */
  @NonNull
  public final PerpFieldTpslView fieldPriceSl;

  @NonNull
  public final PerpFieldTpslView fieldPriceTp;

  @NonNull
  public final AuButton fieldSubmitButton;

  @NonNull
  public final PerpFieldVolumeSliderView fieldVolumeSlider;

  /**
   * Declared as plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View vSoftInputHeight;

  private FragmentPerpBaseTpSlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull PerpFieldTpslView fieldPriceSl,
      @NonNull PerpFieldTpslView fieldPriceTp, @NonNull AuButton fieldSubmitButton,
      @NonNull PerpFieldVolumeSliderView fieldVolumeSlider, @NonNull View vSoftInputHeight) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.fieldPriceSl = fieldPriceSl;
    this.fieldPriceTp = fieldPriceTp;
    this.fieldSubmitButton = fieldSubmitButton;
    this.fieldVolumeSlider = fieldVolumeSlider;
    this.vSoftInputHeight = vSoftInputHeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpBaseTpSlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpBaseTpSlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true, then adds the root by hand; in that
    // case parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_perp_base_tp_sl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in a fixed sequence, with id always set before each lookup. The first null result
   * jumps past the return to the throw, carrying that view's ID.
   */
  @NonNull
  public static FragmentPerpBaseTpSlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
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

      id = R.id.vSoftInputHeight;
      // Being a plain View, this lookup fails only if no child has this ID, not if the child's
      // class changes.
      View vSoftInputHeight = ViewBindings.findChildViewById(rootView, id);
      if (vSoftInputHeight == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout whose root is another type throws
      // ClassCastException even after all lookups succeed.
      return new FragmentPerpBaseTpSlBinding((ConstraintLayout) rootView, clContent, fieldPriceSl,
          fieldPriceTp, fieldSubmitButton, fieldVolumeSlider, vSoftInputHeight);
    }
    // For example, with field_price_tp and fieldVolumeSlider both absent, the message names
    // field_price_tp, because its check comes earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
