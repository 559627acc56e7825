/*
 * Binds the views of the fragment_kyc_poi_verification_document layout to typed final fields: a
 * reject-reason include, two text views, two OpenAccountDatePicker views, an OpenAccountSelect and
 * an OpenAccountEditText. Either inflate overload produces the layout's root and passes it to
 * bind. bind finds each required view in the alphabetical order of the field names and returns a
 * binding only when none is missing. Otherwise it throws a NullPointerException carrying the
 * missing id's resource name.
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

import com.quavalor.vau.business.account.widget.OpenAccountDatePicker;
import com.quavalor.vau.business.account.widget.OpenAccountEditText;
import com.quavalor.vau.wallet.R;
import com.quavalor.vau.wallet.card.widget.OpenAccountSelect;

public final class FragmentKycPoiVerificationDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeKycVerifyRejectReasonBinding inRejectReason;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both date fields are OpenAccountDatePicker, and bind casts to that type. A different widget
   * under either id throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final OpenAccountDatePicker viewExpirationDate;

  @NonNull
  public final OpenAccountDatePicker viewIssuanceDate;

  @NonNull
  public final OpenAccountSelect viewSelect;

  @NonNull
  public final OpenAccountEditText viewSerialNumber;

  /**
   * The two OpenAccountDatePicker parameters are adjacent and of one type. Swapping
   * viewExpirationDate and viewIssuanceDate here or in bind would compile, yet bind each field to
   * the other picker.
   */
  private FragmentKycPoiVerificationDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeKycVerifyRejectReasonBinding inRejectReason, @NonNull TextView tvNext,
      @NonNull TextView tvTitle, @NonNull OpenAccountDatePicker viewExpirationDate,
      @NonNull OpenAccountDatePicker viewIssuanceDate, @NonNull OpenAccountSelect viewSelect,
      @NonNull OpenAccountEditText viewSerialNumber) {
    this.rootView = rootView;
    this.inRejectReason = inRejectReason;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
    this.viewExpirationDate = viewExpirationDate;
    this.viewIssuanceDate = viewIssuanceDate;
    this.viewSelect = viewSelect;
    this.viewSerialNumber = viewSerialNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycPoiVerificationDocumentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycPoiVerificationDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind gets the layout root rather than parent.
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_kyc_poi_verification_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycPoiVerificationDocumentBinding bind(@NonNull View rootView) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // viewExpirationDate is searched before viewIssuanceDate because lookups follow field-name
      // order, so with both absent the exception names viewExpirationDate.
      id = R.id.viewExpirationDate;
      OpenAccountDatePicker viewExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (viewExpirationDate == null) {
        break missingId;
      }

      id = R.id.viewIssuanceDate;
      OpenAccountDatePicker viewIssuanceDate = ViewBindings.findChildViewById(rootView, id);
      if (viewIssuanceDate == null) {
        break missingId;
      }

      id = R.id.viewSelect;
      OpenAccountSelect viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      id = R.id.viewSerialNumber;
      OpenAccountEditText viewSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewSerialNumber == null) {
        break missingId;
      }

      // Reached only after all seven lookups found their views; the root cast requires a
      // ConstraintLayout.
      return new FragmentKycPoiVerificationDocumentBinding((ConstraintLayout) rootView,
          binding_inRejectReason, tvNext, tvTitle, viewExpirationDate, viewIssuanceDate, viewSelect,
          viewSerialNumber);
    }
    // For instance, if only viewSerialNumber is missing, id is R.id.viewSerialNumber at the break,
    // and the message ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
