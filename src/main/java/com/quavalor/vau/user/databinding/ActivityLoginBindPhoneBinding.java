/*
 * Binds the views of the phone-binding layout to typed fields, so an activity can reach them
 * without repeated lookups. Both inflate overloads create the layout and pass its root to bind.
 * bind finds each child by ID, casts it to the expected widget type and hands them all to the
 * private constructor. bind can also be called directly on a view that already holds this layout.
 * Every field is final and set once, so an instance reflects the hierarchy as it was when bind
 * ran.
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
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuDropdownInput;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 手机登录
 */
public final class ActivityLoginBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final AuDropdownInput mobileView;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final AuButton tvNext;

  private ActivityLoginBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBar mHeaderBar, @NonNull AuDropdownInput mobileView,
      @NonNull TextView tvAccount, @NonNull AuButton tvNext) {
    this.rootView = rootView;
    this.mHeaderBar = mHeaderBar;
    this.mobileView = mobileView;
    this.tvAccount = tvAccount;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params for the root. Attachment
    // is left false here and done below with addView, so the inflater returns the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_login_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBindPhoneBinding bind(@NonNull View rootView) {
    // Returns once every view is found; otherwise reports the first missing ID.
    int id;
    // The labelled block lets every failed lookup jump to the single throw while id still holds
    // the ID being searched. For example, if the header bar and mobile input were found but the
    // account text was not, id is R.id.tvAccount.
    missingId: {
      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mobileView;
      AuDropdownInput mobileView = (AuDropdownInput) ViewBindings.findChildViewById(rootView, id);
      if (mobileView == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails here with a
      // ClassCastException even when all four children exist.
      return new ActivityLoginBindPhoneBinding((LinearLayout) rootView, mHeaderBar, mobileView,
          tvAccount, tvNext);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its readable
    // resource name for the message.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
