/*
 * Binds the layout_et_with_clear_show layout: a ConstraintLayout root holding an edit field, a
 * clear icon and a show-password icon. inflate builds the view tree detached, adds it to the
 * parent only when attachToParent is true, and then calls bind. bind looks up the three children
 * by id and wraps them with the root in one immutable instance.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutEtWithClearShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText et;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivShowPwd;

  private LayoutEtWithClearShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText et, @NonNull AppCompatImageView ivClear,
      @NonNull AppCompatImageView ivShowPwd) {
    this.rootView = rootView;
    this.et = et;
    this.ivClear = ivClear;
    this.ivShowPwd = ivShowPwd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEtWithClearShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEtWithClearShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.layout_et_with_clear_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEtWithClearShowBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order et, ivClear, ivShowPwd, and each writes its id before the
    // check. If et and ivClear resolve but ivShowPwd is absent, the break leaves id set to
    // R.id.ivShowPwd, and the exception names that view.
    missingId: {
      id = R.id.et;
      AppCompatEditText et = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.ivClear;
      AppCompatImageView ivClear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivShowPwd;
      AppCompatImageView ivShowPwd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwd == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      return new LayoutEtWithClearShowBinding((ConstraintLayout) rootView, et, ivClear, ivShowPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
