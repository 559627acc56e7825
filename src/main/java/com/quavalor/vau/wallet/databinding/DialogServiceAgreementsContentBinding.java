/*
 * Binds the service agreements dialog content, a ConstraintLayout with two AuCheckBox views and
 * two AppCompatTextView views. Both inflate overloads end in bind, which finds the four children
 * by id, checkboxes first and then the text views, and throws a NullPointerException naming the
 * first missing one. After construction the four references and the root never change.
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

public final class DialogServiceAgreementsContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuCheckBox cbAgreementCrypto;

  @NonNull
  public final AuCheckBox cbAgreementFiat;

  @NonNull
  public final AppCompatTextView tvPrivacyCrypto;

  @NonNull
  public final AppCompatTextView tvPrivacyFiat;

  /**
   * Reached only from bind, once all four lookups returned non-null views.
   */
  private DialogServiceAgreementsContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuCheckBox cbAgreementCrypto, @NonNull AuCheckBox cbAgreementFiat,
      @NonNull AppCompatTextView tvPrivacyCrypto, @NonNull AppCompatTextView tvPrivacyFiat) {
    this.rootView = rootView;
    this.cbAgreementCrypto = cbAgreementCrypto;
    this.cbAgreementFiat = cbAgreementFiat;
    this.tvPrivacyCrypto = tvPrivacyCrypto;
    this.tvPrivacyFiat = tvPrivacyFiat;
  }

  /**
   * Returns the root fixed at construction, the same view bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServiceAgreementsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServiceAgreementsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to the explicit addView below, while a given parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_service_agreements_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServiceAgreementsContentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so a break names the missing view; a layout without
    // cbAgreementFiat reports that id and the text views are never checked.
    int id;
    missingId: {
      id = R.id.cbAgreementCrypto;
      AuCheckBox cbAgreementCrypto = (AuCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAgreementCrypto == null) {
        break missingId;
      }

      id = R.id.cbAgreementFiat;
      AuCheckBox cbAgreementFiat = (AuCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAgreementFiat == null) {
        break missingId;
      }

      id = R.id.tvPrivacyCrypto;
      AppCompatTextView tvPrivacyCrypto = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyCrypto == null) {
        break missingId;
      }

      id = R.id.tvPrivacyFiat;
      AppCompatTextView tvPrivacyFiat = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyFiat == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new DialogServiceAgreementsContentBinding((ConstraintLayout) rootView,
          cbAgreementCrypto, cbAgreementFiat, tvPrivacyCrypto, tvPrivacyFiat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
