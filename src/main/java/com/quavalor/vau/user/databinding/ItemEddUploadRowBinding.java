/*
 * Gives typed access to the ten child views of the item_edd_upload_row layout, whose root is a
 * FrameLayout. The children are four image views, a LinearLayout, an AuLoadingView and four text
 * views. Both inflate overloads inflate detached, optionally attach, then call bind; bind can also
 * take a root inflated elsewhere. bind resolves the children by ID in a fixed sequence and builds
 * the holder only when every one is present. Otherwise it throws, naming the first absent ID.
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

import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuLoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEddUploadRowBinding implements ViewBinding {
  /**
   * getRoot returns this field, so callers get the FrameLayout type without casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivEddRowCheck;

  @NonNull
  public final AppCompatImageView ivEddRowDelete;

  @NonNull
  public final AppCompatImageView ivEddRowError;

  @NonNull
  public final AppCompatImageView ivEddRowIcon;

  /**
   * Typed as LinearLayout; bind fails with ClassCastException if the view under this ID is another
   * class.
   */
  @NonNull
  public final LinearLayout llEddRowFile;

  @NonNull
  public final AuLoadingView pbEddRowSpin;

  @NonNull
  public final AppCompatTextView tvEddRowBytes;

  @NonNull
  public final AppCompatTextView tvEddRowName;

  @NonNull
  public final AppCompatTextView tvEddRowRetry;

  @NonNull
  public final AppCompatTextView tvEddRowStatusWord;

  private ItemEddUploadRowBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivEddRowCheck, @NonNull AppCompatImageView ivEddRowDelete,
      @NonNull AppCompatImageView ivEddRowError, @NonNull AppCompatImageView ivEddRowIcon,
      @NonNull LinearLayout llEddRowFile, @NonNull AuLoadingView pbEddRowSpin,
      @NonNull AppCompatTextView tvEddRowBytes, @NonNull AppCompatTextView tvEddRowName,
      @NonNull AppCompatTextView tvEddRowRetry, @NonNull AppCompatTextView tvEddRowStatusWord) {
    this.rootView = rootView;
    this.ivEddRowCheck = ivEddRowCheck;
    this.ivEddRowDelete = ivEddRowDelete;
    this.ivEddRowError = ivEddRowError;
    this.ivEddRowIcon = ivEddRowIcon;
    this.llEddRowFile = llEddRowFile;
    this.pbEddRowSpin = pbEddRowSpin;
    this.tvEddRowBytes = tvEddRowBytes;
    this.tvEddRowName = tvEddRowName;
    this.tvEddRowRetry = tvEddRowRetry;
    this.tvEddRowStatusWord = tvEddRowStatusWord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEddUploadRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEddUploadRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the row root as the returned view for bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_edd_upload_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEddUploadRowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    // Ten lookups run in declaration order; each sets id before searching, so the value left in id
    // after a break is the failed one.
    missingId: {
      id = R.id.ivEddRowCheck;
      AppCompatImageView ivEddRowCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivEddRowCheck == null) {
        break missingId;
      }

      id = R.id.ivEddRowDelete;
      AppCompatImageView ivEddRowDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivEddRowDelete == null) {
        break missingId;
      }

      id = R.id.ivEddRowError;
      AppCompatImageView ivEddRowError = ViewBindings.findChildViewById(rootView, id);
      if (ivEddRowError == null) {
        break missingId;
      }

      id = R.id.ivEddRowIcon;
      AppCompatImageView ivEddRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEddRowIcon == null) {
        break missingId;
      }

      id = R.id.llEddRowFile;
      LinearLayout llEddRowFile = ViewBindings.findChildViewById(rootView, id);
      if (llEddRowFile == null) {
        break missingId;
      }

      id = R.id.pbEddRowSpin;
      // The generic lookup result is cast to AuLoadingView on assignment, so a view of a different
      // class under this ID throws ClassCastException rather than the missing-view exception.
      AuLoadingView pbEddRowSpin = ViewBindings.findChildViewById(rootView, id);
      if (pbEddRowSpin == null) {
        break missingId;
      }

      id = R.id.tvEddRowBytes;
      AppCompatTextView tvEddRowBytes = ViewBindings.findChildViewById(rootView, id);
      if (tvEddRowBytes == null) {
        break missingId;
      }

      id = R.id.tvEddRowName;
      AppCompatTextView tvEddRowName = ViewBindings.findChildViewById(rootView, id);
      if (tvEddRowName == null) {
        break missingId;
      }

      id = R.id.tvEddRowRetry;
      AppCompatTextView tvEddRowRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvEddRowRetry == null) {
        break missingId;
      }

      id = R.id.tvEddRowStatusWord;
      AppCompatTextView tvEddRowStatusWord = ViewBindings.findChildViewById(rootView, id);
      if (tvEddRowStatusWord == null) {
        break missingId;
      }

      // Only reached with all ten views non-null; the root cast requires a FrameLayout.
      return new ItemEddUploadRowBinding((FrameLayout) rootView, ivEddRowCheck, ivEddRowDelete,
          ivEddRowError, ivEddRowIcon, llEddRowFile, pbEddRowSpin, tvEddRowBytes, tvEddRowName,
          tvEddRowRetry, tvEddRowStatusWord);
    }
    // Example: if tvEddRowBytes is absent, the first six lookups succeed, the seventh breaks, and
    // the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
