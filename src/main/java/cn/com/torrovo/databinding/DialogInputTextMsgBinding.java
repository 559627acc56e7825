/*
 * Wraps a dialog layout whose root is a LinearLayout and exposes its text input and comment
 * container as typed fields. Both inflate overloads end in bind, which looks up each child, stops
 * at the first one it cannot find, and otherwise builds a holder whose fields are final and
 * non-null.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class DialogInputTextMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etInputMessage;

  @NonNull
  public final RelativeLayout rlComment;

  /**
   * Not looked up by ID: bind fills it with the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rlInputdlgView;

  /**
   * Private, so only bind creates instances, and only after every child lookup has succeeded.
   */
  private DialogInputTextMsgBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etInputMessage, @NonNull RelativeLayout rlComment,
      @NonNull LinearLayout rlInputdlgView) {
    this.rootView = rootView;
    this.etInputMessage = etInputMessage;
    this.rlComment = rlComment;
    this.rlInputdlgView = rlInputdlgView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputTextMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputTextMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout parameters without attaching the view;
    // attaching happens just below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_input_text_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputTextMsgBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.et_input_message;
      AppCompatEditText etInputMessage = ViewBindings.findChildViewById(rootView, id);
      if (etInputMessage == null) {
        break missingId;
      }

      id = R.id.rl_comment;
      RelativeLayout rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, because findChildViewById searches below
      // the root and would not match the root's own ID.
      LinearLayout rlInputdlgView = (LinearLayout) rootView;

      return new DialogInputTextMsgBinding((LinearLayout) rootView, etInputMessage, rlComment,
          rlInputdlgView);
    }
    // id still holds the lookup that failed. For example, if the edit text is found but rl_comment
    // is not, the message names rl_comment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
