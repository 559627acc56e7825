/*
 * Binds the fragment_register_first layout: a ConstraintLayout root with twenty-three required
 * views inside it, one of which is an included title layout wrapped in its own binding class.
 * inflate builds the tree and passes the root to bind. bind searches the twenty-three ids one
 * after another in a fixed order, keeping the id it is working on in a single variable. The first
 * failed search ends the block and becomes the message of a NullPointerException, so a returned
 * binding holds every field non-null. The final public fields are set once in the private
 * constructor, which only bind calls.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.PasswordView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentRegisterFirstBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final CheckBox cbReferral;

  /**
   * Bound to R.id.cb_referral_container and typed as ConstraintLayout, unlike the two CheckBox
   * fields before it.
   */
  @NonNull
  public final ConstraintLayout cbReferralContainer;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etReferred;

  @NonNull
  public final ImageFilterView ifvLogo;

  /**
   * Nested binding for the include with id login_title_view; its own bind runs on that view during
   * this class's bind.
   */
  @NonNull
  public final IncludeLoginTitleBinding loginTitleView;

  @NonNull
  public final ProgressBar mProgressBar;

  /**
   * Only its presence is checked; it has no narrower type.
   */
  @NonNull
  public final View parentStatusBarView;

  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final TextView tvAgreementTip;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvAreaCodeHide;

  @NonNull
  public final TextView tvBindTip;

  @NonNull
  public final TextView tvLinkTip;

  @NonNull
  public final TextView tvLinkTittle;

  @NonNull
  public final TextView tvMobileHide;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSendEms;

  @NonNull
  public final TextView tvSmsCode;

  @NonNull
  public final TextView tvTopProgress;

  /**
   * Takes the root and all twenty-three views in the same order bind finds them.
   */
  private FragmentRegisterFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAgreement, @NonNull CheckBox cbReferral,
      @NonNull ConstraintLayout cbReferralContainer, @NonNull CircleImageView civHeader,
      @NonNull EditText etMobile, @NonNull EditText etReferred,
      @NonNull ImageFilterView ifvLogo, @NonNull IncludeLoginTitleBinding loginTitleView,
      @NonNull ProgressBar mProgressBar, @NonNull View parentStatusBarView,
      @NonNull PasswordView passwordView, @NonNull TextView tvAgreementTip,
      @NonNull TextView tvAreaCode, @NonNull TextView tvAreaCodeHide, @NonNull TextView tvBindTip,
      @NonNull TextView tvLinkTip, @NonNull TextView tvLinkTittle,
      @NonNull TextView tvMobileHide, @NonNull TextView tvNext, @NonNull TextView tvNickName,
      @NonNull TextView tvSendEms, @NonNull TextView tvSmsCode, @NonNull TextView tvTopProgress) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.cbReferral = cbReferral;
    this.cbReferralContainer = cbReferralContainer;
    this.civHeader = civHeader;
    this.etMobile = etMobile;
    this.etReferred = etReferred;
    this.ifvLogo = ifvLogo;
    this.loginTitleView = loginTitleView;
    this.mProgressBar = mProgressBar;
    this.parentStatusBarView = parentStatusBarView;
    this.passwordView = passwordView;
    this.tvAgreementTip = tvAgreementTip;
    this.tvAreaCode = tvAreaCode;
    this.tvAreaCodeHide = tvAreaCodeHide;
    this.tvBindTip = tvBindTip;
    this.tvLinkTip = tvLinkTip;
    this.tvLinkTittle = tvLinkTittle;
    this.tvMobileHide = tvMobileHide;
    this.tvNext = tvNext;
    this.tvNickName = tvNickName;
    this.tvSendEms = tvSendEms;
    this.tvSmsCode = tvSmsCode;
    this.tvTopProgress = tvTopProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout parameters and is not attached; the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root, which bind needs. Attaching is done
    // afterwards, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_register_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterFirstBinding bind(@NonNull View rootView) {
    int id;
    // Every search sets id first, so when a break leaves the block, id names the view that was not
    // found. For example, if etMobile is absent but the four before it are present, id ends as
    // R.id.etMobile.
    missingId: {
      id = R.id.cbAgreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.cbReferral;
      CheckBox cbReferral = ViewBindings.findChildViewById(rootView, id);
      if (cbReferral == null) {
        break missingId;
      }

      id = R.id.cb_referral_container;
      ConstraintLayout cbReferralContainer = ViewBindings.findChildViewById(rootView, id);
      if (cbReferralContainer == null) {
        break missingId;
      }

      id = R.id.civHeader;
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etReferred;
      EditText etReferred = ViewBindings.findChildViewById(rootView, id);
      if (etReferred == null) {
        break missingId;
      }

      id = R.id.ifvLogo;
      ImageFilterView ifvLogo = ViewBindings.findChildViewById(rootView, id);
      if (ifvLogo == null) {
        break missingId;
      }

      id = R.id.login_title_view;
      // Found as a plain View because only its nested binding is stored.
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // Runs immediately, so an exception from the nested bind propagates out before mProgressBar
      // and the later ids are searched.
      IncludeLoginTitleBinding binding_loginTitleView = IncludeLoginTitleBinding.bind(loginTitleView);

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.parentStatusBarView;
      View parentStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (parentStatusBarView == null) {
        break missingId;
      }

      // As with every lookup here, the generic result is cast to the declared type on assignment.
      // A view of another class under this id therefore throws ClassCastException.
      id = R.id.passwordView;
      PasswordView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.tvAgreementTip;
      TextView tvAgreementTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementTip == null) {
        break missingId;
      }

      id = R.id.tvAreaCode;
      TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tvAreaCodeHide;
      TextView tvAreaCodeHide = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCodeHide == null) {
        break missingId;
      }

      id = R.id.tvBindTip;
      TextView tvBindTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTip == null) {
        break missingId;
      }

      id = R.id.tvLinkTip;
      TextView tvLinkTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTip == null) {
        break missingId;
      }

      id = R.id.tvLinkTittle;
      TextView tvLinkTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTittle == null) {
        break missingId;
      }

      id = R.id.tvMobileHide;
      TextView tvMobileHide = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileHide == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvSendEms;
      TextView tvSendEms = ViewBindings.findChildViewById(rootView, id);
      if (tvSendEms == null) {
        break missingId;
      }

      id = R.id.tvSmsCode;
      TextView tvSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCode == null) {
        break missingId;
      }

      id = R.id.tvTopProgress;
      TextView tvTopProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTopProgress == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeed. The root cast fails with
      // ClassCastException if the view is not a ConstraintLayout, and the nested binding is passed
      // in place of the included view.
      return new FragmentRegisterFirstBinding((ConstraintLayout) rootView, cbAgreement, cbReferral,
          cbReferralContainer, civHeader, etMobile, etReferred, ifvLogo, binding_loginTitleView,
          mProgressBar, parentStatusBarView, passwordView, tvAgreementTip, tvAreaCode,
          tvAreaCodeHide, tvBindTip, tvLinkTip, tvLinkTittle, tvMobileHide, tvNext, tvNickName,
          tvSendEms, tvSmsCode, tvTopProgress);
    }
    // Converts the failing numeric id to its full resource name, such as one ending in
    // ':id/tvNext', so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause or
    // catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
