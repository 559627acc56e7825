/*
 * Binds the item_indicator_line_width layout, a FrameLayout root holding one IndictorLineItemView.
 * inflate builds the tree and passes its root to bind. bind finds the child by R.id.viewLine and
 * casts the root. If the child is missing, bind throws with that id's resource name.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.IndictorLineItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIndicatorLineWidthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child field. It is assigned once from bind's lookup and is fixed afterwards.
   */
  @NonNull
  public final IndictorLineItemView viewLine;

  private ItemIndicatorLineWidthBinding(@NonNull FrameLayout rootView,
      @NonNull IndictorLineItemView viewLine) {
    this.rootView = rootView;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndicatorLineWidthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndicatorLineWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater hands back the layout root for bind. The root is
    // added to parent only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_indicator_line_width, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndicatorLineWidthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, reaching the break always means viewLine is absent, so the error message
      // names that id.
      id = R.id.viewLine;
      IndictorLineItemView viewLine = (IndictorLineItemView) ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Both casts must match the layout. A root that is not a FrameLayout, or a child of another
      // class, throws ClassCastException.
      return new ItemIndicatorLineWidthBinding((FrameLayout) rootView, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
