/*
 * Binds the five children of the activity_open_account_success_asic layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate the layout and hand the root to bind, which
 * looks up each child by id and builds the instance only if all five are found. A missing child
 * ends binding with a NullPointerException naming its id.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Unlike the two LinearLayout bindings, this one has no field aliasing the root and no nested
 * binding; the root is reachable only through getRoot.
 */
public final class ActivityOpenAccountSuccessAsicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LottieAnimationView, so the layout must use that class under this id.
   */
  @NonNull
  public final LottieAnimationView ivIcon;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvOpenAccountHint;

  @NonNull
  public final TextView tvResult;

  private ActivityOpenAccountSuccessAsicBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivIcon, @NonNull HeaderBar mHeaderBar, @NonNull TextView tvNext,
      @NonNull TextView tvOpenAccountHint, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.mHeaderBar = mHeaderBar;
    this.tvNext = tvNext;
    this.tvOpenAccountHint = tvOpenAccountHint;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenAccountSuccessAsicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenAccountSuccessAsicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching, if asked, is the addView below,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_open_account_success_asic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenAccountSuccessAsicBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error below.
    int id;
    // id is set before each of the five lookups, so if tvNext is missing, id is R.id.tvNext and
    // tvOpenAccountHint and tvResult are never looked up.
    missingId: {
      id = R.id.ivIcon;
      LottieAnimationView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvOpenAccountHint;
      TextView tvOpenAccountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAccountHint == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups passed; a root of
      // another class throws ClassCastException.
      return new ActivityOpenAccountSuccessAsicBinding((ConstraintLayout) rootView, ivIcon,
          mHeaderBar, tvNext, tvOpenAccountHint, tvResult);
    }
    // Converts the numeric id to its resource name for the message; runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
