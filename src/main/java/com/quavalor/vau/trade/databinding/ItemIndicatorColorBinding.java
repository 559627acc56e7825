/*
 * Binds the item_indicator_color layout, a FrameLayout root holding one IndictorColorItemView.
 * inflate builds the tree and passes its root to bind. bind finds the child by R.id.viewColor and
 * casts the root to FrameLayout. If the child is missing, bind throws with that id's resource
 * name.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.IndictorColorItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIndicatorColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child field. bind fills it once from the lookup, and the field never changes after
   * construction.
   */
  @NonNull
  public final IndictorColorItemView viewColor;

  private ItemIndicatorColorBinding(@NonNull FrameLayout rootView,
      @NonNull IndictorColorItemView viewColor) {
    this.rootView = rootView;
    this.viewColor = viewColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndicatorColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndicatorColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and the root is added to parent only when attachToParent is
    // true. This way bind receives the layout root rather than parent. parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.item_indicator_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndicatorColorBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always means viewColor is missing, so the message always names
    // that id.
    missingId: {
      id = R.id.viewColor;
      IndictorColorItemView viewColor = (IndictorColorItemView) ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // Both casts must match the layout: a different root or child class throws
      // ClassCastException.
      return new ItemIndicatorColorBinding((FrameLayout) rootView, viewColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
