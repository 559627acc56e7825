/*
 * Binds the layout_tfa_bind_verify layout to a PasswordView, a DashLineTextView and two
 * AppCompatTextView children under a ConstraintLayout root. inflate inflates the layout
 * unattached, adds it to the parent when asked, and passes the root to bind. bind looks each child
 * up by id, stops at the first one absent, and throws a NullPointerException with that id's
 * resource name. Only a full set reaches the private constructor, so every public field is
 * non-null.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.base.ui.widget.pwd.PasswordView;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutTfaBindVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final AppCompatTextView tvAuthCodePrompt;

  /**
   * Declared as DashLineTextView, so the view with this id must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final DashLineTextView tvButton;

  @NonNull
  public final AppCompatTextView tvPrompt;

  private LayoutTfaBindVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull PasswordView passwordView, @NonNull AppCompatTextView tvAuthCodePrompt,
      @NonNull DashLineTextView tvButton, @NonNull AppCompatTextView tvPrompt) {
    this.rootView = rootView;
    this.passwordView = passwordView;
    this.tvAuthCodePrompt = tvAuthCodePrompt;
    this.tvButton = tvButton;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTfaBindVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTfaBindVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by the inflater, so root is always the layout's
    // own root and not the parent.
    View root = inflater.inflate(R.layout.layout_tfa_bind_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTfaBindVerifyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out to the shared error path below, while id
    // keeps the id that failed.
    missingId: {
      id = R.id.passwordView;
      PasswordView passwordView = (PasswordView) ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.tvAuthCodePrompt;
      AppCompatTextView tvAuthCodePrompt =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthCodePrompt == null) {
        break missingId;
      }

      id = R.id.tvButton;
      DashLineTextView tvButton = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      AppCompatTextView tvPrompt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and the cast throws ClassCastException unless it
      // is a ConstraintLayout.
      return new LayoutTfaBindVerifyBinding((ConstraintLayout) rootView, passwordView,
          tvAuthCodePrompt, tvButton, tvPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
