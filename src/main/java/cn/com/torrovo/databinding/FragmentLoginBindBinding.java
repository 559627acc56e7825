/*
 * Binds the fragment_login_bind layout to typed final fields: edit fields, a logo, a round avatar
 * image, text views and an included title layout. inflate creates the view tree and passes its
 * root to bind. bind looks up fourteen children by id in a fixed order, hands the included one to
 * its own binding class and builds the instance through the private constructor. The root is cast,
 * not looked up, and the first missing child ends bind with an exception.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentLoginBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final ImageFilterView ifvLogo;

  /**
   * This is the binding of an included layout, not a plain view; the widgets inside the title
   * include are reached through it.
   */
  @NonNull
  public final IncludeLoginTitleNewBinding loginTitleView;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvAreaCodeHide;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvLoginType;

  @NonNull
  public final TextView tvMobileHide;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSendEms;

  @NonNull
  public final TextView tvSmsCodeHide;

  /**
   * The constructor is private, so instances come only from bind, which has checked every argument
   * for null.
   */
  private FragmentLoginBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civHeader, @NonNull EditText etMobile, @NonNull EditText etSmsCode,
      @NonNull ImageFilterView ifvLogo, @NonNull IncludeLoginTitleNewBinding loginTitleView,
      @NonNull TextView tvAreaCode, @NonNull TextView tvAreaCodeHide,
      @NonNull TextView tvForgetPwd, @NonNull TextView tvLoginType, @NonNull TextView tvMobileHide,
      @NonNull TextView tvNext, @NonNull TextView tvNickName, @NonNull TextView tvSendEms,
      @NonNull TextView tvSmsCodeHide) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.etMobile = etMobile;
    this.etSmsCode = etSmsCode;
    this.ifvLogo = ifvLogo;
    this.loginTitleView = loginTitleView;
    this.tvAreaCode = tvAreaCode;
    this.tvAreaCodeHide = tvAreaCodeHide;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLoginType = tvLoginType;
    this.tvMobileHide = tvMobileHide;
    this.tvNext = tvNext;
    this.tvNickName = tvNickName;
    this.tvSendEms = tvSendEms;
    this.tvSmsCodeHide = tvSmsCodeHide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the parent only supplies layout params. The
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBindBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order written. Success returns from inside this block, and the first null
    // breaks out with id naming that view.
    missingId: {
      id = R.id.civ_header;
      // The type is inferred from this variable, so a view found under civ_header that is not a
      // CircleImageView fails with ClassCastException here.
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_smsCode;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.ifv_logo;
      ImageFilterView ifvLogo = ViewBindings.findChildViewById(rootView, id);
      if (ifvLogo == null) {
        break missingId;
      }

      id = R.id.loginTitleView;
      // This is kept as a plain View, since the included layout's own binding, not this class,
      // resolves the widgets inside it.
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // Binding the include happens right after its container is found and before the remaining
      // lookups. So anything its bind call raises comes ahead of a missing tv_areaCode.
      IncludeLoginTitleNewBinding binding_loginTitleView = IncludeLoginTitleNewBinding.bind(loginTitleView);

      id = R.id.tv_areaCode;
      TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_areaCode_hide;
      TextView tvAreaCodeHide = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCodeHide == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_login_type;
      TextView tvLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginType == null) {
        break missingId;
      }

      id = R.id.tv_mobile_hide;
      TextView tvMobileHide = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileHide == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_send_ems;
      TextView tvSendEms = ViewBindings.findChildViewById(rootView, id);
      if (tvSendEms == null) {
        break missingId;
      }

      id = R.id.tv_smsCode_hide;
      TextView tvSmsCodeHide = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCodeHide == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout here, so a root of any other type throws
      // ClassCastException even after every lookup succeeded.
      return new FragmentLoginBindBinding((ConstraintLayout) rootView, civHeader, etMobile,
          etSmsCode, ifvLogo, binding_loginTitleView, tvAreaCode, tvAreaCodeHide, tvForgetPwd,
          tvLoginType, tvMobileHide, tvNext, tvNickName, tvSendEms, tvSmsCodeHide);
    }
    // getResourceName gives the package:type/name form, for example "cn.com.torrovo:id/tv_next".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
