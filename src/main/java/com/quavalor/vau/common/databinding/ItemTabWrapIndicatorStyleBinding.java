/*
 * Gives typed access to a tab item whose FrameLayout root holds an arrow image and a tab label.
 * Callers get an instance either from inflate, which inflates the layout and hands its root to
 * bind, or from bind on a view that already exists. bind checks ivArrow, then tvTab, and
 * constructs the object only when both resolve.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTabWrapIndicatorStyleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Cast to ImageView in bind, so the view under R.id.ivArrow must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvTab;

  private ItemTabWrapIndicatorStyleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivArrow, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabWrapIndicatorStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is created standalone, with no container
    // layout params, and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabWrapIndicatorStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab_wrap_indicator_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabWrapIndicatorStyleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so if ivArrow is absent the tvTab lookup is skipped and the
    // exception names ivArrow.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvTab;
      TextView tvTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      return new ItemTabWrapIndicatorStyleBinding((FrameLayout) rootView, ivArrow, tvTab);
    }
    // getResourceName turns the integer id into its readable resource name, so the message points
    // at the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
