/*
 * Wraps the volume-slider field layout in typed references so callers reach its views without
 * repeated lookups. Both inflate overloads load the layout and pass its root to bind, which checks
 * six required children by ID and builds the binding. The root itself serves as both rootView and
 * clPerpVolumeField. Any missing child ends construction with a NullPointerException naming the
 * resource, so a caller gets either a complete binding or none.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.VolSeekBar;
import com.quavalor.vau.perp.widget.field.PerpFieldInputView;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPerpFieldVolumeSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPerpPositionRow;

  @NonNull
  public final ConstraintLayout clPerpVolumeField;

  @NonNull
  public final PerpFieldInputView llPerpAmount;

  @NonNull
  public final AppCompatTextView tvPerpPositionLabel;

  @NonNull
  public final AppCompatTextView tvPerpPositionUnit;

  @NonNull
  public final AppCompatTextView tvPerpPositionValue;

  @NonNull
  public final VolSeekBar volSeekBar;

  /**
   * Only bind calls this, after every lookup has returned non-null, so all fields are non-null for
   * the binding's life and are never reassigned.
   */
  private LayoutPerpFieldVolumeSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPerpPositionRow, @NonNull ConstraintLayout clPerpVolumeField,
      @NonNull PerpFieldInputView llPerpAmount, @NonNull AppCompatTextView tvPerpPositionLabel,
      @NonNull AppCompatTextView tvPerpPositionUnit, @NonNull AppCompatTextView tvPerpPositionValue,
      @NonNull VolSeekBar volSeekBar) {
    this.rootView = rootView;
    this.clPerpPositionRow = clPerpPositionRow;
    this.clPerpVolumeField = clPerpVolumeField;
    this.llPerpAmount = llPerpAmount;
    this.tvPerpPositionLabel = tvPerpPositionLabel;
    this.tvPerpPositionUnit = tvPerpPositionUnit;
    this.tvPerpPositionValue = tvPerpPositionValue;
    this.volSeekBar = volSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPerpFieldVolumeSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is attached nowhere;
    // the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPerpFieldVolumeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while the layout's own
    // root is returned, so bind receives that root rather than the parent.
    View root = inflater.inflate(R.layout.layout_perp_field_volume_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPerpFieldVolumeSliderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so after a break id still holds the first one
    // that was not found, which the code after the block reports.
    missingId: {
      id = R.id.clPerpPositionRow;
      ConstraintLayout clPerpPositionRow = ViewBindings.findChildViewById(rootView, id);
      if (clPerpPositionRow == null) {
        break missingId;
      }

      // There is no lookup here: the root is cast directly, so this field and rootView are the
      // same ConstraintLayout. A root of another type throws ClassCastException instead of the
      // missing-ID error.
      ConstraintLayout clPerpVolumeField = (ConstraintLayout) rootView;

      id = R.id.llPerpAmount;
      PerpFieldInputView llPerpAmount = ViewBindings.findChildViewById(rootView, id);
      if (llPerpAmount == null) {
        break missingId;
      }

      id = R.id.tvPerpPositionLabel;
      AppCompatTextView tvPerpPositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPerpPositionLabel == null) {
        break missingId;
      }

      id = R.id.tvPerpPositionUnit;
      AppCompatTextView tvPerpPositionUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPerpPositionUnit == null) {
        break missingId;
      }

      id = R.id.tvPerpPositionValue;
      AppCompatTextView tvPerpPositionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPerpPositionValue == null) {
        break missingId;
      }

      id = R.id.volSeekBar;
      VolSeekBar volSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volSeekBar == null) {
        break missingId;
      }

      return new LayoutPerpFieldVolumeSliderBinding((ConstraintLayout) rootView,
          clPerpPositionRow, clPerpVolumeField, llPerpAmount, tvPerpPositionLabel,
          tvPerpPositionUnit, tvPerpPositionValue, volSeekBar);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message shows
    // which view was absent, for example volSeekBar if that was the first lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
