/*
 * Gives typed access to eleven views of the layout_passkey_introduce layout: three image views,
 * six text views, a LinkSpanTextView and the ConstraintLayout root itself. Inflation leads to
 * bind, which looks up ten children by id in a fixed order. It stops at the first absent child and
 * turns that id into a resource name for a NullPointerException. Only when every lookup succeeds
 * does the private constructor store all references, so each public field is non-null on a
 * returned binding.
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

public final class LayoutPasskeyIntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView fingerIconIv;

  @NonNull
  public final TextView introduceTv;

  @NonNull
  public final TextView loginSubTitleTv;

  @NonNull
  public final TextView loginTitleTv;

  /**
   * Typed as LinkSpanTextView, so the lookup's result is cast to that subclass. A plain TextView
   * carrying this id would fail with a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final LinkSpanTextView moreTv;

  @NonNull
  public final AppCompatImageView passkeyIconIv;

  /**
   * Refers to the root view itself, not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout passkeyIntroduce;

  @NonNull
  public final AppCompatImageView safeIconIv;

  @NonNull
  public final TextView safeTitleTv;

  @NonNull
  public final TextView sageSubTitleTv;

  @NonNull
  public final TextView tvIntroduceTitle;

  private LayoutPasskeyIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView fingerIconIv, @NonNull TextView introduceTv,
      @NonNull TextView loginSubTitleTv, @NonNull TextView loginTitleTv,
      @NonNull LinkSpanTextView moreTv, @NonNull AppCompatImageView passkeyIconIv,
      @NonNull ConstraintLayout passkeyIntroduce, @NonNull AppCompatImageView safeIconIv,
      @NonNull TextView safeTitleTv, @NonNull TextView sageSubTitleTv,
      @NonNull TextView tvIntroduceTitle) {
    this.rootView = rootView;
    this.fingerIconIv = fingerIconIv;
    this.introduceTv = introduceTv;
    this.loginSubTitleTv = loginSubTitleTv;
    this.loginTitleTv = loginTitleTv;
    this.moreTv = moreTv;
    this.passkeyIconIv = passkeyIconIv;
    this.passkeyIntroduce = passkeyIntroduce;
    this.safeIconIv = safeIconIv;
    this.safeTitleTv = safeTitleTv;
    this.sageSubTitleTv = sageSubTitleTv;
    this.tvIntroduceTitle = tvIntroduceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPasskeyIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only to resolve the root's layout params. Attaching is
   * done by addView below, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutPasskeyIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_passkey_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPasskeyIntroduceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so with both moreTv and safeIconIv absent the exception names
      // moreTv, the earlier one.
      id = R.id.fingerIconIv;
      AppCompatImageView fingerIconIv = ViewBindings.findChildViewById(rootView, id);
      if (fingerIconIv == null) {
        break missingId;
      }

      id = R.id.introduceTv;
      TextView introduceTv = ViewBindings.findChildViewById(rootView, id);
      if (introduceTv == null) {
        break missingId;
      }

      id = R.id.loginSubTitleTv;
      TextView loginSubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (loginSubTitleTv == null) {
        break missingId;
      }

      id = R.id.loginTitleTv;
      TextView loginTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleTv == null) {
        break missingId;
      }

      id = R.id.moreTv;
      LinkSpanTextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.passkeyIconIv;
      AppCompatImageView passkeyIconIv = ViewBindings.findChildViewById(rootView, id);
      if (passkeyIconIv == null) {
        break missingId;
      }

      // This step has no lookup and cannot break out. id still holds the passkeyIconIv value, but
      // the next step overwrites it before any break, so it is never reported. A root that is not
      // a ConstraintLayout throws ClassCastException here, after the first six lookups have
      // passed.
      ConstraintLayout passkeyIntroduce = (ConstraintLayout) rootView;

      id = R.id.safeIconIv;
      AppCompatImageView safeIconIv = ViewBindings.findChildViewById(rootView, id);
      if (safeIconIv == null) {
        break missingId;
      }

      id = R.id.safeTitleTv;
      TextView safeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (safeTitleTv == null) {
        break missingId;
      }

      id = R.id.sageSubTitleTv;
      TextView sageSubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sageSubTitleTv == null) {
        break missingId;
      }

      id = R.id.tvIntroduceTitle;
      TextView tvIntroduceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduceTitle == null) {
        break missingId;
      }

      // rootView fills two fields, rootView and passkeyIntroduce, with one object.
      return new LayoutPasskeyIntroduceBinding((ConstraintLayout) rootView, fingerIconIv,
          introduceTv, loginSubTitleTv, loginTitleTv, moreTv, passkeyIconIv, passkeyIntroduce,
          safeIconIv, safeTitleTv, sageSubTitleTv, tvIntroduceTitle);
    }
    // Converts the id of the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
