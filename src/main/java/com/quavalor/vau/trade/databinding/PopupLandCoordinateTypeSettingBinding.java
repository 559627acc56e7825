/*
 * Binds the title text view and the RecyclerView of the popup_land_coordinate_type_setting layout
 * to a binding whose root is a LinearLayout. inflate builds the root unattached, adds it to the
 * parent only when attachToParent is true, and hands it to bind. bind finds the RecyclerView
 * first, then the TextView, and throws naming whichever id it first finds missing.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.trade.R;

public final class PopupLandCoordinateTypeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCoordinateType;

  @NonNull
  public final TextView tvCoordinateTypeTitle;

  private PopupLandCoordinateTypeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCoordinateType, @NonNull TextView tvCoordinateTypeTitle) {
    this.rootView = rootView;
    this.rvCoordinateType = rvCoordinateType;
    this.tvCoordinateTypeTitle = tvCoordinateTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLandCoordinateTypeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLandCoordinateTypeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_land_coordinate_type_setting, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLandCoordinateTypeSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.rvCoordinateType;
      RecyclerView rvCoordinateType = ViewBindings.findChildViewById(rootView, id);
      if (rvCoordinateType == null) {
        break missingId;
      }

      // Reached only when rvCoordinateType exists, so a layout missing both views reports
      // R.id.rvCoordinateType, not the title.
      id = R.id.tvCoordinateTypeTitle;
      TextView tvCoordinateTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoordinateTypeTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, so binding any other view fails with
      // ClassCastException.
      return new PopupLandCoordinateTypeSettingBinding((LinearLayout) rootView, rvCoordinateType,
          tvCoordinateTypeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
