/*
 * Gives typed access to the views of the activity_add_or_forgot_security_pwd layout, so callers
 * use fields instead of id lookups. Both inflate overloads produce the layout's root and pass it
 * to bind. bind finds each required child, wraps the included title view in its own binding, and
 * hands everything to the private constructor. The fields are final and set only there, so one
 * binding always refers to a single view tree. If a child is absent, bind throws instead of
 * returning a partial binding.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.PasswordView;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityAddOrForgotSecurityPwdBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; clAddOrForgot points at this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never looked up by id: bind casts the root itself into this field, so clAddOrForgot and
   * getRoot() are one view.
   */
  @NonNull
  public final ConstraintLayout clAddOrForgot;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwdRepeat;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final ImageView ivShowPwdRepeat;

  /**
   * Holds the nested binding of the included title layout rather than the raw view, so its
   * children are reached through that binding.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  /**
   * The app's own view type; findChildViewById's generic return is assigned to it, so a view of
   * another class under this id would fail with a ClassCastException.
   */
  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvSmsCode;

  /**
   * Reached only after every lookup in bind found its view, so no argument is null here.
   */
  private ActivityAddOrForgotSecurityPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddOrForgot, @NonNull EditText etPwd,
      @NonNull EditText etPwdRepeat, @NonNull EditText etUsername, @NonNull ImageView ivShowPwd,
      @NonNull ImageView ivShowPwdRepeat, @NonNull IncludeMainTitleBinding loginTitleView,
      @NonNull PasswordView passwordView, @NonNull TextView tvAreaCode, @NonNull TextView tvOk,
      @NonNull TextView tvSendCode, @NonNull TextView tvSmsCode) {
    this.rootView = rootView;
    this.clAddOrForgot = clAddOrForgot;
    this.etPwd = etPwd;
    this.etPwdRepeat = etPwdRepeat;
    this.etUsername = etUsername;
    this.ivShowPwd = ivShowPwd;
    this.ivShowPwdRepeat = ivShowPwdRepeat;
    this.loginTitleView = loginTitleView;
    this.passwordView = passwordView;
    this.tvAreaCode = tvAreaCode;
    this.tvOk = tvOk;
    this.tvSendCode = tvSendCode;
    this.tvSmsCode = tvSmsCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddOrForgotSecurityPwdBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOrForgotSecurityPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without adding the root; adding happens next, only on request, and needs a non-null parent
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_or_forgot_security_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOrForgotSecurityPwdBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing ends in the exception below.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path after it, and
    // id then still holds the id that was not found.
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-child check.
      ConstraintLayout clAddOrForgot = (ConstraintLayout) rootView;

      id = R.id.etPwd;
      // The order of these lookups decides which id is reported: if etPwd and tvOk are both
      // absent, the message names etPwd.
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.etPwdRepeat;
      EditText etPwdRepeat = ViewBindings.findChildViewById(rootView, id);
      if (etPwdRepeat == null) {
        break missingId;
      }

      id = R.id.etUsername;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.ivShowPwd;
      ImageView ivShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwd == null) {
        break missingId;
      }

      id = R.id.ivShowPwdRepeat;
      ImageView ivShowPwdRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwdRepeat == null) {
        break missingId;
      }

      id = R.id.loginTitleView;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // Binding the included layout right after finding its root lets the outer binding expose the
      // title's views as one typed object.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.passwordView;
      PasswordView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.tvAreaCode;
      TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvSendCode;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tvSmsCode;
      TextView tvSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCode == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clAddOrForgot, matching the cast at
      // the top of the block.
      return new ActivityAddOrForgotSecurityPwdBinding((ConstraintLayout) rootView, clAddOrForgot,
          etPwd, etPwdRepeat, etUsername, ivShowPwd, ivShowPwdRepeat, binding_loginTitleView,
          passwordView, tvAreaCode, tvOk, tvSendCode, tvSmsCode);
    }
    // Turns the numeric id into its full resource name, for example cn.com.torrovo:id/etPwd, so
    // the exception names the view by the name it has in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
