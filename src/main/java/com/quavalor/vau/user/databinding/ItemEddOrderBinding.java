/*
 * Gives typed access to the five text views and the divider view of the item_edd_order layout,
 * whose root is a LinearLayout. The inflate overloads inflate the layout detached, optionally add
 * it to the parent, and hand the root to bind. bind checks the six children in a fixed order. It
 * either returns a holder with every field set or throws for the first ID it could not find.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEddOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvEddBadge;

  @NonNull
  public final AppCompatTextView tvEddCardName;

  @NonNull
  public final AppCompatTextView tvEddDueDate;

  @NonNull
  public final AppCompatTextView tvEddReason;

  @NonNull
  public final AppCompatTextView tvEddUpload;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View vEddDivider;

  private ItemEddOrderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvEddBadge,
      @NonNull AppCompatTextView tvEddCardName, @NonNull AppCompatTextView tvEddDueDate,
      @NonNull AppCompatTextView tvEddReason, @NonNull AppCompatTextView tvEddUpload,
      @NonNull View vEddDivider) {
    this.rootView = rootView;
    this.tvEddBadge = tvEddBadge;
    this.tvEddCardName = tvEddCardName;
    this.tvEddDueDate = tvEddDueDate;
    this.tvEddReason = tvEddReason;
    this.tvEddUpload = tvEddUpload;
    this.vEddDivider = vEddDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEddOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEddOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand so inflate returns the row root rather than the parent;
    // parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.item_edd_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEddOrderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    // The search order decides which ID is reported: with tvEddDueDate and tvEddUpload both
    // absent, id is R.id.tvEddDueDate when the block is left.
    missingId: {
      id = R.id.tvEddBadge;
      AppCompatTextView tvEddBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvEddBadge == null) {
        break missingId;
      }

      id = R.id.tvEddCardName;
      AppCompatTextView tvEddCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvEddCardName == null) {
        break missingId;
      }

      id = R.id.tvEddDueDate;
      AppCompatTextView tvEddDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEddDueDate == null) {
        break missingId;
      }

      id = R.id.tvEddReason;
      AppCompatTextView tvEddReason = ViewBindings.findChildViewById(rootView, id);
      if (tvEddReason == null) {
        break missingId;
      }

      id = R.id.tvEddUpload;
      AppCompatTextView tvEddUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvEddUpload == null) {
        break missingId;
      }

      id = R.id.vEddDivider;
      View vEddDivider = ViewBindings.findChildViewById(rootView, id);
      if (vEddDivider == null) {
        break missingId;
      }

      return new ItemEddOrderBinding((LinearLayout) rootView, tvEddBadge, tvEddCardName,
          tvEddDueDate, tvEddReason, tvEddUpload, vEddDivider);
    }
    // getResourceName turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
