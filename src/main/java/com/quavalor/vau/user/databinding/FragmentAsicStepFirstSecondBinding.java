/*
 * Binds the fragment_asic_step_first_second layout to seven typed view references. The inflate
 * overloads build the tree and delegate to bind. bind checks the children in a fixed order and,
 * only if all are present, builds the instance through the private constructor. Because the fields
 * are final and public, callers read them directly but cannot rebind them.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.business.account.widget.OpenAccountEditText;
import com.quavalor.vau.business.account.widget.OpenAccountForActivityResult;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAsicStepFirstSecondBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its type follows from the cast in bind, not from any check on
   * the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBasicInformation;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final OpenAccountEditText viewEtAddress;

  @NonNull
  public final OpenAccountEditText viewEtPostcode;

  @NonNull
  public final OpenAccountForActivityResult viewEtResidence;

  @NonNull
  public final OpenAccountEditText viewEtUnitApt;

  /**
   * Reached only from bind, which guarantees that none of the seven arguments is null.
   */
  private FragmentAsicStepFirstSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAgreement, @NonNull TextView tvBasicInformation,
      @NonNull TextView tvNext, @NonNull OpenAccountEditText viewEtAddress,
      @NonNull OpenAccountEditText viewEtPostcode,
      @NonNull OpenAccountForActivityResult viewEtResidence,
      @NonNull OpenAccountEditText viewEtUnitApt) {
    this.rootView = rootView;
    this.tvAgreement = tvAgreement;
    this.tvBasicInformation = tvBasicInformation;
    this.tvNext = tvNext;
    this.viewEtAddress = viewEtAddress;
    this.viewEtPostcode = viewEtPostcode;
    this.viewEtResidence = viewEtResidence;
    this.viewEtUnitApt = viewEtUnitApt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAsicStepFirstSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAsicStepFirstSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent only shapes the root's layout
    // parameters here.
    View root = inflater.inflate(R.layout.fragment_asic_step_first_second, parent, false);
    // When true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAsicStepFirstSecondBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in declaration order and stop at the first null. If viewEtAddress and
    // viewEtUnitApt were both absent, only R.id.viewEtAddress would be reported, since id holds
    // that value at the break.
    missingId: {
      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvBasicInformation;
      TextView tvBasicInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicInformation == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.viewEtAddress;
      OpenAccountEditText viewEtAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewEtAddress == null) {
        break missingId;
      }

      id = R.id.viewEtPostcode;
      OpenAccountEditText viewEtPostcode = ViewBindings.findChildViewById(rootView, id);
      if (viewEtPostcode == null) {
        break missingId;
      }

      id = R.id.viewEtResidence;
      OpenAccountForActivityResult viewEtResidence = ViewBindings.findChildViewById(rootView, id);
      if (viewEtResidence == null) {
        break missingId;
      }

      id = R.id.viewEtUnitApt;
      OpenAccountEditText viewEtUnitApt = ViewBindings.findChildViewById(rootView, id);
      if (viewEtUnitApt == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout, after all seven
      // children were already found.
      return new FragmentAsicStepFirstSecondBinding((ConstraintLayout) rootView, tvAgreement,
          tvBasicInformation, tvNext, viewEtAddress, viewEtPostcode, viewEtResidence, viewEtUnitApt);
    }
    // Runs only after a break, and uses the id left by the failed lookup to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
