/*
 * Binds the item_kyc_identity_verification_document_type_item layout to typed fields. inflate
 * builds the layout and passes its root to bind, which uses the root as the container and looks up
 * three child views by id. A missing child aborts with an exception that names its id, so a
 * returned object has all four views.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemKycIdentityVerificationDocumentTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
      @NonNull ImageView ivItemIcon, @NonNull ImageView ivSelect,
      @NonNull TextView tvDocumentName) {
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
    // Attaching is deferred to addView so that the inflater returns the layout's own root. parent
    // may be null only while attachToParent is false.
    View root = inflater.inflate(R.layout.item_kyc_identity_verification_document_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKycIdentityVerificationDocumentTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the other children, the container needs no lookup and so can never trigger the
    // missing-view path. Its cast is the only check, and it fails with a ClassCastException if the
    // root is not a ConstraintLayout.
    missingId: {
      // The root layout doubles as the document type container.
      ConstraintLayout clDocumentTypeContainer = (ConstraintLayout) rootView;

      // id is set before each lookup so the break leaves the failing id behind for the message
      // built after the block.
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
    // If the layout lacked tvDocumentName, the message would be the prefix followed by the
    // resource name in package:id/tvDocumentName form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
