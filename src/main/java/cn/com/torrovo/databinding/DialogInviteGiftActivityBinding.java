/*
 * Binds the views of a dialog layout rooted in a ConstraintLayout to ten final fields, so callers
 * reach the close controls, the result image and text, and the labels without repeated lookups.
 * Both inflate overloads funnel into bind. bind resolves the children one by one in a fixed order
 * and builds the holder only once all ten are found. Each field then refers to a view found
 * beneath that root.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class DialogInviteGiftActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCloseDialog;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivInviteGiftResult;

  @NonNull
  public final TextView tvCloseBottom;

  @NonNull
  public final TextView tvCloseTip;

  /**
   * Typed as ImageView, matching its lookup in bind, so it takes image calls such as
   * setImageResource rather than text calls.
   */
  @NonNull
  public final ImageView tvInviteAmount;

  @NonNull
  public final TextView tvInviteGiftResult;

  @NonNull
  public final TextView tvObtain;

  @NonNull
  public final TextView tvUpTo;

  /**
   * A plain View, so without a cast only generic View operations apply, such as visibility,
   * background or click listeners.
   */
  @NonNull
  public final View viewInviteGiftResult;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private DialogInviteGiftActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCloseDialog, @NonNull ImageView ivClose,
      @NonNull ImageView ivInviteGiftResult, @NonNull TextView tvCloseBottom,
      @NonNull TextView tvCloseTip, @NonNull ImageView tvInviteAmount,
      @NonNull TextView tvInviteGiftResult, @NonNull TextView tvObtain, @NonNull TextView tvUpTo,
      @NonNull View viewInviteGiftResult) {
    this.rootView = rootView;
    this.clCloseDialog = clCloseDialog;
    this.ivClose = ivClose;
    this.ivInviteGiftResult = ivInviteGiftResult;
    this.tvCloseBottom = tvCloseBottom;
    this.tvCloseTip = tvCloseTip;
    this.tvInviteAmount = tvInviteAmount;
    this.tvInviteGiftResult = tvInviteGiftResult;
    this.tvObtain = tvObtain;
    this.tvUpTo = tvUpTo;
    this.viewInviteGiftResult = viewInviteGiftResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteGiftActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is attached nowhere;
    // the caller must add getRoot() to a container or dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteGiftActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done separately below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_invite_gift_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteGiftActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    missingId: {
      // The lookups run in this fixed order and stop at the first miss. If both ivClose and
      // tvObtain were absent, the exception would name only ivClose, the earlier of the two.
      id = R.id.clCloseDialog;
      ConstraintLayout clCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (clCloseDialog == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivInviteGiftResult;
      ImageView ivInviteGiftResult = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteGiftResult == null) {
        break missingId;
      }

      id = R.id.tvCloseBottom;
      TextView tvCloseBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseBottom == null) {
        break missingId;
      }

      id = R.id.tvCloseTip;
      TextView tvCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTip == null) {
        break missingId;
      }

      id = R.id.tvInviteAmount;
      ImageView tvInviteAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteAmount == null) {
        break missingId;
      }

      id = R.id.tvInviteGiftResult;
      TextView tvInviteGiftResult = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteGiftResult == null) {
        break missingId;
      }

      id = R.id.tvObtain;
      TextView tvObtain = ViewBindings.findChildViewById(rootView, id);
      if (tvObtain == null) {
        break missingId;
      }

      id = R.id.tvUpTo;
      TextView tvUpTo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpTo == null) {
        break missingId;
      }

      id = R.id.viewInviteGiftResult;
      View viewInviteGiftResult = ViewBindings.findChildViewById(rootView, id);
      if (viewInviteGiftResult == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // raises ClassCastException here instead of the missing-view error.
      return new DialogInviteGiftActivityBinding((ConstraintLayout) rootView, clCloseDialog,
          ivClose, ivInviteGiftResult, tvCloseBottom, tvCloseTip, tvInviteAmount,
          tvInviteGiftResult, tvObtain, tvUpTo, viewInviteGiftResult);
    }
    // getResourceName gives the package:type/entry form, so a missing tvUpTo yields a message
    // ending in :id/tvUpTo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
