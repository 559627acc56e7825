/*
 * Binds an upload item layout that carries two ConstraintLayout Groups alongside a card, an upload
 * container, five image views and two text labels. inflate turns the layout resource into a view
 * tree and delegates to bind. bind checks the eleven required children in declaration order and
 * throws a NullPointerException naming the first one absent. Only a complete lookup reaches the
 * private constructor, so every public field of a returned binding is a non-null reference into
 * the same tree that getRoot returns.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemKycPoiUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clUpload;

  /**
   * A Group draws nothing itself. Setting its visibility changes the visibility of the views it
   * references, so callers can show or hide a set of views in one call.
   */
  @NonNull
  public final Group gpFileUpload;

  @NonNull
  public final Group gpNoUpload;

  @NonNull
  public final AppCompatImageView ivAddIcon;

  @NonNull
  public final AppCompatImageView ivCardBg;

  /**
   * Typed as plain ImageView while the other image fields are AppCompatImageView. The cast in bind
   * also accepts an AppCompatImageView, since that class extends ImageView.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivFileIcon;

  @NonNull
  public final AppCompatImageView ivUploadPreview;

  @NonNull
  public final TextView tvFileTitle;

  @NonNull
  public final TextView tvSideType;

  private ItemKycPoiUploadBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout clUpload, @NonNull Group gpFileUpload, @NonNull Group gpNoUpload,
      @NonNull AppCompatImageView ivAddIcon, @NonNull AppCompatImageView ivCardBg,
      @NonNull ImageView ivClose, @NonNull AppCompatImageView ivFileIcon,
      @NonNull AppCompatImageView ivUploadPreview, @NonNull TextView tvFileTitle,
      @NonNull TextView tvSideType) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clUpload = clUpload;
    this.gpFileUpload = gpFileUpload;
    this.gpNoUpload = gpNoUpload;
    this.ivAddIcon = ivAddIcon;
    this.ivCardBg = ivCardBg;
    this.ivClose = ivClose;
    this.ivFileIcon = ivFileIcon;
    this.ivUploadPreview = ivUploadPreview;
    this.tvFileTitle = tvFileTitle;
    this.tvSideType = tvSideType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKycPoiUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKycPoiUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens in the next step, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_kyc_poi_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKycPoiUploadBinding bind(@NonNull View rootView) {
    // id holds the id of the first required child view that is missing.
    int id;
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

      id = R.id.gpFileUpload;
      // Groups are looked up by id like any other child, so a layout missing either Group fails
      // here just as a missing image view would.
      Group gpFileUpload = (Group) ViewBindings.findChildViewById(rootView, id);
      if (gpFileUpload == null) {
        break missingId;
      }

      id = R.id.gpNoUpload;
      Group gpNoUpload = (Group) ViewBindings.findChildViewById(rootView, id);
      if (gpNoUpload == null) {
        break missingId;
      }

      id = R.id.ivAddIcon;
      AppCompatImageView ivAddIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddIcon == null) {
        break missingId;
      }

      id = R.id.ivCardBg;
      AppCompatImageView ivCardBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCardBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvFileTitle;
      TextView tvFileTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileTitle == null) {
        break missingId;
      }

      id = R.id.tvSideType;
      TextView tvSideType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSideType == null) {
        break missingId;
      }

      // rootView is cast here, after all eleven lookups succeeded; a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new ItemKycPoiUploadBinding((ConstraintLayout) rootView, cardView, clUpload,
          gpFileUpload, gpNoUpload, ivAddIcon, ivCardBg, ivClose, ivFileIcon, ivUploadPreview,
          tvFileTitle, tvSideType);
    }
    // id holds the last id assigned before the break. If everything through ivFileIcon is found
    // but ivUploadPreview is missing, the message names ivUploadPreview and the two text views are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
