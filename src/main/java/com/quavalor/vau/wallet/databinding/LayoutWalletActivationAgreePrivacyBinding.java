/*
 * Wraps the layout holding an AuCheckBox and an AppCompatTextView under a ConstraintLayout root,
 * for typed access to both views. Inflation goes through bind, which checks each child by id in
 * field order and throws naming the first one absent.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutWalletActivationAgreePrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuCheckBox cbAgreement;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  private LayoutWalletActivationAgreePrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuCheckBox cbAgreement, @NonNull AppCompatTextView tvPrivacy) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalletActivationAgreePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false, so the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalletActivationAgreePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is added to it afterwards solely when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_wallet_activation_agree_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalletActivationAgreePrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // cbAgreement is checked first, so if both views are missing the exception names
      // cbAgreement.
      id = R.id.cbAgreement;
      AuCheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new LayoutWalletActivationAgreePrivacyBinding((ConstraintLayout) rootView, cbAgreement,
          tvPrivacy);
    }
    // getResourceName turns the numeric id into a readable name, e.g. <package>:id/tvPrivacy when
    // only tvPrivacy is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
