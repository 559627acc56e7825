/*
 * Gives typed access to the views of the funds-password change layout so callers need no repeated
 * lookups. Both inflate overloads build the view tree and pass it to bind, which looks up each
 * required child by id in a fixed order. It builds the object only when every lookup succeeds, and
 * otherwise throws naming the first absent id.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;
import com.quavalor.vau.user.widget.LoginInputPwdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChangeFundsPwdBinding implements ViewBinding {
  /**
   * bind casts the supplied root to LinearLayout, so a root of any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoginInputPwdView confirmPwdView;

  @NonNull
  public final IncludePasswordCheckBinding layoutPasswordCheck;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final LoginInputPwdView newPwdView;

  @NonNull
  public final LoginInputPwdView oldPwdView;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvNext;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument.
   */
  private ActivityChangeFundsPwdBinding(@NonNull LinearLayout rootView,
      @NonNull LoginInputPwdView confirmPwdView,
      @NonNull IncludePasswordCheckBinding layoutPasswordCheck, @NonNull HeaderBar mHeaderBar,
      @NonNull LoginInputPwdView newPwdView, @NonNull LoginInputPwdView oldPwdView,
      @NonNull TextView tvForget, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.confirmPwdView = confirmPwdView;
    this.layoutPasswordCheck = layoutPasswordCheck;
    this.mHeaderBar = mHeaderBar;
    this.newPwdView = newPwdView;
    this.oldPwdView = oldPwdView;
    this.tvForget = tvForget;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing no parent and attachToParent false, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityChangeFundsPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeFundsPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a given parent still supplies layout params.
    // Attaching happens below instead, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_funds_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeFundsPwdBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id being looked
    // up, which the message reports.
    int id;
    // Any null lookup breaks out of this block, so reaching the return inside means all seven
    // views were found.
    missingId: {
      id = R.id.confirmPwdView;
      LoginInputPwdView confirmPwdView = (LoginInputPwdView) ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdView == null) {
        break missingId;
      }

      id = R.id.layoutPasswordCheck;
      View layoutPasswordCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordCheck == null) {
        break missingId;
      }
      // Wraps the included layout's root in its own binding so its children are reachable through
      // this field.
      IncludePasswordCheckBinding binding_layoutPasswordCheck = IncludePasswordCheckBinding.bind(layoutPasswordCheck);

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.newPwdView;
      LoginInputPwdView newPwdView = (LoginInputPwdView) ViewBindings.findChildViewById(rootView, id);
      if (newPwdView == null) {
        break missingId;
      }

      id = R.id.oldPwdView;
      LoginInputPwdView oldPwdView = (LoginInputPwdView) ViewBindings.findChildViewById(rootView, id);
      if (oldPwdView == null) {
        break missingId;
      }

      id = R.id.tvForget;
      TextView tvForget = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      return new ActivityChangeFundsPwdBinding((LinearLayout) rootView, confirmPwdView,
          binding_layoutPasswordCheck, mHeaderBar, newPwdView, oldPwdView, tvForget, tvNext);
    }
    // Example: if confirmPwdView is found but layoutPasswordCheck is not, id still equals
    // R.id.layoutPasswordCheck, so the message ends with that name in the form
    // package:id/layoutPasswordCheck.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
