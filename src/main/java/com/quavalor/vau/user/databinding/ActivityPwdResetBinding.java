/*
 * Wraps an inflated activity_pwd_reset layout in an object whose final fields hold its eight
 * required child views and a nested binding for the password-check include. Callers either go
 * through one of the two inflate methods, which both end in bind, or pass an already inflated root
 * straight to bind. The constructor fills every field once, so an instance never holds a null
 * child. If any lookup fails, bind throws instead of returning a partial binding.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuPasswordInput;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPwdResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuPasswordInput etPwdRepeat;

  /**
   * Holds the binding object for the included password-check layout, not the included view itself;
   * that view is reached through this binding's own root.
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
  public final TextView tvTips;

  @NonNull
  public final AppCompatTextView tvTopTitle;

  private ActivityPwdResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuPasswordInput etPwdRepeat, @NonNull IncludePasswordCheckBinding layoutPasswordCheck,
      @NonNull HeaderBar mHeaderBar, @NonNull NestedScrollView mNestedScrollView,
      @NonNull AuPasswordInput pwdView, @NonNull AuButton tvNext, @NonNull TextView tvTips,
      @NonNull AppCompatTextView tvTopTitle) {
    this.rootView = rootView;
    this.etPwdRepeat = etPwdRepeat;
    this.layoutPasswordCheck = layoutPasswordCheck;
    this.mHeaderBar = mHeaderBar;
    this.mNestedScrollView = mNestedScrollView;
    this.pwdView = pwdView;
    this.tvNext = tvNext;
    this.tvTips = tvTips;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPwdResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPwdResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // the parent, and attaching is done by hand below. A non-null parent is still used to build
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_pwd_reset, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPwdResetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw with id still set to the view that was not found. For example, if
    // pwdView and tvTips are both absent, the break happens at pwdView, so only pwdView is named
    // in the exception.
    missingId: {
      id = R.id.etPwdRepeat;
      AuPasswordInput etPwdRepeat = (AuPasswordInput) ViewBindings.findChildViewById(rootView, id);
      if (etPwdRepeat == null) {
        break missingId;
      }

      id = R.id.layoutPasswordCheck;
      View layoutPasswordCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordCheck == null) {
        break missingId;
      }
      IncludePasswordCheckBinding binding_layoutPasswordCheck = IncludePasswordCheckBinding.bind(layoutPasswordCheck);

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mNestedScrollView;
      NestedScrollView mNestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mNestedScrollView == null) {
        break missingId;
      }

      id = R.id.pwdView;
      AuPasswordInput pwdView = (AuPasswordInput) ViewBindings.findChildViewById(rootView, id);
      if (pwdView == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      AppCompatTextView tvTopTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      return new ActivityPwdResetBinding((ConstraintLayout) rootView, etPwdRepeat,
          binding_layoutPasswordCheck, mHeaderBar, mNestedScrollView, pwdView, tvNext, tvTips,
          tvTopTitle);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, for
    // example ending in id/tvTips, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
