/*
 * Binds the account_dialog_fiat_activation_privacy layout to typed fields: the root
 * ConstraintLayout, an agreement check box, a content LinearLayout and a privacy text view.
 * inflate produces the root and hands it to bind. bind requires each of the three children and
 * throws a NullPointerException with the resource name of the first one missing.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountDialogFiatActivationPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuCheckBox cbAgreement;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  private AccountDialogFiatActivationPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuCheckBox cbAgreement, @NonNull LinearLayout llContent,
      @NonNull AppCompatTextView tvPrivacy) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.llContent = llContent;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDialogFiatActivationPrivacyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDialogFiatActivationPrivacyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.account_dialog_fiat_activation_privacy, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDialogFiatActivationPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names it.
    int id;
    missingId: {
      id = R.id.cbAgreement;
      // findChildViewById searches below the root, so the check box need not be a direct child.
      AuCheckBox cbAgreement = (AuCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      AppCompatTextView tvPrivacy = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block; the root cast expects a
      // ConstraintLayout.
      return new AccountDialogFiatActivationPrivacyBinding((ConstraintLayout) rootView, cbAgreement,
          llContent, tvPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
