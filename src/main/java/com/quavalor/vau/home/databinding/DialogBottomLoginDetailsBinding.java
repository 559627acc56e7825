/*
 * Holds typed references to the views of the dialog_bottom_login_details layout, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds each child by id and passes them all to the private constructor. bind
 * is public, so it can also wrap a tree inflated elsewhere. An instance only stores references and
 * adds no state or behaviour of its own.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomLoginDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout clAccount;

  @NonNull
  public final RecyclerView measureRv;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAccount;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatCheckBox tvAccount;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvPrompt;

  @NonNull
  public final AppCompatTextView tvSendNow;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaches it as
   * null.
   */
  private DialogBottomLoginDetailsBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout clAccount, @NonNull RecyclerView measureRv,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView rvAccount,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title,
      @NonNull AppCompatCheckBox tvAccount, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvPrompt, @NonNull AppCompatTextView tvSendNow) {
    this.rootView_ = rootView_;
    this.clAccount = clAccount;
    this.measureRv = measureRv;
    this.rootView = rootView;
    this.rvAccount = rvAccount;
    this.subtitle = subtitle;
    this.title = title;
    this.tvAccount = tvAccount;
    this.tvCancel = tvCancel;
    this.tvPrompt = tvPrompt;
    this.tvSendNow = tvSendNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogBottomLoginDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomLoginDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, while a given parent still supplies layout params. With attachToParent true the
    // parent must be non-null, otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bottom_login_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomLoginDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // exception below names the first missing view in lookup order. Reaching the return means all
    // nine children were found.
    missingId: {
      id = R.id.clAccount;
      ConstraintLayout clAccount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAccount == null) {
        break missingId;
      }

      id = R.id.measureRv;
      RecyclerView measureRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (measureRv == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a ConstraintLayout fails with a
      // ClassCastException rather than the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rvAccount;
      RecyclerView rvAccount = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAccount == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      AppCompatCheckBox tvAccount = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      AppCompatTextView tvPrompt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvSendNow;
      AppCompatTextView tvSendNow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSendNow == null) {
        break missingId;
      }

      return new DialogBottomLoginDetailsBinding(rootLayout, clAccount, measureRv,
          rootLayout, rvAccount, subtitle, title, tvAccount, tvCancel, tvPrompt, tvSendNow);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
