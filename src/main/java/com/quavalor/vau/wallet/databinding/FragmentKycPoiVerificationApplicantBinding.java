/*
 * Binds the views of the fragment_kyc_poi_verification_applicant layout to typed final fields,
 * among them two OpenAccountEditText inputs and a reject-reason include. inflate builds the tree,
 * and bind looks up each view in field-name order. bind returns the binding when all views are
 * present and otherwise throws a NullPointerException that names the first missing id.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.business.account.widget.OpenAccountEditText;
import com.quavalor.vau.wallet.R;

public final class FragmentKycPoiVerificationApplicantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeKycVerifyRejectReasonBinding inRejectReason;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind casts the found view to OpenAccountEditText, so the layout must use that widget type
   * under viewEtFirstName, and likewise under viewEtLastName.
   */
  @NonNull
  public final OpenAccountEditText viewEtFirstName;

  @NonNull
  public final OpenAccountEditText viewEtLastName;

  /**
   * Parameters of the same type, such as the three TextViews and the two OpenAccountEditTexts, are
   * matched by position. Reordering them here or in bind would bind fields to the wrong views
   * without a compile error.
   */
  private FragmentKycPoiVerificationApplicantBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeKycVerifyRejectReasonBinding inRejectReason, @NonNull TextView tvNext,
      @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull OpenAccountEditText viewEtFirstName, @NonNull OpenAccountEditText viewEtLastName) {
    this.rootView = rootView;
    this.inRejectReason = inRejectReason;
    this.tvNext = tvNext;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewEtFirstName = viewEtFirstName;
    this.viewEtLastName = viewEtLastName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycPoiVerificationApplicantBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycPoiVerificationApplicantBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root that bind needs. The manual
    // addView that follows requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kyc_poi_verification_applicant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycPoiVerificationApplicantBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.inRejectReason;
      View inRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (inRejectReason == null) {
        break missingId;
      }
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

      // Looked up after tvTitle. If both name fields are absent, only viewEtFirstName is reported,
      // because the first break ends the lookups.
      id = R.id.viewEtFirstName;
      OpenAccountEditText viewEtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (viewEtFirstName == null) {
        break missingId;
      }

      id = R.id.viewEtLastName;
      OpenAccountEditText viewEtLastName = ViewBindings.findChildViewById(rootView, id);
      if (viewEtLastName == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root.
      return new FragmentKycPoiVerificationApplicantBinding((ConstraintLayout) rootView,
          binding_inRejectReason, tvNext, tvTips, tvTitle, viewEtFirstName, viewEtLastName);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
