/*
 * Binds the fragment_kyc_poa_verification_applicant layout: title, tips and next text views, two
 * OpenAccountEditText fields, two OpenAccountForActivityResult fields and an included
 * reject-reason layout. Each inflate overload feeds the layout root to bind, which looks up each
 * required child by id in order and builds the binding only when every lookup succeeds. The
 * included layout is wrapped in its own IncludeKycVerifyRejectReasonBinding during the same pass.
 * The outer binding therefore exposes it as a nested binding rather than a plain view.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.business.account.widget.OpenAccountEditText;
import com.quavalor.vau.business.account.widget.OpenAccountForActivityResult;
import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentKycPoaVerificationApplicantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the included layout, not the View found under
   * R.id.inRejectReason; reach its views through this object.
   */
  @NonNull
  public final IncludeKycVerifyRejectReasonBinding inRejectReason;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final OpenAccountEditText viewEtAddress;

  @NonNull
  public final OpenAccountEditText viewEtCityResidence;

  @NonNull
  public final OpenAccountForActivityResult viewEtCountryResidence;

  @NonNull
  public final OpenAccountForActivityResult viewEtNationality;

  /**
   * Private, so only bind creates instances, after every lookup including the nested bind has
   * succeeded.
   */
  private FragmentKycPoaVerificationApplicantBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeKycVerifyRejectReasonBinding inRejectReason, @NonNull TextView tvNext,
      @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull OpenAccountEditText viewEtAddress,
      @NonNull OpenAccountEditText viewEtCityResidence,
      @NonNull OpenAccountForActivityResult viewEtCountryResidence,
      @NonNull OpenAccountForActivityResult viewEtNationality) {
    this.rootView = rootView;
    this.inRejectReason = inRejectReason;
    this.tvNext = tvNext;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewEtAddress = viewEtAddress;
    this.viewEtCityResidence = viewEtCityResidence;
    this.viewEtCountryResidence = viewEtCountryResidence;
    this.viewEtNationality = viewEtNationality;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycPoaVerificationApplicantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycPoaVerificationApplicantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root that bind needs. The parent
    // only supplies layout params, and attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_kyc_poa_verification_applicant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycPoaVerificationApplicantBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.inRejectReason;
      // Looked up as a plain View because its only use here is to be passed to the nested
      // binding's bind.
      View inRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (inRejectReason == null) {
        break missingId;
      }
      // This runs before tvNext and the other views are checked, so any failure in the nested bind
      // surfaces here, ahead of the remaining lookups.
      IncludeKycVerifyRejectReasonBinding binding_inRejectReason = IncludeKycVerifyRejectReasonBinding.bind(inRejectReason);

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewEtAddress;
      OpenAccountEditText viewEtAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewEtAddress == null) {
        break missingId;
      }

      id = R.id.viewEtCityResidence;
      OpenAccountEditText viewEtCityResidence = ViewBindings.findChildViewById(rootView, id);
      if (viewEtCityResidence == null) {
        break missingId;
      }

      id = R.id.viewEtCountryResidence;
      // findChildViewById casts to whatever type the local declares. A view of another class under
      // this id therefore throws ClassCastException here instead of breaking out of the block.
      OpenAccountForActivityResult viewEtCountryResidence = ViewBindings.findChildViewById(rootView, id);
      if (viewEtCountryResidence == null) {
        break missingId;
      }

      id = R.id.viewEtNationality;
      OpenAccountForActivityResult viewEtNationality = ViewBindings.findChildViewById(rootView, id);
      if (viewEtNationality == null) {
        break missingId;
      }

      return new FragmentKycPoaVerificationApplicantBinding((ConstraintLayout) rootView,
          binding_inRejectReason, tvNext, tvTips, tvTitle, viewEtAddress, viewEtCityResidence,
          viewEtCountryResidence, viewEtNationality);
    }
    // Reached only through a break. For example, if viewEtNationality is the only absent view, id
    // holds R.id.viewEtNationality and the message ends with its full package:type/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
