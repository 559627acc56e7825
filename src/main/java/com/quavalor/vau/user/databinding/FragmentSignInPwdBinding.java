/*
 * Binds fragment_sign_in_pwd, a ConstraintLayout screen with eleven required children. These
 * include a Group, an included mobile/email input, a password input and two plain View dividers.
 * Callers go through inflate, which inflates the tree unattached, optionally adds the root to a
 * parent, and delegates to bind. bind looks up each child by id in a fixed order and throws as
 * soon as one is missing. Because all eleven lookups must succeed, removing or renaming any of
 * these ids in the layout makes every bind of this screen fail.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuPasswordInput;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSignInPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group references other views by id, so changing its visibility through this
   * field applies to every view it references.
   */
  @NonNull
  public final Group groupBottomView;

  @NonNull
  public final ImageView ivTelegram;

  /**
   * A nested binding for the included input section, not a raw View, so its inner controls are
   * reached through this object.
   */
  @NonNull
  public final IncludeMobileEmailInputBinding layoutMobileEmailInput;

  @NonNull
  public final AuPasswordInput pwdView;

  @NonNull
  public final DashLineTextView tvForgetPwd;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvRegisterLeft;

  @NonNull
  public final TextView tvThirdLogin;

  /**
   * Kept as a plain View along with viewBtoLine2, because bind does no cast for these two and only
   * checks that they exist.
   */
  @NonNull
  public final View viewBtoLine1;

  @NonNull
  public final View viewBtoLine2;

  private FragmentSignInPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupBottomView, @NonNull ImageView ivTelegram,
      @NonNull IncludeMobileEmailInputBinding layoutMobileEmailInput,
      @NonNull AuPasswordInput pwdView, @NonNull DashLineTextView tvForgetPwd,
      @NonNull AuButton tvNext, @NonNull TextView tvRegister, @NonNull TextView tvRegisterLeft,
      @NonNull TextView tvThirdLogin, @NonNull View viewBtoLine1, @NonNull View viewBtoLine2) {
    this.rootView = rootView;
    this.groupBottomView = groupBottomView;
    this.ivTelegram = ivTelegram;
    this.layoutMobileEmailInput = layoutMobileEmailInput;
    this.pwdView = pwdView;
    this.tvForgetPwd = tvForgetPwd;
    this.tvNext = tvNext;
    this.tvRegister = tvRegister;
    this.tvRegisterLeft = tvRegisterLeft;
    this.tvThirdLogin = tvThirdLogin;
    this.viewBtoLine1 = viewBtoLine1;
    this.viewBtoLine2 = viewBtoLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView call below. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_sign_in_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInPwdBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.groupBottomView;
      Group groupBottomView = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupBottomView == null) {
        break missingId;
      }

      id = R.id.ivTelegram;
      ImageView ivTelegram = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTelegram == null) {
        break missingId;
      }

      id = R.id.layoutMobileEmailInput;
      View layoutMobileEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutMobileEmailInput == null) {
        break missingId;
      }
      // The included root is found first, then handed to its own binding's bind. That step
      // completes before pwdView and the remaining children are looked up.
      IncludeMobileEmailInputBinding binding_layoutMobileEmailInput = IncludeMobileEmailInputBinding.bind(layoutMobileEmailInput);

      id = R.id.pwdView;
      AuPasswordInput pwdView = (AuPasswordInput) ViewBindings.findChildViewById(rootView, id);
      if (pwdView == null) {
        break missingId;
      }

      id = R.id.tvForgetPwd;
      DashLineTextView tvForgetPwd = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvRegisterLeft;
      TextView tvRegisterLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterLeft == null) {
        break missingId;
      }

      id = R.id.tvThirdLogin;
      TextView tvThirdLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThirdLogin == null) {
        break missingId;
      }

      id = R.id.viewBtoLine1;
      // With no cast, any View type carrying this id satisfies the lookup.
      View viewBtoLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBtoLine1 == null) {
        break missingId;
      }

      id = R.id.viewBtoLine2;
      View viewBtoLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBtoLine2 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters, several of which share the
      // TextView or View type. Swapping two same-typed arguments would compile but attach fields
      // to the wrong views. The root cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new FragmentSignInPwdBinding((ConstraintLayout) rootView, groupBottomView, ivTelegram,
          binding_layoutMobileEmailInput, pwdView, tvForgetPwd, tvNext, tvRegister, tvRegisterLeft,
          tvThirdLogin, viewBtoLine1, viewBtoLine2);
    }
    // Worked case: if tvNext, the sixth lookup, is absent, the break leaves id at R.id.tvNext. The
    // message names that id, and the four later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
