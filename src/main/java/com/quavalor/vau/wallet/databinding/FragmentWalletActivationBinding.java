/*
 * Binds the fragment_wallet_activation layout: a ConstraintLayout root with an AuButton, an
 * AuCheckBox, an image view, three text views and a ViewStub, each typed to its AppCompat or
 * component class. inflate creates the view tree and hands it to bind. bind looks up the seven ids
 * in order and builds the instance only if all of them exist; otherwise it throws with the name of
 * the first missing id.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWalletActivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton btnActivate;

  @NonNull
  public final AuCheckBox cbAgreement;

  @NonNull
  public final AppCompatImageView ivWallet;

  @NonNull
  public final AppCompatTextView tvActivate;

  @NonNull
  public final AppCompatTextView tvActivatePrompt;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  /**
   * Refers to the stub, not to whatever it inflates. Once inflated, a ViewStub removes itself from
   * its parent, so this field then points at a detached view.
   */
  @NonNull
  public final ViewStub vsServiceIntro;

  /**
   * Private; bind is the only caller and passes only views that were all found.
   */
  private FragmentWalletActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton btnActivate, @NonNull AuCheckBox cbAgreement,
      @NonNull AppCompatImageView ivWallet, @NonNull AppCompatTextView tvActivate,
      @NonNull AppCompatTextView tvActivatePrompt, @NonNull AppCompatTextView tvPrivacy,
      @NonNull ViewStub vsServiceIntro) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.cbAgreement = cbAgreement;
    this.ivWallet = ivWallet;
    this.tvActivate = tvActivate;
    this.tvActivatePrompt = tvActivatePrompt;
    this.tvPrivacy = tvPrivacy;
    this.vsServiceIntro = vsServiceIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but attachToRoot is false, so root is always
    // the layout's own root view, which bind requires; addView below attaches it if asked.
    View root = inflater.inflate(R.layout.fragment_wallet_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletActivationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: if both btnActivate and tvPrivacy are
      // absent, the break fires at btnActivate and the message names it.
      id = R.id.btnActivate;
      AuButton btnActivate = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      AuCheckBox cbAgreement = (AuCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.ivWallet;
      // The casts need the exact widget classes, so a view under ivWallet that is not an
      // AppCompatImageView throws ClassCastException rather than the missing-view error.
      AppCompatImageView ivWallet = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.tvActivate;
      AppCompatTextView tvActivate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActivate == null) {
        break missingId;
      }

      id = R.id.tvActivatePrompt;
      AppCompatTextView tvActivatePrompt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActivatePrompt == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      AppCompatTextView tvPrivacy = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.vsServiceIntro;
      ViewStub vsServiceIntro = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsServiceIntro == null) {
        break missingId;
      }

      // All seven lookups have passed; only now is the root cast to ConstraintLayout.
      return new FragmentWalletActivationBinding((ConstraintLayout) rootView, btnActivate,
          cbAgreement, ivWallet, tvActivate, tvActivatePrompt, tvPrivacy, vsServiceIntro);
    }
    // Only a break reaches this line; the failing id is turned into its resource name and reported
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
