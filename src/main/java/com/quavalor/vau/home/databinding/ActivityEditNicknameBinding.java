/*
 * Binds the nickname-editing layout: inflate loads the layout, and bind resolves the nickname
 * input, title bar and save button by id into final fields. Holders come only from the static
 * factories, since the constructor is private; getRoot returns the ConstraintLayout that bind
 * received. If any of the three views is absent, bind throws with that view's resource name
 * instead of returning.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuSingleInput;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEditNicknameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuSingleInput etNickname;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final AuButton tvSave;

  private ActivityEditNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuSingleInput etNickname, @NonNull AuTitle mHeaderBar, @NonNull AuButton tvSave) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    this.mHeaderBar = mHeaderBar;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only supplies layout params during inflation; it is used for
    // attaching only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNicknameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etNickname;
      AuSingleInput etNickname = (AuSingleInput) ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.tvSave;
      AuButton tvSave = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivityEditNicknameBinding((ConstraintLayout) rootView, etNickname, mHeaderBar,
          tvSave);
    }
    // Example: if etNickname is present but mHeaderBar is not, id still equals R.id.mHeaderBar
    // here, and getResourceName yields its package:id/mHeaderBar name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
