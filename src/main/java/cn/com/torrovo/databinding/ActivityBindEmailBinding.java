/*
 * Wraps the activity_bind_email layout in a binding whose fields are its avatar, email and
 * password inputs, logo, labels and an included title bar. Callers inflate it or bind an existing
 * root. Either way, bind resolves the twelve children by id in declaration order and builds the
 * binding only when every one is present. The included title is bound through
 * IncludeLoginTitleNewBinding and stored as that nested binding. The first absent view stops the
 * process with a NullPointerException naming its resource.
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

/**
 * Built only through bind; the constructor is private and every field is final.
 */
public final class ActivityBindEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CircleImageView from the de.hdodenhof library; the layout must declare this id with that
   * class, or the generic lookup's assignment fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPwd;

  /**
   * ImageFilterView comes from androidx constraintlayout utils, not from the core widget set.
   */
  @NonNull
  public final ImageFilterView ifvLogo;

  @NonNull
  public final ImageView ivShowPwd;

  /**
   * Unlike the other bindings here, this title field uses IncludeLoginTitleNewBinding, so the
   * layout's include must point at that title layout.
   */
  @NonNull
  public final IncludeLoginTitleNewBinding loginTitleView;

  @NonNull
  public final TextView tvEmailHide;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvLoginType;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPwdHide;

  /**
   * Arguments arrive in the same order bind looked them up, and all are non-null by the time this
   * runs.
   */
  private ActivityBindEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civHeader, @NonNull EditText etEmail, @NonNull EditText etPwd,
      @NonNull ImageFilterView ifvLogo, @NonNull ImageView ivShowPwd,
      @NonNull IncludeLoginTitleNewBinding loginTitleView, @NonNull TextView tvEmailHide,
      @NonNull TextView tvForgetPwd, @NonNull TextView tvLoginType, @NonNull TextView tvNext,
      @NonNull TextView tvNickName, @NonNull TextView tvPwdHide) {
    this.rootView = rootView;
    this.civHeader = civHeader;
    this.etEmail = etEmail;
    this.etPwd = etPwd;
    this.ifvLogo = ifvLogo;
    this.ivShowPwd = ivShowPwd;
    this.loginTitleView = loginTitleView;
    this.tvEmailHide = tvEmailHide;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLoginType = tvLoginType;
    this.tvNext = tvNext;
    this.tvNickName = tvNickName;
    this.tvPwdHide = tvPwdHide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: suitable when the caller sets the root as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the manual addView below does the
    // attaching, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_bind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindEmailBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing ends in the exception below.
    int id;
    // A failed lookup breaks out of this labeled block, skipping construction, and lands on the
    // throw after it.
    missingId: {
      id = R.id.civHeader;
      // findChildViewById searches below rootView; the generic return type is inferred from the
      // variable, so no explicit cast appears.
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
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
      // The include's root view is found under loginTitleView, then bound as a nested binding
      // before the remaining lookups.
      IncludeLoginTitleNewBinding binding_loginTitleView = IncludeLoginTitleNewBinding.bind(loginTitleView);

      id = R.id.tvEmailHide;
      TextView tvEmailHide = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailHide == null) {
        break missingId;
      }

      id = R.id.tvForgetPwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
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

      id = R.id.tvPwdHide;
      TextView tvPwdHide = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdHide == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all twelve children were found.
      return new ActivityBindEmailBinding((ConstraintLayout) rootView, civHeader, etEmail, etPwd,
          ifvLogo, ivShowPwd, binding_loginTitleView, tvEmailHide, tvForgetPwd, tvLoginType,
          tvNext, tvNickName, tvPwdHide);
    }
    // Builds the message from the last id tried; if tvNext were missing, the text would end with
    // the resource name of tvNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
