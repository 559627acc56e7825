/*
 * Inflates or wraps a ConstraintLayout layout for two verification rows, each with a label text, a
 * state text and a constraint Group, exposing them as public final fields. bind looks up the six
 * children by id and uses the root itself as mIvIcon. It builds the binding only when all six are
 * found, and otherwise throws NullPointerException naming the first absent id. The Group fields
 * are ordinary children found by id, so a layout missing either group fails bind just as a missing
 * text view would.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutOpenCardIdentityVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group gpAddress;

  @NonNull
  public final Group gpIdentity;

  @NonNull
  public final ConstraintLayout mIvIcon;

  @NonNull
  public final AppCompatTextView tvAddressVerification;

  @NonNull
  public final TextView tvAddressVerificationState;

  @NonNull
  public final AppCompatTextView tvIdentityVerification;

  @NonNull
  public final TextView tvIdentityVerificationState;

  private LayoutOpenCardIdentityVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group gpAddress, @NonNull Group gpIdentity, @NonNull ConstraintLayout mIvIcon,
      @NonNull AppCompatTextView tvAddressVerification,
      @NonNull TextView tvAddressVerificationState,
      @NonNull AppCompatTextView tvIdentityVerification,
      @NonNull TextView tvIdentityVerificationState) {
    this.rootView = rootView;
    this.gpAddress = gpAddress;
    this.gpIdentity = gpIdentity;
    this.mIvIcon = mIvIcon;
    this.tvAddressVerification = tvAddressVerification;
    this.tvAddressVerificationState = tvAddressVerificationState;
    this.tvIdentityVerification = tvIdentityVerification;
    this.tvIdentityVerificationState = tvIdentityVerificationState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpenCardIdentityVerificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOpenCardIdentityVerificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attaching only through addView gives the root layout params
    // for that parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_open_card_identity_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpenCardIdentityVerificationBinding bind(@NonNull View rootView) {
    // The first missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      // The two groups are checked before any text view, so a layout missing gpIdentity and
      // tvAddressVerification reports gpIdentity.
      id = R.id.gpAddress;
      Group gpAddress = (Group) ViewBindings.findChildViewById(rootView, id);
      if (gpAddress == null) {
        break missingId;
      }

      id = R.id.gpIdentity;
      Group gpIdentity = (Group) ViewBindings.findChildViewById(rootView, id);
      if (gpIdentity == null) {
        break missingId;
      }

      // mIvIcon is the root cast to ConstraintLayout, so it is the same view getRoot returns and
      // skips the id lookup; because this cast sits between the group and text lookups, a wrong
      // root type fails here only after both groups were found.
      ConstraintLayout mIvIcon = (ConstraintLayout) rootView;

      id = R.id.tvAddressVerification;
      AppCompatTextView tvAddressVerification =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddressVerification == null) {
        break missingId;
      }

      id = R.id.tvAddressVerificationState;
      TextView tvAddressVerificationState =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddressVerificationState == null) {
        break missingId;
      }

      id = R.id.tvIdentityVerification;
      AppCompatTextView tvIdentityVerification =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityVerification == null) {
        break missingId;
      }

      // This is the last required child; once it is found the block falls through to the return
      // and the error path below is skipped.
      id = R.id.tvIdentityVerificationState;
      TextView tvIdentityVerificationState =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityVerificationState == null) {
        break missingId;
      }

      return new LayoutOpenCardIdentityVerificationBinding((ConstraintLayout) rootView, gpAddress,
          gpIdentity, mIvIcon, tvAddressVerification, tvAddressVerificationState,
          tvIdentityVerification, tvIdentityVerificationState);
    }
    // Reached only through a break, with id holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
