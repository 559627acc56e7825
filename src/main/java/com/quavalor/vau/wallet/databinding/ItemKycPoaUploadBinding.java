/*
 * Wraps the upload tile layout in typed references to its card, upload container, four image views
 * and photo-name label. Both inflate overloads read the layout resource and pass the root to bind.
 * bind resolves the seven children in a fixed order and stops at the first missing one with a
 * NullPointerException that names it. When all are found, the private constructor stores them as
 * final fields, and getRoot returns the ConstraintLayout root for the caller to display.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemKycPoaUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clUpload;

  @NonNull
  public final AppCompatImageView ivAddIcon;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivFileIcon;

  @NonNull
  public final AppCompatImageView ivUploadPreview;

  @NonNull
  public final TextView tvPhotoName;

  private ItemKycPoaUploadBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout clUpload, @NonNull AppCompatImageView ivAddIcon,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivFileIcon,
      @NonNull AppCompatImageView ivUploadPreview, @NonNull TextView tvPhotoName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clUpload = clUpload;
    this.ivAddIcon = ivAddIcon;
    this.ivClose = ivClose;
    this.ivFileIcon = ivFileIcon;
    this.ivUploadPreview = ivUploadPreview;
    this.tvPhotoName = tvPhotoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKycPoaUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the tile comes back unattached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKycPoaUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below keeps attaching in this class. parent still supplies
    // layout params to the inflater, and it must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_kyc_poa_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKycPoaUploadBinding bind(@NonNull View rootView) {
    // id holds the id of the first required child view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, skipping the
    // remaining lookups and the constructor.
    missingId: {
      id = R.id.cardView;
      // findChildViewById searches the views under rootView, so each id must belong to a
      // descendant of this tile, not to the root itself.
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clUpload;
      ConstraintLayout clUpload = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clUpload == null) {
        break missingId;
      }

      id = R.id.ivAddIcon;
      AppCompatImageView ivAddIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFileIcon;
      AppCompatImageView ivFileIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.ivUploadPreview;
      AppCompatImageView ivUploadPreview = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUploadPreview == null) {
        break missingId;
      }

      id = R.id.tvPhotoName;
      TextView tvPhotoName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoName == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. A root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new ItemKycPoaUploadBinding((ConstraintLayout) rootView, cardView, clUpload, ivAddIcon,
          ivClose, ivFileIcon, ivUploadPreview, tvPhotoName);
    }
    // Example: with cardView, clUpload and ivAddIcon present but ivClose absent, id holds
    // R.id.ivClose and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
