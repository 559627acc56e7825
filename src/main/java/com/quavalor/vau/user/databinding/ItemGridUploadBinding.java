/*
 * Holds typed references to the views of the item_grid_upload layout so callers can reach them
 * without repeated lookups. Either inflate overload creates the layout and hands its root to bind,
 * which finds six required child views by id and builds the holder. bind can also be called
 * directly on a view inflated elsewhere. A missing id stops construction with an exception naming
 * that id, so a returned object has every field set.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGridUploadBinding implements ViewBinding {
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
  public final AppCompatImageView ivUploadPreview;

  @NonNull
  public final TextView tvPhotoName;

  /**
   * Private so that instances only come from bind, which has already checked that every view
   * exists.
   */
  private ItemGridUploadBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout clUpload, @NonNull AppCompatImageView ivAddIcon,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivUploadPreview,
      @NonNull TextView tvPhotoName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clUpload = clUpload;
    this.ivAddIcon = ivAddIcon;
    this.ivClose = ivClose;
    this.ivUploadPreview = ivUploadPreview;
    this.tvPhotoName = tvPhotoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to derive layout params and never attaches, because with
    // attachment it would return the parent rather than the layout root that bind needs.
    // Attachment is done by hand below, so when attachToParent is true, parent must be non-null or
    // the addView call fails.
    View root = inflater.inflate(R.layout.item_grid_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridUploadBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so when a view is absent the break leaves id
    // holding exactly that missing id for the error message below. Lookups run in field order and
    // the first missing one is reported.
    missingId: {
      id = R.id.cardView;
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

      // The root itself is cast to ConstraintLayout, so a root of another type fails here with a
      // ClassCastException rather than the missing-view error.
      return new ItemGridUploadBinding((ConstraintLayout) rootView, cardView, clUpload, ivAddIcon,
          ivClose, ivUploadPreview, tvPhotoName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
