/*
 * Binds the account_dialog_crypto_activation_privacy layout, whose ConstraintLayout root holds a
 * check box, a LinearLayout and a text view. Both inflate overloads end in bind. bind looks the
 * three children up in the order check box, content layout, privacy text, and stops at the first
 * one not found.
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

public final class AccountDialogCryptoActivationPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuCheckBox cbAgreement;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  private AccountDialogCryptoActivationPrivacyBinding(@NonNull ConstraintLayout rootView,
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
  public static AccountDialogCryptoActivationPrivacyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching the result to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDialogCryptoActivationPrivacyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true the inflater would return the parent instead of the
    // inflated root that bind needs; attaching, when requested, is done by hand just after.
    View root = inflater.inflate(R.layout.account_dialog_crypto_activation_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDialogCryptoActivationPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names it.
    int id;
    missingId: {
      id = R.id.cbAgreement;
      AuCheckBox cbAgreement = (AuCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      // The lookup uses the XML ID ll_content, which differs in form from the field name
      // llContent.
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

      // All three lookups succeeded, so every field of the binding is non-null as its annotations
      // state.
      return new AccountDialogCryptoActivationPrivacyBinding((ConstraintLayout) rootView,
          cbAgreement, llContent, tvPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A child that is present but of another class is not reported here; its cast above throws
    // ClassCastException first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
