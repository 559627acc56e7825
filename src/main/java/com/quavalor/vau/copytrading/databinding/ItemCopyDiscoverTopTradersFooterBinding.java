/*
 * Binds the item_copy_discover_top_traders_footer layout, which consists of a single FrameLayout,
 * with no child views looked up. inflate creates the view and bind casts its root, storing it in
 * both rootView and the public root field, so getRoot() and root return the same object.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.copytrading.R;

import unnamed.ViewBindingRoot;

public final class ItemCopyDiscoverTopTradersFooterBinding implements ViewBindingRoot {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  private ItemCopyDiscoverTopTradersFooterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopyDiscoverTopTradersFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyDiscoverTopTradersFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate methods, parent is used only for layout parameters unless
    // attachToParent triggers addView.
    View root = inflater.inflate(R.layout.item_copy_discover_top_traders_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyDiscoverTopTradersFooterBinding bind(@NonNull View rootView) {
    // The only failure besides a ClassCastException on the cast below. A null view throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout root = (FrameLayout) rootView;

    return new ItemCopyDiscoverTopTradersFooterBinding((FrameLayout) rootView, root);
  }
}
