/*
 * Wraps the activity_kyc_bind_email layout so callers can reach its email input, password input,
 * header bar and next button as typed fields instead of repeated lookups. Both inflate overloads
 * inflate the layout and pass its root to bind. bind finds each required view and builds the
 * instance through the private constructor. The fields are final and set once, so an instance
 * stays tied to the one view tree it was built from.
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
import com.quavalor.vau.user.widget.LoginInputContentView;
import com.quavalor.vau.user.widget.LoginInputPwdView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityKycBindEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoginInputContentView emailView;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final LoginInputPwdView pwdView;

  @NonNull
  public final TextView tvNext;

  /**
   * Private, so every instance comes from bind, and only after all four views have been found.
   */
  private ActivityKycBindEmailBinding(@NonNull LinearLayout rootView,
      @NonNull LoginInputContentView emailView, @NonNull HeaderBar mHeaderBar,
      @NonNull LoginInputPwdView pwdView, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.emailView = emailView;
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
  public static ActivityKycBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKycBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets a non-null parent supply layout params
    // during inflation, while attaching happens only when asked.
    View root = inflater.inflate(R.layout.activity_kyc_bind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKycBindEmailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the first missing view can be reported.
    int id;
    // A missing view breaks out of this labelled block, skips the return and lands on the throw.
    // The lookup order decides which id is reported: if emailView is found but mHeaderBar is
    // absent, id still holds R.id.mHeaderBar, so that name is reported even when pwdView is also
    // absent.
    missingId: {
      id = R.id.emailView;
      LoginInputContentView emailView = (LoginInputContentView) ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.pwdView;
      LoginInputPwdView pwdView = (LoginInputPwdView) ViewBindings.findChildViewById(rootView, id);
      if (pwdView == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityKycBindEmailBinding((LinearLayout) rootView, emailView, mHeaderBar,
          pwdView, tvNext);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
