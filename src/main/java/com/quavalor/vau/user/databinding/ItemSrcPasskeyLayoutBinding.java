/*
 * Binds a list row layout with two image views and three text views, and exposes each as a typed
 * public field. The constructor is private, so instances come only from bind, either directly or
 * through inflate. bind requires all five children and refuses to produce a partial binding.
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

public final class ItemSrcPasskeyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * deleteIv and editIv are plain ImageViews. deviceTv, passkeyNameTv and timeTv are TextViews.
   */
  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final TextView deviceTv;

  @NonNull
  public final ImageView editIv;

  @NonNull
  public final TextView passkeyNameTv;

  @NonNull
  public final TextView timeTv;

  private ItemSrcPasskeyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteIv, @NonNull TextView deviceTv, @NonNull ImageView editIv,
      @NonNull TextView passkeyNameTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.deleteIv = deleteIv;
    this.deviceTv = deviceTv;
    this.editIv = editIv;
    this.passkeyNameTv = passkeyNameTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSrcPasskeyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSrcPasskeyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root without attaching it. The
    // attach is done below so that this method still returns a binding rather than the parent.
    View root = inflater.inflate(R.layout.item_src_passkey_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSrcPasskeyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If both editIv and timeTv are missing, the message names editIv, because the lookups stop at
    // the first null in the order deleteIv, deviceTv, editIv, passkeyNameTv, timeTv.
    missingId: {
      id = R.id.deleteIv;
      // The search covers the descendants of rootView, not rootView itself.
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.deviceTv;
      TextView deviceTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceTv == null) {
        break missingId;
      }

      id = R.id.editIv;
      ImageView editIv = ViewBindings.findChildViewById(rootView, id);
      if (editIv == null) {
        break missingId;
      }

      id = R.id.passkeyNameTv;
      TextView passkeyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (passkeyNameTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // All five views are non-null here, which is why each field can be marked @NonNull.
      return new ItemSrcPasskeyLayoutBinding((ConstraintLayout) rootView, deleteIv, deviceTv, editIv,
          passkeyNameTv, timeTv);
    }
    // id was last set to the failing lookup, so the text ends with that view's entry name, for
    // example :id/passkeyNameTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
