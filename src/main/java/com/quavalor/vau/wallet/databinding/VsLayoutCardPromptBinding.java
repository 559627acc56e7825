/*
 * Binds the card prompt layout, which has the same shape as the card-manage prompt: a
 * ConstraintLayout root holding a close icon and a prompt text, with vsCardPrompt set to the root
 * itself. Callers inflate it from its own layout resource or bind an existing view. bind throws if
 * either child ID is absent below the root.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class VsLayoutCardPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvPrompt;

  @NonNull
  public final ConstraintLayout vsCardPrompt;

  private VsLayoutCardPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvPrompt,
      @NonNull ConstraintLayout vsCardPrompt) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvPrompt = tvPrompt;
    this.vsCardPrompt = vsCardPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsLayoutCardPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so inflation applies no parent layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsLayoutCardPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent without
    // joining it; the optional addView then attaches it.
    View root = inflater.inflate(R.layout.vs_layout_card_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsLayoutCardPromptBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block ends at the first child that is not found, and its ID is carried to the
    // throw below.
    missingId: {
    
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivClose);
      if (ivClose == null) {
        id = R.id.ivClose;
        break missingId;
      }
      AppCompatTextView tvPrompt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvPrompt);
      if (tvPrompt == null) {
        id = R.id.tvPrompt;
        break missingId;
      }
      // Same object as the root, so changing the visibility or layout of vsCardPrompt acts on the
      // whole inflated layout.
      ConstraintLayout vsCardPrompt = (ConstraintLayout) rootView;

      return new VsLayoutCardPromptBinding((ConstraintLayout) rootView, ivClose, tvPrompt, vsCardPrompt);
    }
    // Resolves the recorded ID to its resource name, so a missing tvPrompt is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
