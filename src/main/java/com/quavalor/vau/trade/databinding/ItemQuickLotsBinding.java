/*
 * Binds the item_quick_lots layout, a FrameLayout root with one required TextView, tvLots, using
 * the same inflate-then-bind path as the other bindings here.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemQuickLotsBinding implements ViewBinding {

  /**
   * Typed as FrameLayout, so bind's cast fails with ClassCastException if the layout's root is any
   * other type.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final TextView tvLots;

  private ItemQuickLotsBinding(@NonNull FrameLayout rootView, @NonNull TextView tvLots) {
    this.rootView = rootView;
    this.tvLots = tvLots;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickLotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickLotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added below when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_quick_lots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickLotsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    missingId: {
      // With only one required view, a failed lookup here is the only way to reach the exception
      // below.
      id = R.id.tvLots;
      TextView tvLots = ViewBindings.findChildViewById(rootView, id);
      if (tvLots == null) {
        break missingId;
      }

      return new ItemQuickLotsBinding((FrameLayout) rootView, tvLots);
    }
    // Converts the numeric id to its resource name so the message names tvLots in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
