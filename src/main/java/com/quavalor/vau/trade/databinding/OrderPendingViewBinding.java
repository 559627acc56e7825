/*
 * Binds a text view and two ViewStub placeholders of the pending-order layout to typed fields.
 * inflate adds the layout to a required parent and binds that parent. bind throws if any of the
 * three views is absent.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderPendingViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvPending;

  /**
   * Holds the stub itself. Once a ViewStub is inflated it replaces itself in the hierarchy with
   * the inflated view, so this field then no longer refers to the shown content.
   */
  @NonNull
  public final ViewStub vsAtPrice;

  @NonNull
  public final ViewStub vsStopLimit;

  private OrderPendingViewBinding(@NonNull View rootView, @NonNull AppCompatTextView tvPending,
      @NonNull ViewStub vsAtPrice, @NonNull ViewStub vsStopLimit) {
    this.rootView = rootView;
    this.tvPending = tvPending;
    this.vsAtPrice = vsAtPrice;
    this.vsStopLimit = vsStopLimit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPendingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_pending_view, parent);
    // The binding's root is parent itself, because the layout's views were added into it rather
    // than under a new root view.
    return bind(parent);
  }

  @NonNull
  public static OrderPendingViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tvPending;
      AppCompatTextView tvPending = ViewBindings.findChildViewById(rootView, id);
      if (tvPending == null) {
        break missingId;
      }

      id = R.id.vsAtPrice;
      ViewStub vsAtPrice = ViewBindings.findChildViewById(rootView, id);
      if (vsAtPrice == null) {
        break missingId;
      }

      id = R.id.vsStopLimit;
      ViewStub vsStopLimit = ViewBindings.findChildViewById(rootView, id);
      if (vsStopLimit == null) {
        break missingId;
      }

      return new OrderPendingViewBinding(rootView, tvPending, vsAtPrice, vsStopLimit);
    }
    // Reached only through a break. id then holds the first of tvPending, vsAtPrice and
    // vsStopLimit that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
