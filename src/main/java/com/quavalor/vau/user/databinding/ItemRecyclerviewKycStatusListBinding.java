/*
 * Binds the item_recyclerview_kyc_status_list layout, whose root is a LinearLayout holding a
 * custom-content frame, a reason row, a badge, a button and text views. inflate produces the view
 * and delegates to bind, which resolves eight child IDs in sequence. The first ID without a
 * matching view stops binding with a NullPointerException naming it. getRoot returns the
 * LinearLayout that bind cast from its argument.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerviewKycStatusListBinding implements ViewBinding {
  /**
   * Unlike most item bindings here, the root is a LinearLayout, and bind's cast requires exactly
   * that type at the top of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind requires this frame to be present but sets up no children in it; any content placed
   * inside comes from the caller.
   */
  @NonNull
  public final FrameLayout flCustom;

  @NonNull
  public final AppCompatImageView ivReason;

  /**
   * Typed by its code as a ConstraintLayout despite the ll prefix; bind casts to ConstraintLayout,
   * so changing the layout element to another class makes the cast throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llReason;

  @NonNull
  public final AuBadge tvBadge;

  @NonNull
  public final AuButton tvButton;

  @NonNull
  public final AppCompatTextView tvReason;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvViewAll;

  /**
   * Parameter order must line up with the call in bind, since tvReason, tvTitle and tvViewAll
   * share one type and a swap would not be caught at compile time.
   */
  private ItemRecyclerviewKycStatusListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCustom, @NonNull AppCompatImageView ivReason,
      @NonNull ConstraintLayout llReason, @NonNull AuBadge tvBadge, @NonNull AuButton tvButton,
      @NonNull AppCompatTextView tvReason, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvViewAll) {
    this.rootView = rootView;
    this.flCustom = flCustom;
    this.ivReason = ivReason;
    this.llReason = llReason;
    this.tvBadge = tvBadge;
    this.tvButton = tvButton;
    this.tvReason = tvReason;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerviewKycStatusListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerviewKycStatusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item view itself; the later addView attaches it only
    // on request, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.item_recyclerview_kyc_status_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerviewKycStatusListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id at the ID just searched and breaks out; with tvBadge missing,
    // the exception names tvBadge and the button and text lookups are skipped.
    missingId: {
      id = R.id.flCustom;
      FrameLayout flCustom = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCustom == null) {
        break missingId;
      }

      id = R.id.ivReason;
      AppCompatImageView ivReason = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReason == null) {
        break missingId;
      }

      id = R.id.llReason;
      ConstraintLayout llReason = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReason == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      AuBadge tvBadge = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvButton;
      AuButton tvButton = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvReason;
      AppCompatTextView tvReason = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewAll;
      AppCompatTextView tvViewAll = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // The root view found through this path is kept as the binding's root; a non-LinearLayout
      // root throws ClassCastException here.
      return new ItemRecyclerviewKycStatusListBinding((LinearLayout) rootView, flCustom, ivReason,
          llReason, tvBadge, tvButton, tvReason, tvTitle, tvViewAll);
    }
    // Reached only through a break, so the message names the first missing child found in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
