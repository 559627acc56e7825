/*
 * Binds the layout_src_passkey_rename_sheet layout, whose root must be a LinearLayout, to two
 * required children: an AuSingleInput and a TextView. inflate inflates without attaching, adds the
 * root to the parent on request, and delegates to bind. bind fails with a NullPointerException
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

import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuSingleInput;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSrcPasskeyRenameSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuSingleInput etRename;

  @NonNull
  public final TextView tvRenameTitle;

  private LayoutSrcPasskeyRenameSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AuSingleInput etRename, @NonNull TextView tvRenameTitle) {
    this.rootView = rootView;
    this.etRename = etRename;
    this.tvRenameTitle = tvRenameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSrcPasskeyRenameSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSrcPasskeyRenameSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards makes root the layout's
    // own root, which is what bind expects.
    View root = inflater.inflate(R.layout.layout_src_passkey_rename_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSrcPasskeyRenameSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etRename;
      // etRename is checked first, so when both views are absent the error names the etRename id.
      AuSingleInput etRename = (AuSingleInput) ViewBindings.findChildViewById(rootView, id);
      if (etRename == null) {
        break missingId;
      }

      id = R.id.tvRenameTitle;
      TextView tvRenameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRenameTitle == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutSrcPasskeyRenameSheetBinding((LinearLayout) rootView, etRename,
          tvRenameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
