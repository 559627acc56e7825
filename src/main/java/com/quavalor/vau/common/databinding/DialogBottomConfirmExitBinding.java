/*
 * Holds references to the views of the dialog_bottom_confirm_exit layout: two FrameLayouts, an
 * AppCompatImageView, two AuButtons and a text view under a ConstraintLayout root. inflate passes
 * the new root to bind. bind looks up the six child ids in order and either returns a holder or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomConfirmExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backgroundView;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final FrameLayout shadingView;

  @NonNull
  public final AuButton tvEnd;

  @NonNull
  public final AppCompatTextView tvLink;

  @NonNull
  public final AuButton tvStart;

  private DialogBottomConfirmExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backgroundView, @NonNull AppCompatImageView ivCard,
      @NonNull FrameLayout shadingView, @NonNull AuButton tvEnd, @NonNull AppCompatTextView tvLink,
      @NonNull AuButton tvStart) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.ivCard = ivCard;
    this.shadingView = shadingView;
    this.tvEnd = tvEnd;
    this.tvLink = tvLink;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomConfirmExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomConfirmExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_confirm_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomConfirmExitBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return, so the throw sees id set to the lookup that
    // failed.
    missingId: {
      id = R.id.backgroundView;
      FrameLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.ivCard;
      AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.shadingView;
      FrameLayout shadingView = ViewBindings.findChildViewById(rootView, id);
      if (shadingView == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      AuButton tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvLink;
      AppCompatTextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvStart;
      AuButton tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new DialogBottomConfirmExitBinding((ConstraintLayout) rootView, backgroundView, ivCard,
          shadingView, tvEnd, tvLink, tvStart);
    }
    // Example: if only tvLink is absent, the first four lookups pass, id is R.id.tvLink, and
    // tvStart is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
