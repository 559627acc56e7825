/*
 * Binds the fragment_login_bind_second layout to typed final fields: edit fields, a logo, a custom
 * password widget, text views and an included title layout. The inflate overloads build the view
 * tree and pass its root to bind. bind looks up thirteen children by id in a fixed order, wraps
 * the included one in its own binding and creates the instance through the private constructor.
 * The first child not found stops bind with an exception naming its id.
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
import cn.com.torrovo.common.view.PasswordView;

public final class FragmentLoginBindSecondBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view handed to bind, cast to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final ImageFilterView ifvLogo;

  @NonNull
  public final IncludeLoginTitleNewBinding loginTitleView;

  /**
   * This is an app-specific view type from the common.view package. The binding only finds and
   * holds it, and sets up none of its behaviour.
   */
  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvAreaCodeHide;

  @NonNull
  public final TextView tvLoginType;

  @NonNull
  public final TextView tvMobileHide;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvSendEms;

  @NonNull
  public final TextView tvSmsCodeHide;

  /**
   * The constructor is private, so every instance comes from bind after all thirteen lookups
   * returned non-null views.
   */
  private FragmentLoginBindSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etMobile, @NonNull EditText etSmsCode, @NonNull ImageFilterView ifvLogo,
      @NonNull IncludeLoginTitleNewBinding loginTitleView, @NonNull PasswordView passwordView,
      @NonNull TextView tvAreaCode, @NonNull TextView tvAreaCodeHide, @NonNull TextView tvLoginType,
      @NonNull TextView tvMobileHide, @NonNull TextView tvNext, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvSendEms, @NonNull TextView tvSmsCodeHide) {
    this.rootView = rootView;
    this.etMobile = etMobile;
    this.etSmsCode = etSmsCode;
    this.ifvLogo = ifvLogo;
    this.loginTitleView = loginTitleView;
    this.passwordView = passwordView;
    this.tvAreaCode = tvAreaCode;
    this.tvAreaCodeHide = tvAreaCodeHide;
    this.tvLoginType = tvLoginType;
    this.tvMobileHide = tvMobileHide;
    this.tvNext = tvNext;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvSendEms = tvSendEms;
    this.tvSmsCodeHide = tvSmsCodeHide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBindSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBindSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only shapes the root's layout params. The addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_bind_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBindSecondBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Success returns from inside this labelled block. Any null breaks out with id still set to
    // the view that was missing.
    missingId: {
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
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // The include's inner widgets are resolved by its own binding class, right after its
      // container is found and before passwordView is checked.
      IncludeLoginTitleNewBinding binding_loginTitleView = IncludeLoginTitleNewBinding.bind(loginTitleView);

      id = R.id.passwordView;
      // The generic lookup takes its type from this variable, so a view with this id that is not a
      // PasswordView throws ClassCastException here.
      PasswordView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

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

      id = R.id.tv_phoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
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

      // The root is cast here, after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once every child was found.
      return new FragmentLoginBindSecondBinding((ConstraintLayout) rootView, etMobile, etSmsCode,
          ifvLogo, binding_loginTitleView, passwordView, tvAreaCode, tvAreaCodeHide, tvLoginType,
          tvMobileHide, tvNext, tvPhoneNumber, tvSendEms, tvSmsCodeHide);
    }
    // Reached only through a break. The message carries the resource name, for example
    // "cn.com.torrovo:id/tv_phoneNumber".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
