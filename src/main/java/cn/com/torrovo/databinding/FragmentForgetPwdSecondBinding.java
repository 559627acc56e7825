/*
 * Gives typed, non-null access to the views of the fragment_forget_pwd_second layout. Both inflate
 * overloads build the view tree from that layout and end in bind, and bind alone can wrap a tree
 * that was inflated elsewhere. bind resolves seventeen required ids in name order, from civHeader
 * to tvSmsCodeHide. The first id it cannot find aborts the whole binding with an exception that
 * names it. Only when every lookup succeeds does the private constructor store the views, so a
 * built instance never holds a partial set.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.PasswordView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentForgetPwdSecondBinding implements ViewBinding {
  /**
   * Layout root, filled by casting the view given to bind; a root that is not a ConstraintLayout
   * fails that cast with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etPwdRepeat;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final ImageFilterView ifvLogo;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final ImageView ivShowPwdRepeat;

  /**
   * Holds a nested binding rather than a view: bind finds the included layout's root under
   * R.id.loginTitleView and wraps it with IncludeLoginTitleNewBinding.bind.
   */
  @NonNull
  public final IncludeLoginTitleNewBinding loginTitleView;

  /**
   * Found under R.id.password_view, whose spelling does not follow this field's name, so search
   * for password_view when renaming.
   */
  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final TextView tvLoginType;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPwdHide;

  @NonNull
  public final TextView tvRepeatPwdHide;

  @NonNull
  public final TextView tvSendEms;

  @NonNull
  public final TextView tvSmsCodeHide;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references as given and does no checks of its own.
   */
  private FragmentForgetPwdSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civHeader, @NonNull EditText etPwd, @NonNull EditText etPwdRepeat,
      @NonNull EditText etSmsCode, @NonNull ImageFilterView ifvLogo, @NonNull ImageView ivShowPwd,
      @NonNull ImageView ivShowPwdRepeat, @NonNull IncludeLoginTitleNewBinding loginTitleView,
      @NonNull PasswordView passwordView, @NonNull TextView tvLoginType, @NonNull TextView tvNext,
      @NonNull TextView tvNickName, @NonNull TextView tvPhoneNumber, @NonNull TextView tvPwdHide,
      @NonNull TextView tvRepeatPwdHide, @NonNull TextView tvSendEms,
      @NonNull TextView tvSmsCodeHide) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.etPwd = etPwd;
    this.etPwdRepeat = etPwdRepeat;
    this.etSmsCode = etSmsCode;
    this.ifvLogo = ifvLogo;
    this.ivShowPwd = ivShowPwd;
    this.ivShowPwdRepeat = ivShowPwdRepeat;
    this.loginTitleView = loginTitleView;
    this.passwordView = passwordView;
    this.tvLoginType = tvLoginType;
    this.tvNext = tvNext;
    this.tvNickName = tvNickName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPwdHide = tvPwdHide;
    this.tvRepeatPwdHide = tvRepeatPwdHide;
    this.tvSendEms = tvSendEms;
    this.tvSmsCodeHide = tvSmsCodeHide;
  }

  /**
   * Returns the same root object that bind received, with no new lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout params from, and the
   * root is left detached.
   */
  @NonNull
  public static FragmentForgetPwdSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPwdSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false; a given parent still supplies the root's layout params,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_forget_pwd_second, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if an id is missing the exception leaves the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPwdSecondBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks to the code after it with id still set to the id
    // that was not found, so when several views are missing only the first in lookup order is
    // reported.
    missingId: {
      id = R.id.civHeader;
      // The result takes the declared widget type, so a view of another class under this id fails
      // here with ClassCastException, not with the missing-view message.
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.etPwdRepeat;
      EditText etPwdRepeat = ViewBindings.findChildViewById(rootView, id);
      if (etPwdRepeat == null) {
        break missingId;
      }

      id = R.id.etSmsCode;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.ifvLogo;
      ImageFilterView ifvLogo = ViewBindings.findChildViewById(rootView, id);
      if (ifvLogo == null) {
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
      // The nested bind runs before the remaining lookups, so if it throws, the ids after it are
      // never checked.
      IncludeLoginTitleNewBinding loginTitleBinding = IncludeLoginTitleNewBinding.bind(loginTitleView);

      id = R.id.password_view;
      PasswordView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.tvLoginType;
      TextView tvLoginType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginType == null) {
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

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvPwdHide;
      TextView tvPwdHide = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdHide == null) {
        break missingId;
      }

      id = R.id.tvRepeatPwdHide;
      TextView tvRepeatPwdHide = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatPwdHide == null) {
        break missingId;
      }

      id = R.id.tvSendEms;
      TextView tvSendEms = ViewBindings.findChildViewById(rootView, id);
      if (tvSendEms == null) {
        break missingId;
      }

      id = R.id.tvSmsCodeHide;
      TextView tvSmsCodeHide = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCodeHide == null) {
        break missingId;
      }

      // Reached only when all lookups above found their views.
      return new FragmentForgetPwdSecondBinding((ConstraintLayout) rootView, civHeader, etPwd,
          etPwdRepeat, etSmsCode, ifvLogo, ivShowPwd, ivShowPwdRepeat, loginTitleBinding,
          passwordView, tvLoginType, tvNext, tvNickName, tvPhoneNumber, tvPwdHide, tvRepeatPwdHide,
          tvSendEms, tvSmsCodeHide);
    }
    // getResourceName yields the full package:type/entry form, so a missing etPwd is reported with
    // the app package, then :id/etPwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
