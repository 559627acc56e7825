/*
 * Binds a list row on a ConstraintLayout root holding an AuBadge, tvStatus, and an
 * AppCompatTextView, tvTitle. Both inflate overloads finish in bind, which looks up tvStatus and
 * then tvTitle, and returns a binding only when both exist.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuBadge;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerKycDialogContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The status child is typed as AuBadge rather than a TextView, so callers work with it through
   * AuBadge's own methods.
   */
  @NonNull
  public final AuBadge tvStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemRecyclerKycDialogContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuBadge tvStatus, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerKycDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return ItemRecyclerKycDialogContentBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerKycDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so a parent passed with attachToParent
    // false only lends layout params.
    View root = inflater.inflate(R.layout.item_recycler_kyc_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemRecyclerKycDialogContentBinding.bind(root);
  }

  @NonNull
  public static ItemRecyclerKycDialogContentBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tvStatus;
      // If the id maps to a view that is not an AuBadge, the cast throws ClassCastException before
      // the null check runs.
      AuBadge tvStatus = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRecyclerKycDialogContentBinding((ConstraintLayout) rootView, tvStatus,
          tvTitle);
    }
    // With tvStatus present but tvTitle absent, id is R.id.tvTitle here and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
