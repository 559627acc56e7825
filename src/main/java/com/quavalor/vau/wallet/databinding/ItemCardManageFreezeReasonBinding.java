/*
 * Wraps the item_card_manage_freeze_reason layout, whose root is a LinearLayout, and gives typed
 * access to its icon, its title and the root itself. inflate delegates to bind, which throws a
 * NullPointerException naming the first absent view. Instances come only from bind, through the
 * private constructor.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardManageFreezeReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReasonIcon;

  /**
   * Refers to the same LinearLayout as rootView, so changes made through either one affect a
   * single view.
   */
  @NonNull
  public final LinearLayout llFreezeReasonContainer;

  @NonNull
  public final TextView tvReasonTitle;

  private ItemCardManageFreezeReasonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivReasonIcon, @NonNull LinearLayout llFreezeReasonContainer,
      @NonNull TextView tvReasonTitle) {
    this.rootView = rootView;
    this.ivReasonIcon = ivReasonIcon;
    this.llFreezeReasonContainer = llFreezeReasonContainer;
    this.tvReasonTitle = tvReasonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardManageFreezeReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardManageFreezeReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below so that the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.item_card_manage_freeze_reason, parent, false);
    // Throws on a null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardManageFreezeReasonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.ivReasonIcon;
      ImageView ivReasonIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReasonIcon == null) {
        break missingId;
      }

      // The root sits between the lookups but is not searched for: it is cast directly because
      // findChildViewById never returns the view it starts from. A root of another type throws
      // ClassCastException here.
      LinearLayout llFreezeReasonContainer = (LinearLayout) rootView;

      id = R.id.tvReasonTitle;
      TextView tvReasonTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReasonTitle == null) {
        break missingId;
      }

      return new ItemCardManageFreezeReasonBinding((LinearLayout) rootView, ivReasonIcon,
          llFreezeReasonContainer, tvReasonTitle);
    }
    // Only ivReasonIcon or tvReasonTitle can be named here, since those are the only ids assigned
    // before a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
