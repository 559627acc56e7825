/*
 * Holds the views of dialog_center_main_event: an AppCompatImageView named closeEventView and an
 * ImageFilterView named ivEvent, both under a ConstraintLayout root. inflate builds the tree, and
 * bind checks the two IDs in order before constructing the holder. If either is absent, bind
 * throws a NullPointerException naming it.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCenterMainEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeEventView;

  @NonNull
  public final ImageFilterView ivEvent;

  /**
   * Private, so every instance comes from bind, which has already confirmed both children are
   * non-null.
   */
  private DialogCenterMainEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeEventView, @NonNull ImageFilterView ivEvent) {
    this.rootView = rootView;
    this.closeEventView = closeEventView;
    this.ivEvent = ivEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCenterMainEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCenterMainEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here. Attaching is done by hand afterwards, so root stays
    // the inflated layout rather than the parent, which inflate would otherwise return.
    View root = inflater.inflate(R.layout.dialog_center_main_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCenterMainEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeEventView;
      AppCompatImageView closeEventView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeEventView == null) {
        break missingId;
      }

      id = R.id.ivEvent;
      // The cast is unchecked. If the ID belongs to a view of another class, the call fails with
      // ClassCastException instead of the missing-view message.
      ImageFilterView ivEvent = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (ivEvent == null) {
        break missingId;
      }

      return new DialogCenterMainEventBinding((ConstraintLayout) rootView, closeEventView, ivEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
