/*
 * Gives typed access to the header, password input and next button of the activity_enter_password
 * layout, whose root is a LinearLayout. inflate builds the tree and defers to bind, which either
 * returns a binding with all three views or throws naming the first one it cannot find.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuPasswordInput;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEnterPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final AuPasswordInput pwdView;

  @NonNull
  public final AuButton tvNext;

  private ActivityEnterPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBar mHeaderBar, @NonNull AuPasswordInput pwdView, @NonNull AuButton tvNext) {
    this.rootView = rootView;
    this.mHeaderBar = mHeaderBar;
    this.pwdView = pwdView;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_enter_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterPasswordBinding bind(@NonNull View rootView) {
    int id;
    // For example, if pwdView and tvNext were both absent, the block is left with id equal to
    // R.id.pwdView, and tvNext is never looked up.
    missingId: {
      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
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

      // The root must itself be a LinearLayout or this cast throws ClassCastException.
      return new ActivityEnterPasswordBinding((LinearLayout) rootView, mHeaderBar, pwdView, tvNext);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
