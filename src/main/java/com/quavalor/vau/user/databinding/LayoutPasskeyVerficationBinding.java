/*
 * Binds the layout_passkey_verfication layout: two text views, an image view and a
 * LinkSpanTextView under a ConstraintLayout root. Inflation leads to bind, which finds the four
 * children by id in order. It returns a binding only when none is absent, and otherwise throws a
 * NullPointerException naming the first missing id. The root stays private and is reached through
 * getRoot.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPasskeyVerficationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clickIntroduceTv;

  @NonNull
  public final TextView clickSubIntroduceTv;

  @NonNull
  public final AppCompatImageView passkeyTapIv;

  /**
   * Typed as LinkSpanTextView, so the lookup's result is cast to that subclass. A view of another
   * type with this id would fail with a ClassCastException in bind.
   */
  @NonNull
  public final LinkSpanTextView switchTv;

  private LayoutPasskeyVerficationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clickIntroduceTv, @NonNull TextView clickSubIntroduceTv,
      @NonNull AppCompatImageView passkeyTapIv, @NonNull LinkSpanTextView switchTv) {
    this.rootView = rootView;
    this.clickIntroduceTv = clickIntroduceTv;
    this.clickSubIntroduceTv = clickSubIntroduceTv;
    this.passkeyTapIv = passkeyTapIv;
    this.switchTv = switchTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout attributes are not resolved against any container, and
   * the view is left unattached.
   */
  @NonNull
  public static LayoutPasskeyVerficationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater for layout params only. Attachment is done by addView, so
   * a null parent with attachToParent true fails there.
   */
  @NonNull
  public static LayoutPasskeyVerficationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_passkey_verfication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPasskeyVerficationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order here fixes which id is reported: with clickIntroduceTv and switchTv both absent,
      // only clickIntroduceTv is named.
      id = R.id.clickIntroduceTv;
      TextView clickIntroduceTv = ViewBindings.findChildViewById(rootView, id);
      if (clickIntroduceTv == null) {
        break missingId;
      }

      id = R.id.clickSubIntroduceTv;
      TextView clickSubIntroduceTv = ViewBindings.findChildViewById(rootView, id);
      if (clickSubIntroduceTv == null) {
        break missingId;
      }

      id = R.id.passkeyTapIv;
      AppCompatImageView passkeyTapIv = ViewBindings.findChildViewById(rootView, id);
      if (passkeyTapIv == null) {
        break missingId;
      }

      id = R.id.switchTv;
      LinkSpanTextView switchTv = ViewBindings.findChildViewById(rootView, id);
      if (switchTv == null) {
        break missingId;
      }

      return new LayoutPasskeyVerficationBinding((ConstraintLayout) rootView, clickIntroduceTv,
          clickSubIntroduceTv, passkeyTapIv, switchTv);
    }
    // Maps the id of the failed step to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
