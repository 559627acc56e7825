/*
 * Binds a layout of one icon and four text views under a ConstraintLayout root into final typed
 * fields. Calling inflate reads the layout resource, attaches the result to parent only on
 * request, and hands the root to bind. bind looks each child up by id in a fixed order and throws
 * a NullPointerException naming the first missing one. When all five exist, it casts the root and
 * builds the binding through the private constructor.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOpenCardPaymentPermissionFullLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPermissionFullIcon;

  @NonNull
  public final TextView tvPaymentLimitAmount;

  @NonNull
  public final TextView tvPaymentLimitCurrency;

  @NonNull
  public final TextView tvPaymentLimitDesc;

  @NonNull
  public final TextView tvPaymentLimitTitle;

  private ItemOpenCardPaymentPermissionFullLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPermissionFullIcon, @NonNull TextView tvPaymentLimitAmount,
      @NonNull TextView tvPaymentLimitCurrency, @NonNull TextView tvPaymentLimitDesc,
      @NonNull TextView tvPaymentLimitTitle) {
    this.rootView = rootView;
    this.ivPermissionFullIcon = ivPermissionFullIcon;
    this.tvPaymentLimitAmount = tvPaymentLimitAmount;
    this.tvPaymentLimitCurrency = tvPaymentLimitCurrency;
    this.tvPaymentLimitDesc = tvPaymentLimitDesc;
    this.tvPaymentLimitTitle = tvPaymentLimitTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenCardPaymentPermissionFullLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenCardPaymentPermissionFullLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and parent, if given, only supplies layout params.
    // When attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.item_open_card_payment_permission_full_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenCardPaymentPermissionFullLayoutBinding bind(@NonNull View rootView) {
    // id holds the id of the first required child view that is missing.
    int id;
    // Leaving this block by break is the only route to the error path, and id then holds the id of
    // the failed lookup.
    missingId: {
      id = R.id.ivPermissionFullIcon;
      ImageView ivPermissionFullIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionFullIcon == null) {
        break missingId;
      }

      id = R.id.tvPaymentLimitAmount;
      TextView tvPaymentLimitAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentLimitAmount == null) {
        break missingId;
      }

      id = R.id.tvPaymentLimitCurrency;
      TextView tvPaymentLimitCurrency = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentLimitCurrency == null) {
        break missingId;
      }

      id = R.id.tvPaymentLimitDesc;
      TextView tvPaymentLimitDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentLimitDesc == null) {
        break missingId;
      }

      id = R.id.tvPaymentLimitTitle;
      TextView tvPaymentLimitTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentLimitTitle == null) {
        break missingId;
      }

      // The cast happens after the five lookups, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ItemOpenCardPaymentPermissionFullLayoutBinding((ConstraintLayout) rootView,
          ivPermissionFullIcon, tvPaymentLimitAmount, tvPaymentLimitCurrency, tvPaymentLimitDesc,
          tvPaymentLimitTitle);
    }
    // If tvPaymentLimitDesc were absent, the three earlier views would have been found and
    // tvPaymentLimitTitle never searched. This line would then resolve R.id.tvPaymentLimitDesc to
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
