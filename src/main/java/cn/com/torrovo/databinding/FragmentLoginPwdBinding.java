/*
 * Wraps the views of the fragment_login_pwd layout in one object, so callers reach each required
 * child through a typed final field instead of repeated lookups. The static inflate methods build
 * the view tree from the layout resource and pass its root to bind. bind finds every required
 * child under that root and hands them, with the root, to the private constructor. bind can also
 * be called on a tree inflated elsewhere. If any required child is absent, bind throws, so an
 * instance exists only when every field holds a view.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.tablayout.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentLoginPwdBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final NestedScrollView foldContentLayout;

  /**
   * groupEmail, groupPhone and groupRegister are ConstraintLayout Group helpers. Changing a
   * Group's visibility changes the visibility of each view it references in the layout, not of a
   * container.
   */
  @NonNull
  public final Group groupEmail;

  @NonNull
  public final Group groupPhone;

  @NonNull
  public final Group groupRegister;

  @NonNull
  public final ImageFilterView ifvLogo;

  @NonNull
  public final ImageView ivShowPwd;

  /**
   * Holds a nested binding for an included layout rather than a plain view. bind builds it from
   * the child found under loginTitleView, so that layout's own fields are reached through this
   * object.
   */
  @NonNull
  public final IncludeLoginTitleBinding loginTitleView;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvEmailHide;

  @NonNull
  public final TextView tvEmailLoginHint;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvMobileHide;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPwdHide;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvRegisterLeft;

  @NonNull
  public final TextView tvRegisterTittle;

  private FragmentLoginPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civHeader, @NonNull EditText etEmail, @NonNull EditText etMobile,
      @NonNull EditText etPwd, @NonNull NestedScrollView foldContentLayout,
      @NonNull Group groupEmail, @NonNull Group groupPhone, @NonNull Group groupRegister,
      @NonNull ImageFilterView ifvLogo, @NonNull ImageView ivShowPwd,
      @NonNull IncludeLoginTitleBinding loginTitleView, @NonNull TabLayout mTabLayout,
      @NonNull TextView tvAreaCode, @NonNull TextView tvEmailHide, @NonNull TextView tvEmailLoginHint,
      @NonNull TextView tvForgetPwd, @NonNull TextView tvMobileHide, @NonNull TextView tvNext,
      @NonNull TextView tvNickName, @NonNull TextView tvPwdHide, @NonNull TextView tvRegister,
      @NonNull TextView tvRegisterLeft, @NonNull TextView tvRegisterTittle) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.etPwd = etPwd;
    this.foldContentLayout = foldContentLayout;
    this.groupEmail = groupEmail;
    this.groupPhone = groupPhone;
    this.groupRegister = groupRegister;
    this.ifvLogo = ifvLogo;
    this.ivShowPwd = ivShowPwd;
    this.loginTitleView = loginTitleView;
    this.mTabLayout = mTabLayout;
    this.tvAreaCode = tvAreaCode;
    this.tvEmailHide = tvEmailHide;
    this.tvEmailLoginHint = tvEmailLoginHint;
    this.tvForgetPwd = tvForgetPwd;
    this.tvMobileHide = tvMobileHide;
    this.tvNext = tvNext;
    this.tvNickName = tvNickName;
    this.tvPwdHide = tvPwdHide;
    this.tvRegister = tvRegister;
    this.tvRegisterLeft = tvRegisterLeft;
    this.tvRegisterTittle = tvRegisterTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and the result stays detached.
   */
  @NonNull
  public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false as the inflater's attach flag, then adds the root itself when
   * attachToParent is true. The parent still supplies layout parameters during inflation. When
   * attachToParent is true, parent must not be null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * findChildViewById searches the descendants of rootView, not rootView itself, and returns null
   * when nothing matches. For example, if etMobile is missing, id holds R.id.etMobile at the
   * break. The lookups from etPwd onward are skipped, and the exception names etMobile even if
   * later views are also absent.
   */
  @NonNull
  public static FragmentLoginPwdBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    // Each break jumps straight past the block to the throw below, and the return at the block's
    // end is its only normal exit.
    missingId: {
      id = R.id.civHeader;
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.foldContentLayout;
      NestedScrollView foldContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (foldContentLayout == null) {
        break missingId;
      }

      id = R.id.groupEmail;
      Group groupEmail = ViewBindings.findChildViewById(rootView, id);
      if (groupEmail == null) {
        break missingId;
      }

      id = R.id.groupPhone;
      Group groupPhone = ViewBindings.findChildViewById(rootView, id);
      if (groupPhone == null) {
        break missingId;
      }

      id = R.id.groupRegister;
      Group groupRegister = ViewBindings.findChildViewById(rootView, id);
      if (groupRegister == null) {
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

      id = R.id.loginTitleView;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // The included layout is bound only after its container view is found. An exception from
      // that nested bind propagates out unchanged and skips the missing-id message below.
      IncludeLoginTitleBinding binding_loginTitleView = IncludeLoginTitleBinding.bind(loginTitleView);

      id = R.id.mTabLayout;
      TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.tvAreaCode;
      TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tvEmailHide;
      TextView tvEmailHide = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailHide == null) {
        break missingId;
      }

      id = R.id.tvEmailLoginHint;
      TextView tvEmailLoginHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLoginHint == null) {
        break missingId;
      }

      id = R.id.tvForgetPwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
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

      id = R.id.tvPwdHide;
      TextView tvPwdHide = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdHide == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvRegisterLeft;
      TextView tvRegisterLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterLeft == null) {
        break missingId;
      }

      id = R.id.tvRegisterTittle;
      TextView tvRegisterTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTittle == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Many share the type
      // TextView or EditText, so a swap would still compile.
      return new FragmentLoginPwdBinding((ConstraintLayout) rootView, civHeader, etEmail, etMobile,
          etPwd, foldContentLayout, groupEmail, groupPhone, groupRegister, ifvLogo, ivShowPwd,
          binding_loginTitleView, mTabLayout, tvAreaCode, tvEmailHide, tvEmailLoginHint, tvForgetPwd,
          tvMobileHide, tvNext, tvNickName, tvPwdHide, tvRegister, tvRegisterLeft, tvRegisterTittle);
    }
    // Converts the numeric id into its full resource name of the form package:id/entry, so the
    // message names the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the view's name surfaces the problem at bind time instead of as a null
    // field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
