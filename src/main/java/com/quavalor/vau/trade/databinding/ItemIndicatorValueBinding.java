/*
 * Wraps the item_indicator_value layout, a FrameLayout root holding one IndictorNumberItemView, so
 * callers reach that view through the viewValue field. inflate builds the layout, and bind looks
 * up the single child, throwing when it is absent.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.IndictorNumberItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIndicatorValueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IndictorNumberItemView viewValue;

  private ItemIndicatorValueBinding(@NonNull FrameLayout rootView,
      @NonNull IndictorNumberItemView viewValue) {
    this.rootView = rootView;
    this.viewValue = viewValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndicatorValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndicatorValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout parameters at inflation; the root is added to
    // it below only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_indicator_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndicatorValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewValue;
      IndictorNumberItemView viewValue =
          (IndictorNumberItemView) ViewBindings.findChildViewById(rootView, id);
      if (viewValue == null) {
        break missingId;
      }

      // The cast to FrameLayout requires the bound root to be of that class.
      return new ItemIndicatorValueBinding((FrameLayout) rootView, viewValue);
    }
    // Reached only when viewValue was not found, so id is always R.id.viewValue and the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
