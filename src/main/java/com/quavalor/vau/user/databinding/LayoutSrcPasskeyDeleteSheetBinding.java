/*
 * Binds the layout_src_passkey_delete_sheet layout: an image view and two text views inside a
 * LinearLayout root. Both inflate overloads feed bind. bind finds the three views by id in order
 * and builds the binding only if all are present. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSrcPasskeyDeleteSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView deleteIconIv;

  @NonNull
  public final TextView tvDeleteContent;

  @NonNull
  public final TextView tvDeleteTitle;

  private LayoutSrcPasskeyDeleteSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView deleteIconIv, @NonNull TextView tvDeleteContent,
      @NonNull TextView tvDeleteTitle) {
    this.rootView = rootView;
    this.deleteIconIv = deleteIconIv;
    this.tvDeleteContent = tvDeleteContent;
    this.tvDeleteTitle = tvDeleteTitle;
  }

  /**
   * Returns the root as its own LinearLayout type, so LinearLayout methods are available without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout attributes are not resolved against a container and
   * nothing is attached.
   */
  @NonNull
  public static LayoutSrcPasskeyDeleteSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSrcPasskeyDeleteSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_src_passkey_delete_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSrcPasskeyDeleteSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked in this order: with deleteIconIv and tvDeleteTitle both absent, only deleteIconIv
      // is named in the exception.
      id = R.id.deleteIconIv;
      AppCompatImageView deleteIconIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIconIv == null) {
        break missingId;
      }

      id = R.id.tvDeleteContent;
      TextView tvDeleteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteContent == null) {
        break missingId;
      }

      id = R.id.tvDeleteTitle;
      TextView tvDeleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // have succeeded.
      return new LayoutSrcPasskeyDeleteSheetBinding((LinearLayout) rootView, deleteIconIv,
          tvDeleteContent, tvDeleteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
