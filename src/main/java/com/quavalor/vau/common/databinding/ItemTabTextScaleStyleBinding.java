/*
 * Wraps one inflated tab item layout and keeps direct references to its two text views, so callers
 * read tvOpen and tvTab without repeated lookups. Both inflate overloads end in bind, which
 * resolves each child id in turn and either builds the binding through the private constructor or
 * throws naming the first id it could not find.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTabTextScaleStyleBinding implements ViewBinding {
  /**
   * Exposed only through getRoot and typed ConstraintLayout because bind casts the given root to
   * that class; a root of any other class makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTab;

  private ItemTabTextScaleStyleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvOpen,
      @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.tvOpen = tvOpen;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabTextScaleStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabTextScaleStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own top view rather than the
    // parent; the parent still supplies layout params, and attaching is done separately below,
    // which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tab_text_scale_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabTextScaleStyleBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last tried, so a break lands on the throw with that id; for example,
    // if tvOpen resolves but tvTab does not, the message names R.id.tvTab.
    missingId: {
      id = R.id.tvOpen;
      TextView tvOpen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvTab;
      TextView tvTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      return new ItemTabTextScaleStyleBinding((ConstraintLayout) rootView, tvOpen, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
