/*
 * Binds the card-manage prompt layout, a ConstraintLayout root that holds a close icon and a
 * prompt text. bind finds those two children by ID and throws on the first one that is absent.
 * vsCardPrompt is not looked up; it is set to the root itself, so getRoot and vsCardPrompt return
 * the same object.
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

public final class VsLayoutCardManagePromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvPrompt;

  @NonNull
  public final ConstraintLayout vsCardPrompt;

  private VsLayoutCardManagePromptBinding(@NonNull ConstraintLayout rootView,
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
  public static VsLayoutCardManagePromptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a parent during inflation, and the caller attaches
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsLayoutCardManagePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, and added to parent only on request, so bind always gets the layout's
    // root, which vsCardPrompt relies on.
    View root = inflater.inflate(R.layout.vs_layout_card_manage_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsLayoutCardManagePromptBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its ID and ends the block; ivClose is checked before tvPrompt, so
    // if both are absent the message names ivClose.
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
      // Taken from the root instead of looked up, since findChildViewById searches only below
      // rootView; this field and getRoot therefore refer to one view.
      ConstraintLayout vsCardPrompt = (ConstraintLayout) rootView;

      return new VsLayoutCardManagePromptBinding((ConstraintLayout) rootView, ivClose, tvPrompt, vsCardPrompt);
    }
    // Builds a readable message from the recorded ID's resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
