/*
 * Binds the item_forget_pwd_phone_with_email layout to typed fields: two ClearAndHideEditText
 * inputs, two constraint Groups, and the text and plain views around them. inflate creates the
 * view tree and hands its root to bind. bind resolves each of the twelve children by id in
 * declaration order and builds the instance only when none is missing. Each field keeps the
 * reference that bind found for the whole life of the binding.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.base.ui.widget.ClearAndHideEditText;
import com.quavalor.vau.user.R;

import unnamed.BindingViews;
import androidx.viewbinding.ViewBinding;

public final class ItemForgetPwdPhoneWithEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so bind skips the cast and accepts a view of any class under this id.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ClearAndHideEditText etEmail;

  @NonNull
  public final ClearAndHideEditText etMobile;

  /**
   * A constraint Group has no area of its own; setting its visibility applies to every view it
   * references in the layout.
   */
  @NonNull
  public final Group groupPhone;

  @NonNull
  public final Group groupWhatsApp;

  @NonNull
  public final ImageView ivWhatsApp;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvEmailPrompt;

  @NonNull
  public final TextView tvSendEms;

  @NonNull
  public final TextView tvSendWhatsApp;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewWhatsApp;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private ItemForgetPwdPhoneWithEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgView, @NonNull ClearAndHideEditText etEmail,
      @NonNull ClearAndHideEditText etMobile, @NonNull Group groupPhone,
      @NonNull Group groupWhatsApp, @NonNull ImageView ivWhatsApp, @NonNull TextView tvAreaCode,
      @NonNull TextView tvEmailPrompt, @NonNull TextView tvSendEms, @NonNull TextView tvSendWhatsApp,
      @NonNull View viewDivider, @NonNull View viewWhatsApp) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.groupPhone = groupPhone;
    this.groupWhatsApp = groupWhatsApp;
    this.ivWhatsApp = ivWhatsApp;
    this.tvAreaCode = tvAreaCode;
    this.tvEmailPrompt = tvEmailPrompt;
    this.tvSendEms = tvSendEms;
    this.tvSendWhatsApp = tvSendWhatsApp;
    this.viewDivider = viewDivider;
    this.viewWhatsApp = viewWhatsApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForgetPwdPhoneWithEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForgetPwdPhoneWithEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; when attaching is requested, it happens by hand right after.
    View root = inflater.inflate(R.layout.item_forget_pwd_phone_with_email, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForgetPwdPhoneWithEmailBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported in the exception.
    int id;
    // Each break leaves this block with id set to the lookup that just failed, so the code after
    // the block knows which view to name.
    missingId: {
      id = R.id.bgView;
      // Plain View lookups need no cast, so only a missing id can stop them.
      View bgView = BindingViews.findChild(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.etEmail;
      // A view of a class other than ClearAndHideEditText at this id raises a ClassCastException
      // here, not the exception below.
      ClearAndHideEditText etEmail = (ClearAndHideEditText) BindingViews.findChild(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMobile;
      ClearAndHideEditText etMobile = (ClearAndHideEditText) BindingViews.findChild(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.groupPhone;
      Group groupPhone = (Group) BindingViews.findChild(rootView, id);
      if (groupPhone == null) {
        break missingId;
      }

      id = R.id.groupWhatsApp;
      Group groupWhatsApp = (Group) BindingViews.findChild(rootView, id);
      if (groupWhatsApp == null) {
        break missingId;
      }

      id = R.id.ivWhatsApp;
      ImageView ivWhatsApp = (ImageView) BindingViews.findChild(rootView, id);
      if (ivWhatsApp == null) {
        break missingId;
      }

      id = R.id.tvAreaCode;
      TextView tvAreaCode = (TextView) BindingViews.findChild(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tvEmailPrompt;
      TextView tvEmailPrompt = (TextView) BindingViews.findChild(rootView, id);
      if (tvEmailPrompt == null) {
        break missingId;
      }

      id = R.id.tvSendEms;
      TextView tvSendEms = (TextView) BindingViews.findChild(rootView, id);
      if (tvSendEms == null) {
        break missingId;
      }

      id = R.id.tvSendWhatsApp;
      TextView tvSendWhatsApp = (TextView) BindingViews.findChild(rootView, id);
      if (tvSendWhatsApp == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = BindingViews.findChild(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewWhatsApp;
      View viewWhatsApp = BindingViews.findChild(rootView, id);
      if (viewWhatsApp == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast fails. Unlike the children, the root is
      // not null-checked, because its parameter is @NonNull.
      return new ItemForgetPwdPhoneWithEmailBinding((ConstraintLayout) rootView, bgView, etEmail,
          etMobile, groupPhone, groupWhatsApp, ivWhatsApp, tvAreaCode, tvEmailPrompt, tvSendEms,
          tvSendWhatsApp, viewDivider, viewWhatsApp);
    }
    // If only viewWhatsApp is missing, the eleven earlier lookups succeed, id ends as
    // R.id.viewWhatsApp, and that view's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
