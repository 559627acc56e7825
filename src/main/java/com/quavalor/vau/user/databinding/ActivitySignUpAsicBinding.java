/*
 * Gives typed access to the ten named child views of the activity_sign_up_asic layout, which has a
 * ConstraintLayout root. Callers either inflate the layout through one of the inflate overloads or
 * pass an already inflated view to bind. Both paths end in bind, which resolves each id and
 * constructs the holder only when every view is found. The references are final, so the holder
 * reflects the hierarchy as it was at bind time, and getRoot returns the top view for placing on
 * screen.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.DashSpanTextView;
import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuCheckBox;
import com.torrovo.ui.component.AuDropdownInput;
import com.torrovo.ui.component.AuSingleInput;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySignUpAsicBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed ConstraintLayout because bind casts
   * the passed view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuCheckBox cbAgreement;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final AuDropdownInput mobileView;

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

  /**
   * Typed as a plain TextView, unlike the AppCompatTextView fields, so only TextView methods are
   * available on it without a cast.
   */
  @NonNull
  public final TextView tvReferralKey;

  @NonNull
  public final AppCompatTextView tvTopTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling here.
   */
  private ActivitySignUpAsicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuCheckBox cbAgreement, @NonNull HeaderBar mHeaderBar,
      @NonNull AuDropdownInput mobileView, @NonNull AuSingleInput referralView,
      @NonNull DashSpanTextView tvAgreementTip, @NonNull LinkSpanTextView tvLinkTittle,
      @NonNull AuButton tvNext, @NonNull AppCompatTextView tvReferral,
      @NonNull TextView tvReferralKey, @NonNull AppCompatTextView tvTopTitle) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.mHeaderBar = mHeaderBar;
    this.mobileView = mobileView;
    this.referralView = referralView;
    this.tvAgreementTip = tvAgreementTip;
    this.tvLinkTittle = tvLinkTittle;
    this.tvNext = tvNext;
    this.tvReferral = tvReferral;
    this.tvReferralKey = tvReferralKey;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpAsicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container and the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpAsicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attach. The root's layout_ attributes are therefore
    // turned into LayoutParams for that parent, while attaching happens separately below. Parent
    // must be non-null whenever attachToParent is true, because addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_sign_up_asic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpAsicBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets each failed lookup break out to the throw with id still holding the
    // value that failed. Reaching the return means all ten lookups succeeded. For example, if
    // tvNext is absent, id equals R.id.tvNext when the break fires, and the later lookups never
    // run.
    missingId: {
      id = R.id.cbAgreement;
      // findChildViewById is generic, so the result is cast to AuCheckBox at this assignment. A
      // view with this id but another class raises ClassCastException instead of taking the
      // missing-id path.
      AuCheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mobileView;
      AuDropdownInput mobileView = ViewBindings.findChildViewById(rootView, id);
      if (mobileView == null) {
        break missingId;
      }

      id = R.id.referralView;
      AuSingleInput referralView = ViewBindings.findChildViewById(rootView, id);
      if (referralView == null) {
        break missingId;
      }

      id = R.id.tvAgreementTip;
      DashSpanTextView tvAgreementTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementTip == null) {
        break missingId;
      }

      id = R.id.tvLinkTittle;
      LinkSpanTextView tvLinkTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTittle == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvReferral;
      AppCompatTextView tvReferral = ViewBindings.findChildViewById(rootView, id);
      if (tvReferral == null) {
        break missingId;
      }

      id = R.id.tvReferralKey;
      TextView tvReferralKey = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralKey == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      AppCompatTextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind is given a root of another
      // class, even after all ten children were found.
      return new ActivitySignUpAsicBinding((ConstraintLayout) rootView, cbAgreement, mHeaderBar,
          mobileView, referralView, tvAgreementTip, tvLinkTittle, tvNext, tvReferral,
          tvReferralKey, tvTopTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
