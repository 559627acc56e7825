/*
 * Gives typed access to the views of the change-security-password layout, so callers avoid looking
 * each one up themselves. Callers either inflate the layout through one of the two inflate methods
 * or hand an already inflated root to bind. Both paths end in bind, which looks up every required
 * child by id. Only when all of them are found does it pass them to the private constructor.
 * Afterwards the object simply holds the views, and getRoot returns the top-level layout for the
 * caller to display or attach.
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

/**
 * Every field is assigned exactly once in the constructor, and none can be null after bind
 * returns, because bind throws instead of building an instance with a missing view.
 */
public final class ActivityChangeSecurityPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etOldPwd;

  @NonNull
  public final EditText etPwdNew;

  @NonNull
  public final EditText etPwdRepeat;

  @NonNull
  public final ImageView ivShowOldPwd;

  @NonNull
  public final ImageView ivShowPwdNew;

  @NonNull
  public final ImageView ivShowPwdRepeat;

  /**
   * Holds a binding for the included title layout rather than a plain view, so the title's own
   * views are reached one level deeper through this object.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final TextView tvForgotSecurityCode;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final View viewOldPwd;

  @NonNull
  public final View viewPwdNew;

  @NonNull
  public final View viewPwdRepeat;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind checks
   * every argument before calling it.
   */
  private ActivityChangeSecurityPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etOldPwd, @NonNull EditText etPwdNew, @NonNull EditText etPwdRepeat,
      @NonNull ImageView ivShowOldPwd, @NonNull ImageView ivShowPwdNew,
      @NonNull ImageView ivShowPwdRepeat, @NonNull IncludeMainTitleBinding loginTitleView,
      @NonNull TextView tvForgotSecurityCode, @NonNull TextView tvOk, @NonNull View viewOldPwd,
      @NonNull View viewPwdNew, @NonNull View viewPwdRepeat) {
    this.rootView = rootView;
    this.etOldPwd = etOldPwd;
    this.etPwdNew = etPwdNew;
    this.etPwdRepeat = etPwdRepeat;
    this.ivShowOldPwd = ivShowOldPwd;
    this.ivShowPwdNew = ivShowPwdNew;
    this.ivShowPwdRepeat = ivShowPwdRepeat;
    this.loginTitleView = loginTitleView;
    this.tvForgotSecurityCode = tvForgotSecurityCode;
    this.tvOk = tvOk;
    this.viewOldPwd = viewOldPwd;
    this.viewPwdNew = viewPwdNew;
    this.viewPwdRepeat = viewPwdRepeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeSecurityPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller places it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeSecurityPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attaching is declined, so the inflater can still build layout
    // params that suit that parent. Attaching is then done separately, which means bind always
    // receives the same root whether or not it was attached.
    View root = inflater.inflate(R.layout.activity_change_security_pwd, parent, false);
    if (attachToParent) {
      // A parent is needed whenever attachToParent is true; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeSecurityPwdBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up. When a lookup fails, the labeled block is left with
    // id still set, so the error names the first missing view in lookup order.
    int id;
    missingId: {
      id = R.id.etOldPwd;
      EditText etOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (etOldPwd == null) {
        break missingId;
      }

      id = R.id.etPwdNew;
      EditText etPwdNew = ViewBindings.findChildViewById(rootView, id);
      if (etPwdNew == null) {
        break missingId;
      }

      id = R.id.etPwdRepeat;
      EditText etPwdRepeat = ViewBindings.findChildViewById(rootView, id);
      if (etPwdRepeat == null) {
        break missingId;
      }

      id = R.id.ivShowOldPwd;
      ImageView ivShowOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowOldPwd == null) {
        break missingId;
      }

      id = R.id.ivShowPwdNew;
      ImageView ivShowPwdNew = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwdNew == null) {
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
      // The include is first found by its own id in the outer layout and only then handed to the
      // title's binding, so a missing include is reported here under loginTitleView.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.tvForgotSecurityCode;
      TextView tvForgotSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotSecurityCode == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.viewOldPwd;
      View viewOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (viewOldPwd == null) {
        break missingId;
      }

      id = R.id.viewPwdNew;
      View viewPwdNew = ViewBindings.findChildViewById(rootView, id);
      if (viewPwdNew == null) {
        break missingId;
      }

      id = R.id.viewPwdRepeat;
      View viewPwdRepeat = ViewBindings.findChildViewById(rootView, id);
      if (viewPwdRepeat == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException if it is not.
      return new ActivityChangeSecurityPwdBinding((ConstraintLayout) rootView, etOldPwd, etPwdNew,
          etPwdRepeat, ivShowOldPwd, ivShowPwdNew, ivShowPwdRepeat, binding_loginTitleView,
          tvForgotSecurityCode, tvOk, viewOldPwd, viewPwdNew, viewPwdRepeat);
    }
    // Converts the numeric id into its readable resource name in the form package:id/entry. For
    // example, a missing tvOk produces a message ending in id/tvOk.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match is reported as a NullPointerException, so any caller that wants
    // to handle this case must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
