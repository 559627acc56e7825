/*
 * Binds the logged-out home head layout's mask and top views, login AuButton, HomeTopVideoView and
 * welcome text to typed final fields. inflate attaches the layout's views into the given parent
 * and binds that parent as the root. bind checks the five ids in order below the root. It either
 * constructs the binding or throws a NullPointerException naming the first id not found, so no
 * field is ever null.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.HomeTopVideoView;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeHeadNologinBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View maskView;

  @NonNull
  public final View topView;

  @NonNull
  public final AuButton tvLogin;

  /**
   * Held as its concrete HomeTopVideoView type, so the layout must declare that class for this id
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final HomeTopVideoView videoView;

  @NonNull
  public final AppCompatTextView welcomeBack;

  private LayoutHomeHeadNologinBinding(@NonNull View rootView, @NonNull View maskView,
      @NonNull View topView, @NonNull AuButton tvLogin, @NonNull HomeTopVideoView videoView,
      @NonNull AppCompatTextView welcomeBack) {
    this.rootView = rootView;
    this.maskView = maskView;
    this.topView = topView;
    this.tvLogin = tvLogin;
    this.videoView = videoView;
    this.welcomeBack = welcomeBack;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeHeadNologinBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check because the @NonNull annotation has no run-time effect.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_home_head_nologin, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeHeadNologinBinding bind(@NonNull View rootView) {
    // The first child that is not found ends the block; its id is then reported.
    int id;
    // Example: if only videoView is missing, maskView, topView and tvLogin are found first and the
    // message then names videoView's id.
    missingId: {
      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      AuButton tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.videoView;
      HomeTopVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.welcomeBack;
      AppCompatTextView welcomeBack = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBack == null) {
        break missingId;
      }

      return new LayoutHomeHeadNologinBinding(rootView, maskView, topView, tvLogin, videoView,
          welcomeBack);
    }
    // The resource name is looked up only on failure, so the normal path never pays for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
