/*
 * Wraps an inflated include_mobile_email_input layout, a ConstraintLayout root with four typed
 * children. inflate creates the layout, optionally adds it to a parent and hands the new root to
 * bind, which fetches the children by id in order and either builds the holder or throws a
 * NullPointerException naming the first absent id. bind can also wrap a layout inflated elsewhere.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuDropdownInput;
import com.torrovo.ui.component.AuSingleInput;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeMobileEmailInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AuSingleInput emailView;

  @NonNull
  public final AuDropdownInput mobileView;

  @NonNull
  public final TextView tvEmailPrompt;

  private IncludeMobileEmailInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull AuSingleInput emailView,
      @NonNull AuDropdownInput mobileView, @NonNull TextView tvEmailPrompt) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.emailView = emailView;
    this.mobileView = mobileView;
    this.tvEmailPrompt = tvEmailPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMobileEmailInputBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that add the root themselves; with no parent, the root's layout attributes are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMobileEmailInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because addView below does the
    // attaching and the inflated root, not the parent, must reach bind.
    View root = inflater.inflate(R.layout.include_mobile_email_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMobileEmailInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      // The Barrier must exist under this id even though it only positions siblings; a layout
      // without it fails binding.
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.emailView;
      AuSingleInput emailView = (AuSingleInput) ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.mobileView;
      AuDropdownInput mobileView = (AuDropdownInput) ViewBindings.findChildViewById(rootView, id);
      if (mobileView == null) {
        break missingId;
      }

      id = R.id.tvEmailPrompt;
      TextView tvEmailPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmailPrompt == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout; any other type throws
      // ClassCastException here, after all lookups succeed.
      return new IncludeMobileEmailInputBinding((ConstraintLayout) rootView, barrier, emailView,
          mobileView, tvEmailPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
