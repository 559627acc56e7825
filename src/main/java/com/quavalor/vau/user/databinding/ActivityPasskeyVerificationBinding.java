/*
 * Binds the activity_passkey_verification layout, a ConstraintLayout with a title component and
 * two buttons, to an immutable holder of typed references. inflate creates the tree and hands it
 * to bind. bind fetches mHeaderBar, tvSwitch and tvVerify in that order and throws for the first
 * missing one.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBindings;
import unnamed.RootViewHolder;

public final class ActivityPasskeyVerificationBinding implements RootViewHolder {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed AuTitle here, whereas the header bar in the passkey setting and creating bindings is a
   * HeaderBar; the two types are not interchangeable.
   */
  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final AuButton tvSwitch;

  @NonNull
  public final AuButton tvVerify;

  private ActivityPasskeyVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuTitle mHeaderBar, @NonNull AuButton tvSwitch, @NonNull AuButton tvVerify) {
    this.rootView = rootView;
    this.mHeaderBar = mHeaderBar;
    this.tvSwitch = tvSwitch;
    this.tvVerify = tvVerify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasskeyVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasskeyVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView instead of by the inflater, so bind always receives the layout
    // root; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_passkey_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasskeyVerificationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      AuButton tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tvVerify;
      AuButton tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityPasskeyVerificationBinding((ConstraintLayout) rootView, mHeaderBar,
          tvSwitch, tvVerify);
    }
    // For example, if tvSwitch is missing, id still holds R.id.tvSwitch here, and tvVerify is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
