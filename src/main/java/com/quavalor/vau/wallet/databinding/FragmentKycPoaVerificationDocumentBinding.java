/*
 * Binds the views of the fragment_kyc_poa_verification_document layout to typed final fields.
 * Either inflate overload builds the tree from that layout and passes its root to bind. bind finds
 * each required view and wraps the reject-reason include in its own binding. It returns an
 * instance only when every view was found, and otherwise throws.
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

import com.quavalor.vau.wallet.R;
import com.quavalor.vau.wallet.card.widget.OpenAccountSelect;

public final class FragmentKycPoaVerificationDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as the nested binding that IncludeKycVerifyRejectReasonBinding.bind returns for the
   * include's root view, not as the raw View.
   */
  @NonNull
  public final IncludeKycVerifyRejectReasonBinding inRejectReason;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final OpenAccountSelect viewSelect;

  private FragmentKycPoaVerificationDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeKycVerifyRejectReasonBinding inRejectReason, @NonNull TextView tvNext,
      @NonNull TextView tvTitle, @NonNull OpenAccountSelect viewSelect) {
    this.rootView = rootView;
    this.inRejectReason = inRejectReason;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycPoaVerificationDocumentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycPoaVerificationDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout's own root, not parent, comes back for
    // bind, while a non-null parent still supplies its layout params. Attaching happens on the
    // next line, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kyc_poa_verification_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycPoaVerificationDocumentBinding bind(@NonNull View rootView) {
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

      id = R.id.viewSelect;
      OpenAccountSelect viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentKycPoaVerificationDocumentBinding((ConstraintLayout) rootView,
          binding_inRejectReason, tvNext, tvTitle, viewSelect);
    }
    // Reached only by a break. If tvTitle were absent, id would be R.id.tvTitle and the message
    // would end with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
