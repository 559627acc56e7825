/*
 * Wraps the activity_kyc_result layout, exposing its ConstraintLayout root and seven required
 * child views as typed final fields. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor, so a binding exists only once every child has been found.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.home.R;

public final class ActivityKycResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final ImageView ivHeaderIcon;

  @NonNull
  public final LinearLayout llReasonContainer;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvResultDesc;

  @NonNull
  public final TextView tvResultTitle;

  /**
   * Private, so every instance comes from bind, which has already rejected null for each argument;
   * each field is assigned once and never changes.
   */
  private ActivityKycResultBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderBar headerBar,
      @NonNull ImageView ivHeaderIcon, @NonNull LinearLayout llReasonContainer,
      @NonNull TextView tvNext, @NonNull TextView tvReason, @NonNull TextView tvResultDesc,
      @NonNull TextView tvResultTitle) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.ivHeaderIcon = ivHeaderIcon;
    this.llReasonContainer = llReasonContainer;
    this.tvNext = tvNext;
    this.tvReason = tvReason;
    this.tvResultDesc = tvResultDesc;
    this.tvResultTitle = tvResultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKycResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have nothing to be resolved against; use
    // the three-argument form when the root goes into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKycResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater never attaches the root; parent only supplies
    // LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_kyc_result, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKycResultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Each break leaves id at the lookup that failed. For example, if headerBar, ivHeaderIcon and
    // llReasonContainer are found but tvNext is not, id stays R.id.tvNext and the later lookups
    // never run.
    missingId: {
      id = R.id.headerBar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.ivHeaderIcon;
      ImageView ivHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderIcon == null) {
        break missingId;
      }

      id = R.id.llReasonContainer;
      LinearLayout llReasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (llReasonContainer == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvResultDesc;
      TextView tvResultDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvResultDesc == null) {
        break missingId;
      }

      id = R.id.tvResultTitle;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, such as a root
      // from another layout.
      return new ActivityKycResultBinding((ConstraintLayout) rootView, headerBar, ivHeaderIcon,
          llReasonContainer, tvNext, tvReason, tvResultDesc, tvResultTitle);
    }
    // getResourceName yields the package:type/name form, so the tvNext case above ends the message
    // with id/tvNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
