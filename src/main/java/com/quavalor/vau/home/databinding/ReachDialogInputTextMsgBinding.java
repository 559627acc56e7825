/*
 * Binds the reach_dialog_input_text_msg layout, whose LinearLayout root is also exposed as
 * rlInputdlgView and which contains one AppCompatEditText with id etInputMessage. inflate builds
 * the tree, optionally attaches it, and passes the root to bind. bind returns the binding or
 * throws a NullPointerException naming the missing id.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 自定义输入框弹窗的布局 Binding 类。
 */
public final class ReachDialogInputTextMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etInputMessage;

  /**
   * Same object as rootView, exposed as a public field so callers need not go through getRoot.
   */
  @NonNull
  public final LinearLayout rlInputdlgView;

  private ReachDialogInputTextMsgBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etInputMessage, @NonNull LinearLayout rlInputdlgView) {
    this.rootView = rootView;
    this.etInputMessage = etInputMessage;
    this.rlInputdlgView = rlInputdlgView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachDialogInputTextMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachDialogInputTextMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root is returned rather than the parent. The parent still
    // supplies the layout params when it is non-null.
    View root = inflater.inflate(R.layout.reach_dialog_input_text_msg, parent, false);
    // parent must be non-null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachDialogInputTextMsgBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.etInputMessage;
      AppCompatEditText etInputMessage =
          (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etInputMessage == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root itself, so only etInputMessage can lead
      // to the error below.
      LinearLayout rlInputdlgView = (LinearLayout) rootView;

      return new ReachDialogInputTextMsgBinding((LinearLayout) rootView, etInputMessage,
          rlInputdlgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
