/*
 * Inflates or wraps a ConstraintLayout layout for entering a referral code, with an EditText, a
 * clear icon and an error text, exposed as public final fields along with mIvIcon, which is the
 * root itself. bind resolves etVipReferralCode, ivClear and tvErrorTips in that order. It returns
 * the binding when all three are found, or throws NullPointerException naming the first one
 * absent.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutOpenCardVipReferralCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etVipReferralCode;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final ConstraintLayout mIvIcon;

  @NonNull
  public final TextView tvErrorTips;

  private LayoutOpenCardVipReferralCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etVipReferralCode, @NonNull AppCompatImageView ivClear,
      @NonNull ConstraintLayout mIvIcon, @NonNull TextView tvErrorTips) {
    this.rootView = rootView;
    this.etVipReferralCode = etVipReferralCode;
    this.ivClear = ivClear;
    this.mIvIcon = mIvIcon;
    this.tvErrorTips = tvErrorTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpenCardVipReferralCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOpenCardVipReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachment to addView gives the root layout params for that
    // parent; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_open_card_vip_referral_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpenCardVipReferralCodeBinding bind(@NonNull View rootView) {
    // The first missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.etVipReferralCode;
      EditText etVipReferralCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etVipReferralCode == null) {
        break missingId;
      }

      id = R.id.ivClear;
      AppCompatImageView ivClear =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // mIvIcon is cast from the root instead of looked up, so it and getRoot return the same
      // view; a root that is not a ConstraintLayout throws ClassCastException here, after
      // etVipReferralCode and ivClear were already found.
      ConstraintLayout mIvIcon = (ConstraintLayout) rootView;

      // Checked last, so if both ivClear and tvErrorTips are absent the message names ivClear.
      id = R.id.tvErrorTips;
      TextView tvErrorTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      return new LayoutOpenCardVipReferralCodeBinding((ConstraintLayout) rootView,
          etVipReferralCode, ivClear, mIvIcon, tvErrorTips);
    }
    // Only a break reaches this line, with id set to the missing child's id, which getResourceName
    // turns into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
