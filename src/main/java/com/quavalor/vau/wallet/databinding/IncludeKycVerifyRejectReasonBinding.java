/*
 * Gives typed access to a LinearLayout root and the tvReason text view inside it; both inflate
 * overloads build the tree and defer to bind, which performs the single required lookup.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeKycVerifyRejectReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so both references change one view.
   */
  @NonNull
  public final LinearLayout llReasonContainer;

  @NonNull
  public final TextView tvReason;

  private IncludeKycVerifyRejectReasonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llReasonContainer, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.llReasonContainer = llReasonContainer;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeKycVerifyRejectReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeKycVerifyRejectReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand after inflation; a null parent with attachToParent set to true
    // fails at addView.
    View root = inflater.inflate(R.layout.include_kyc_verify_reject_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeKycVerifyRejectReasonBinding bind(@NonNull View rootView) {
    // The root view itself is the reason container.
    LinearLayout llReasonContainer = (LinearLayout) rootView;

    // Only one child is required, so a plain null check replaces the labeled block; a missing
    // tvReason yields a message naming its id.
    int id = R.id.tvReason;
    TextView tvReason = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvReason == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is passed twice, once as the root and once as the container.
    return new IncludeKycVerifyRejectReasonBinding((LinearLayout) rootView, llReasonContainer,
        tvReason);
  }
}
