/*
 * Gives typed access to the single IndictorAllItemView in the item_indicator_value_color layout
 * under its FrameLayout root. inflate creates the layout and passes its root to bind, which builds
 * the binding only after finding that view.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.IndictorAllItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIndicatorValueColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IndictorAllItemView viewValueColor;

  private ItemIndicatorValueColorBinding(@NonNull FrameLayout rootView,
      @NonNull IndictorAllItemView viewValueColor) {
    this.rootView = rootView;
    this.viewValueColor = viewValueColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndicatorValueColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndicatorValueColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets parent shape the root's layout parameters;
    // attachToParent alone decides whether addView runs.
    View root = inflater.inflate(R.layout.item_indicator_value_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndicatorValueColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewValueColor;
      IndictorAllItemView viewValueColor =
          (IndictorAllItemView) ViewBindings.findChildViewById(rootView, id);
      // With only one lookup, a null here is the sole path to the throw, and the message then
      // names viewValueColor.
      if (viewValueColor == null) {
        break missingId;
      }

      // Binding a root that is not a FrameLayout fails at this cast.
      return new ItemIndicatorValueColorBinding((FrameLayout) rootView, viewValueColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
