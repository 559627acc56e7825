/*
 * Binds fragment_order_display_simple, a FrameLayout root whose only bound child is an included
 * open-position item. bind finds that child by R.id.includeItem and wraps it with
 * ItemRecyclerOpenPositionSimpleBinding.bind. If the child is absent, bind throws a
 * NullPointerException that names the id.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.trade.R;

public final class FragmentOrderDisplaySimpleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding, not a View; the item's own views are reached through this object.
   */
  @NonNull
  public final ItemRecyclerOpenPositionSimpleBinding includeItem;

  private FragmentOrderDisplaySimpleBinding(@NonNull FrameLayout rootView,
      @NonNull ItemRecyclerOpenPositionSimpleBinding includeItem) {
    this.rootView = rootView;
    this.includeItem = includeItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDisplaySimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDisplaySimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is done by the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_order_display_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDisplaySimpleBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.includeItem;
      View includeItem = ViewBindings.findChildViewById(rootView, id);
      if (includeItem == null) {
        break missingId;
      }
      // The included view's own child lookups are done by the nested binding's bind, not by this
      // method.
      ItemRecyclerOpenPositionSimpleBinding binding_includeItem = ItemRecyclerOpenPositionSimpleBinding.bind(includeItem);

      // Casts the root to FrameLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new FragmentOrderDisplaySimpleBinding((FrameLayout) rootView, binding_includeItem);
    }
    // Reached only when includeItem is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
