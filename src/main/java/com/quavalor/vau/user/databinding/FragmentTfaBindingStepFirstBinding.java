/*
 * Binds fragment_tfa_binding_step_first, a ConstraintLayout screen with seven required children.
 * They are an image, a title, a description, a disclaimer, two DashLineTextView entries and a next
 * button. inflate either returns a detached tree or adds it to the supplied parent, then calls
 * bind. bind fetches the seven ids in order and raises a NullPointerException carrying the name of
 * the first absent one. There are no included layouts, so every field is a direct view reference.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.base.ui.widget.DashSpanTextView;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTfaBindingStepFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPrompt;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final DashSpanTextView tvDisclaimer;

  /**
   * Same type as tvMicrosoftAuthenticator. Swapping the two constructor arguments would compile
   * but point each field at the other view.
   */
  @NonNull
  public final DashLineTextView tvGoogleAuthenticator;

  @NonNull
  public final DashLineTextView tvMicrosoftAuthenticator;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already confirmed
   * every argument was found.
   */
  private FragmentTfaBindingStepFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPrompt, @NonNull AppCompatTextView tvDesc,
      @NonNull DashSpanTextView tvDisclaimer, @NonNull DashLineTextView tvGoogleAuthenticator,
      @NonNull DashLineTextView tvMicrosoftAuthenticator, @NonNull AuButton tvNext,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivPrompt = ivPrompt;
    this.tvDesc = tvDesc;
    this.tvDisclaimer = tvDisclaimer;
    this.tvGoogleAuthenticator = tvGoogleAuthenticator;
    this.tvMicrosoftAuthenticator = tvMicrosoftAuthenticator;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTfaBindingStepFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTfaBindingStepFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView call below. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_tfa_binding_step_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTfaBindingStepFirstBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.ivPrompt;
      // Each cast assumes the layout declares the id with a matching class. A different view type
      // under the same id throws ClassCastException rather than the missing-view error.
      AppCompatImageView ivPrompt = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrompt == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      DashSpanTextView tvDisclaimer = (DashSpanTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvGoogleAuthenticator;
      DashLineTextView tvGoogleAuthenticator = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleAuthenticator == null) {
        break missingId;
      }

      id = R.id.tvMicrosoftAuthenticator;
      DashLineTextView tvMicrosoftAuthenticator = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMicrosoftAuthenticator == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout, matching the return type of getRoot.
      return new FragmentTfaBindingStepFirstBinding((ConstraintLayout) rootView, ivPrompt, tvDesc,
          tvDisclaimer, tvGoogleAuthenticator, tvMicrosoftAuthenticator, tvNext, tvTitle);
    }
    // Example: if only tvTitle, the seventh and last lookup, is missing, the six earlier views are
    // resolved and then discarded, and the message names tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
