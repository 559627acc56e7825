/*
 * Binds fragment_sign_up_pwd, whose root is a NestedScrollView, so getRoot returns that type
 * instead of a ConstraintLayout. Two included layouts, the mobile/email input and the password
 * check, each get their own nested binding. The other nine children are held directly. inflate
 * builds the tree unattached and calls bind, which resolves the eleven ids in a fixed sequence and
 * throws a NullPointerException naming the first one missing. A caller that gets an instance back
 * can rely on every field being non-null.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.base.ui.widget.DashSpanTextView;
import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuCheckBox;
import com.torrovo.ui.component.AuPasswordInput;
import com.torrovo.ui.component.AuSingleInput;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSignUpPwdBinding implements ViewBinding {
  /**
   * bind casts the root to NestedScrollView. A layout whose root changes type fails at that cast
   * even with all children present.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AuCheckBox cbAgreement;

  @NonNull
  public final AuCheckBox cbNotPEP;

  @NonNull
  public final IncludeMobileEmailInputBinding layoutMobileEmailInput;

  /**
   * The second included layout, bound the same way as layoutMobileEmailInput through its own
   * binding class.
   */
  @NonNull
  public final IncludePasswordCheckBinding layoutPasswordCheck;

  @NonNull
  public final AuPasswordInput pwdView;

  @NonNull
  public final AuSingleInput referralView;

  @NonNull
  public final DashSpanTextView tvAgreementTip;

  @NonNull
  public final LinkSpanTextView tvLinkTittle;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final AppCompatTextView tvReferral;

  @NonNull
  public final TextView tvReferralKey;

  private FragmentSignUpPwdBinding(@NonNull NestedScrollView rootView,
      @NonNull AuCheckBox cbAgreement, @NonNull AuCheckBox cbNotPEP,
      @NonNull IncludeMobileEmailInputBinding layoutMobileEmailInput,
      @NonNull IncludePasswordCheckBinding layoutPasswordCheck, @NonNull AuPasswordInput pwdView,
      @NonNull AuSingleInput referralView, @NonNull DashSpanTextView tvAgreementTip,
      @NonNull LinkSpanTextView tvLinkTittle, @NonNull AuButton tvNext,
      @NonNull AppCompatTextView tvReferral, @NonNull TextView tvReferralKey) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.cbNotPEP = cbNotPEP;
    this.layoutMobileEmailInput = layoutMobileEmailInput;
    this.layoutPasswordCheck = layoutPasswordCheck;
    this.pwdView = pwdView;
    this.referralView = referralView;
    this.tvAgreementTip = tvAgreementTip;
    this.tvLinkTittle = tvLinkTittle;
    this.tvNext = tvNext;
    this.tvReferral = tvReferral;
    this.tvReferralKey = tvReferralKey;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView call below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sign_up_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpPwdBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.cbAgreement;
      AuCheckBox cbAgreement = (AuCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.cbNotPEP;
      AuCheckBox cbNotPEP = (AuCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbNotPEP == null) {
        break missingId;
      }

      id = R.id.layoutMobileEmailInput;
      View layoutMobileEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutMobileEmailInput == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include's root is found, before layoutPasswordCheck is
      // searched.
      IncludeMobileEmailInputBinding binding_layoutMobileEmailInput = IncludeMobileEmailInputBinding.bind(layoutMobileEmailInput);

      id = R.id.layoutPasswordCheck;
      View layoutPasswordCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordCheck == null) {
        break missingId;
      }
      // The same pattern applies to the password-check include: this method checks only that its
      // root exists, while IncludePasswordCheckBinding.bind resolves the views inside it.
      IncludePasswordCheckBinding binding_layoutPasswordCheck = IncludePasswordCheckBinding.bind(layoutPasswordCheck);

      id = R.id.pwdView;
      AuPasswordInput pwdView = (AuPasswordInput) ViewBindings.findChildViewById(rootView, id);
      if (pwdView == null) {
        break missingId;
      }

      id = R.id.referralView;
      AuSingleInput referralView = (AuSingleInput) ViewBindings.findChildViewById(rootView, id);
      if (referralView == null) {
        break missingId;
      }

      id = R.id.tvAgreementTip;
      DashSpanTextView tvAgreementTip = (DashSpanTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementTip == null) {
        break missingId;
      }

      id = R.id.tvLinkTittle;
      LinkSpanTextView tvLinkTittle = (LinkSpanTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTittle == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvReferral;
      AppCompatTextView tvReferral = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReferral == null) {
        break missingId;
      }

      id = R.id.tvReferralKey;
      // The cast is only to TextView, so any TextView subclass with this id is accepted.
      TextView tvReferralKey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReferralKey == null) {
        break missingId;
      }

      // Argument order mirrors the constructor. Swapping the two include bindings would not
      // compile because their types differ. Swapping same-typed views such as cbAgreement and
      // cbNotPEP would compile and point each field at the wrong checkbox.
      return new FragmentSignUpPwdBinding((NestedScrollView) rootView, cbAgreement, cbNotPEP,
          binding_layoutMobileEmailInput, binding_layoutPasswordCheck, pwdView, referralView,
          tvAgreementTip, tvLinkTittle, tvNext, tvReferral, tvReferralKey);
    }
    // Example: with cbAgreement and cbNotPEP present but the layoutMobileEmailInput include
    // absent, the third lookup breaks out with id set to R.id.layoutMobileEmailInput. Neither
    // nested bind runs in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
