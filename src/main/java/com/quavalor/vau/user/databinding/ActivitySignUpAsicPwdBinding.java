/*
 * Gives typed access to the views of the activity_sign_up_asic_pwd layout, whose root is a
 * LinearLayout. These views are the name, email and password inputs, a scroll container, header,
 * title and next button. inflate uses the given parent only for layout parameters, optionally adds
 * the root to it, then delegates to bind, the single path that builds an instance. Unlike the
 * other lookups, the password-check section is found as a plain View and wrapped in its own
 * IncludePasswordCheckBinding. Its inner views are therefore reached through layoutPasswordCheck
 * rather than through fields here.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuPasswordInput;
import com.torrovo.ui.component.AuSingleInput;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySignUpAsicPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuSingleInput emailView;

  @NonNull
  public final AuSingleInput firstNameView;

  @NonNull
  public final AuSingleInput lastNameView;

  /**
   * Holds a nested binding object, not a View. It is built from the child view found under the
   * layoutPasswordCheck id.
   */
  @NonNull
  public final IncludePasswordCheckBinding layoutPasswordCheck;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final AuPasswordInput pwdView;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final AppCompatTextView tvTopTitle;

  private ActivitySignUpAsicPwdBinding(@NonNull LinearLayout rootView,
      @NonNull AuSingleInput emailView, @NonNull AuSingleInput firstNameView,
      @NonNull AuSingleInput lastNameView, @NonNull IncludePasswordCheckBinding layoutPasswordCheck,
      @NonNull HeaderBar mHeaderBar, @NonNull NestedScrollView mNestedScrollView,
      @NonNull AuPasswordInput pwdView, @NonNull AuButton tvNext,
      @NonNull AppCompatTextView tvTopTitle) {
    this.rootView = rootView;
    this.emailView = emailView;
    this.firstNameView = firstNameView;
    this.lastNameView = lastNameView;
    this.layoutPasswordCheck = layoutPasswordCheck;
    this.mHeaderBar = mHeaderBar;
    this.mNestedScrollView = mNestedScrollView;
    this.pwdView = pwdView;
    this.tvNext = tvNext;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpAsicPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpAsicPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view itself. When attachToParent is true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_sign_up_asic_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpAsicPwdBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.emailView;
      AuSingleInput emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.firstNameView;
      AuSingleInput firstNameView = ViewBindings.findChildViewById(rootView, id);
      if (firstNameView == null) {
        break missingId;
      }

      id = R.id.lastNameView;
      AuSingleInput lastNameView = ViewBindings.findChildViewById(rootView, id);
      if (lastNameView == null) {
        break missingId;
      }

      id = R.id.layoutPasswordCheck;
      // Fetched as a plain View rather than a concrete class, because typed access to its contents
      // comes from the nested binding created next.
      View layoutPasswordCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordCheck == null) {
        break missingId;
      }
      // Bound immediately, before mHeaderBar and the later ids are checked. Anything this call
      // throws therefore surfaces ahead of any later missing-id error and bypasses the message
      // built at the end of this method.
      IncludePasswordCheckBinding binding_layoutPasswordCheck = IncludePasswordCheckBinding.bind(layoutPasswordCheck);

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mNestedScrollView;
      NestedScrollView mNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mNestedScrollView == null) {
        break missingId;
      }

      id = R.id.pwdView;
      AuPasswordInput pwdView = ViewBindings.findChildViewById(rootView, id);
      if (pwdView == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      AppCompatTextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if bind receives a root of another
      // class.
      return new ActivitySignUpAsicPwdBinding((LinearLayout) rootView, emailView, firstNameView,
          lastNameView, binding_layoutPasswordCheck, mHeaderBar, mNestedScrollView, pwdView,
          tvNext, tvTopTitle);
    }
    // id still holds the value that failed. For example, it is R.id.pwdView when only the password
    // input is missing, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
