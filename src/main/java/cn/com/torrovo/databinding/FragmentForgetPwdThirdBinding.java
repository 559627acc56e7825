/*
 * Gives typed, non-null access to the views of the fragment_forget_pwd_third layout. The inflate
 * overloads build the tree from that layout and pass its root to bind, which can also wrap a tree
 * inflated elsewhere. bind resolves twenty required ids in name order, from cbPasswordContent to
 * tvSmsCodeHide. The first id it cannot find ends the binding with an exception that names it.
 * Only a full set of views reaches the private constructor, so no instance exists with some views
 * unresolved.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentForgetPwdThirdBinding implements ViewBinding {
  /**
   * Layout root, filled by casting the view given to bind; the layout root must be a
   * ConstraintLayout or that cast throws.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, like the two fields below, so the lookup accepts whatever widget class
   * the layout puts under this id; code that needs a narrower type must cast it itself.
   */
  @NonNull
  public final View cbPasswordContent;

  @NonNull
  public final View cbPasswordLength;

  @NonNull
  public final View cbPasswordSame;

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
  public final ImageView ivClearPwd;

  @NonNull
  public final ImageView ivClearPwdRepeat;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final ImageView ivShowPwdRepeat;

  /**
   * A nested binding, not a view: bind finds the included root under R.id.loginTitleView and wraps
   * it with IncludeLoginTitleNewBinding.bind.
   */
  @NonNull
  public final IncludeLoginTitleNewBinding loginTitleView;

  @NonNull
  public final TextView tvLoginType;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPwdHide;

  @NonNull
  public final TextView tvRepeatPwdHide;

  @NonNull
  public final TextView tvSendEms;

  @NonNull
  public final TextView tvSmsCodeHide;

  /**
   * Private, so only bind creates instances, and only after all twenty lookups succeed; it copies
   * the given references into the fields unchanged.
   */
  private FragmentForgetPwdThirdBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cbPasswordContent, @NonNull View cbPasswordLength, @NonNull View cbPasswordSame,
      @NonNull CircleImageView civHeader, @NonNull EditText etPwd, @NonNull EditText etPwdRepeat,
      @NonNull EditText etSmsCode, @NonNull ImageFilterView ifvLogo, @NonNull ImageView ivClearPwd,
      @NonNull ImageView ivClearPwdRepeat, @NonNull ImageView ivShowPwd,
      @NonNull ImageView ivShowPwdRepeat, @NonNull IncludeLoginTitleNewBinding loginTitleView,
      @NonNull TextView tvLoginType, @NonNull TextView tvNext, @NonNull TextView tvNickName,
      @NonNull TextView tvPwdHide, @NonNull TextView tvRepeatPwdHide, @NonNull TextView tvSendEms,
      @NonNull TextView tvSmsCodeHide) {
    this.rootView = rootView;
    this.cbPasswordContent = cbPasswordContent;
    this.cbPasswordLength = cbPasswordLength;
    this.cbPasswordSame = cbPasswordSame;
    this.civHeader = civHeader;
    this.etPwd = etPwd;
    this.etPwdRepeat = etPwdRepeat;
    this.etSmsCode = etSmsCode;
    this.ifvLogo = ifvLogo;
    this.ivClearPwd = ivClearPwd;
    this.ivClearPwdRepeat = ivClearPwdRepeat;
    this.ivShowPwd = ivShowPwd;
    this.ivShowPwdRepeat = ivShowPwdRepeat;
    this.loginTitleView = loginTitleView;
    this.tvLoginType = tvLoginType;
    this.tvNext = tvNext;
    this.tvNickName = tvNickName;
    this.tvPwdHide = tvPwdHide;
    this.tvRepeatPwdHide = tvRepeatPwdHide;
    this.tvSendEms = tvSendEms;
    this.tvSmsCodeHide = tvSmsCodeHide;
  }

  /**
   * Returns the root that bind was given, with no new lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: the root gets no layout params from a container and
   * stays detached.
   */
  @NonNull
  public static FragmentForgetPwdThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPwdThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent is used only to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_forget_pwd_third, parent, false);
    // A true flag with a null parent throws, since addView is called on parent without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before bind, so a missing id throws while the root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPwdThirdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks out with id holding that lookup's id, and the code
    // after the block reports it; later ids are not checked, so only the first missing one in name
    // order is named.
    missingId: {
      id = R.id.cbPasswordContent;
      // A View-typed local never fails on type, so these three lookups can only fail by being
      // absent.
      View cbPasswordContent = ViewBindings.findChildViewById(rootView, id);
      if (cbPasswordContent == null) {
        break missingId;
      }

      id = R.id.cbPasswordLength;
      View cbPasswordLength = ViewBindings.findChildViewById(rootView, id);
      if (cbPasswordLength == null) {
        break missingId;
      }

      id = R.id.cbPasswordSame;
      View cbPasswordSame = ViewBindings.findChildViewById(rootView, id);
      if (cbPasswordSame == null) {
        break missingId;
      }

      id = R.id.civHeader;
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.etPwd;
      // A typed lookup: a view of another class under R.id.etPwd throws ClassCastException here
      // instead of reaching the missing-view message.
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

      id = R.id.ivClearPwd;
      ImageView ivClearPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPwd == null) {
        break missingId;
      }

      id = R.id.ivClearPwdRepeat;
      ImageView ivClearPwdRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPwdRepeat == null) {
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
      // If the nested bind throws, the lookups after it never run.
      IncludeLoginTitleNewBinding loginTitleBinding = IncludeLoginTitleNewBinding.bind(loginTitleView);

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

      // Reached only when all twenty lookups found their views.
      return new FragmentForgetPwdThirdBinding((ConstraintLayout) rootView, cbPasswordContent,
          cbPasswordLength, cbPasswordSame, civHeader, etPwd, etPwdRepeat, etSmsCode, ifvLogo,
          ivClearPwd, ivClearPwdRepeat, ivShowPwd, ivShowPwdRepeat, loginTitleBinding, tvLoginType,
          tvNext, tvNickName, tvPwdHide, tvRepeatPwdHide, tvSendEms, tvSmsCodeHide);
    }
    // getResourceName yields package:type/entry, so a missing ivClearPwd is reported with the app
    // package, then :id/ivClearPwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
