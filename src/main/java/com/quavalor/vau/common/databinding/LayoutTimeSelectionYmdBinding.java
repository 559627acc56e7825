/*
 * Binds the three PickerViewNew children of layout_time_selection_ymd so that code can reach them
 * as pvLeft, pvCenter and pvRight without searching the tree. Either inflate overload inflates the
 * layout and hands its root to bind. bind succeeds only if all three ids resolve and the root is a
 * ConstraintLayout.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.timeSelection.PickerViewNew;
import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutTimeSelectionYmdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The picker fields are final and set once by the private constructor, so an instance always
   * refers to the views of a single inflated tree.
   */
  @NonNull
  public final PickerViewNew pvCenter;

  @NonNull
  public final PickerViewNew pvLeft;

  @NonNull
  public final PickerViewNew pvRight;

  private LayoutTimeSelectionYmdBinding(@NonNull ConstraintLayout rootView,
      @NonNull PickerViewNew pvCenter, @NonNull PickerViewNew pvLeft,
      @NonNull PickerViewNew pvRight) {
    this.rootView = rootView;
    this.pvCenter = pvCenter;
    this.pvLeft = pvLeft;
    this.pvRight = pvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeSelectionYmdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimeSelectionYmdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout params. The
    // later addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_time_selection_ymd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimeSelectionYmdBinding bind(@NonNull View rootView) {
    // When a child is missing, id still holds the id that was not found.
    int id;
    // The lookups go pvCenter, pvLeft, pvRight. If pvLeft and pvRight are both missing, the checks
    // stop at pvLeft and only that id is reported.
    missingId: {
      id = R.id.pvCenter;
      PickerViewNew pvCenter = (PickerViewNew) ViewBindings.findChildViewById(rootView, id);
      if (pvCenter == null) {
        break missingId;
      }

      id = R.id.pvLeft;
      PickerViewNew pvLeft = (PickerViewNew) ViewBindings.findChildViewById(rootView, id);
      if (pvLeft == null) {
        break missingId;
      }

      id = R.id.pvRight;
      PickerViewNew pvRight = (PickerViewNew) ViewBindings.findChildViewById(rootView, id);
      if (pvRight == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so inflating a layout with a different root type
      // fails here with ClassCastException.
      return new LayoutTimeSelectionYmdBinding((ConstraintLayout) rootView, pvCenter, pvLeft,
          pvRight);
    }
    // getResourceName returns the id's full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
