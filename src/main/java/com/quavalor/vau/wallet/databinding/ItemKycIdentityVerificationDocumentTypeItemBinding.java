/*
 * Gives typed access to one inflated document-type row: two image views, a name label and the
 * row's ConstraintLayout root. inflate builds the view tree from the layout resource and passes it
 * to bind. bind looks up each child by id in a fixed order and throws on the first one that is
 * absent. Only when all are found does the private constructor store them. The root doubles as
 * clDocumentTypeContainer, so both fields hold the same view.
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

public final class ItemKycIdentityVerificationDocumentTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout clDocumentTypeContainer;

  @NonNull
  public final ImageView ivItemIcon;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvDocumentName;

  private ItemKycIdentityVerificationDocumentTypeItemBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clDocumentTypeContainer,
      @NonNull ImageView ivItemIcon, @NonNull ImageView ivSelect, @NonNull TextView tvDocumentName) {
    this.rootView = rootView;
    this.clDocumentTypeContainer = clDocumentTypeContainer;
    this.ivItemIcon = ivItemIcon;
    this.ivSelect = ivSelect;
    this.tvDocumentName = tvDocumentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKycIdentityVerificationDocumentTypeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKycIdentityVerificationDocumentTypeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build the root's layout params, and attaching is done by
    // hand below. That step needs a non-null parent when attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_kyc_identity_verification_document_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKycIdentityVerificationDocumentTypeItemBinding bind(@NonNull View rootView) {
    // id holds the id of the first required child view that is missing.
    int id;
    missingId: {
      // Casting the root rather than searching for it means a root that isn't a ConstraintLayout
      // fails with ClassCastException instead of the missing-view error.
      ConstraintLayout clDocumentTypeContainer = (ConstraintLayout) rootView;

      id = R.id.ivItemIcon;
      ImageView ivItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvDocumentName;
      TextView tvDocumentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentName == null) {
        break missingId;
      }

      return new ItemKycIdentityVerificationDocumentTypeItemBinding((ConstraintLayout) rootView,
          clDocumentTypeContainer, ivItemIcon, ivSelect, tvDocumentName);
    }
    // Reached only through a break, with id still naming the view that failed. For example, if
    // ivSelect is missing, ivItemIcon has already been found, tvDocumentName is never looked up,
    // and the message ends with ivSelect's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
