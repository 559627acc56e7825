/*
 * Holds typed references to the header bar and two ViewStub placeholders of the
 * activity_passkey_auth_verification layout, rooted in a ConstraintLayout. inflate inflates the
 * layout and hands it to bind. bind resolves the three children in order and throws for the first
 * one that is missing.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBindings;
import unnamed.RootViewHolder;

public final class ActivityPasskeyAuthVerificationBinding implements RootViewHolder {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewStub authVerificationVs;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final ViewStub passkeyVerificationVs;

  private ActivityPasskeyAuthVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub authVerificationVs, @NonNull HeaderBar mHeaderBar,
      @NonNull ViewStub passkeyVerificationVs) {
    this.rootView = rootView;
    this.authVerificationVs = authVerificationVs;
    this.mHeaderBar = mHeaderBar;
    this.passkeyVerificationVs = passkeyVerificationVs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasskeyAuthVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasskeyAuthVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false prevents automatic attachment, while the parent still supplies layout params.
    // The addView below does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_passkey_auth_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasskeyAuthVerificationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // bind must run before either stub is inflated, since an inflated stub has left the tree and
      // this lookup would not yield a ViewStub.
      id = R.id.authVerificationVs;
      ViewStub authVerificationVs = ViewBindings.findChildViewById(rootView, id);
      if (authVerificationVs == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.passkeyVerificationVs;
      ViewStub passkeyVerificationVs = ViewBindings.findChildViewById(rootView, id);
      if (passkeyVerificationVs == null) {
        break missingId;
      }

      return new ActivityPasskeyAuthVerificationBinding((ConstraintLayout) rootView,
          authVerificationVs, mHeaderBar, passkeyVerificationVs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
