/*
 * Binds popup_risk_notification, a FrameLayout root with two AppCompatImageViews and two
 * AppCompatTextViews. inflate creates the tree and passes its root to bind. bind finds icon,
 * ivClose, tvIntro and tvTitle by id and wraps them, or throws naming the first id it could not
 * find.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupRiskNotificationBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvIntro;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PopupRiskNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvIntro, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.ivClose = ivClose;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRiskNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRiskNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the new root. Attaching happens below, and with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.popup_risk_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRiskNotificationBinding bind(@NonNull View rootView) {
    // When a child is missing, id still holds the id that was not found.
    int id;
    // The lookups go icon, ivClose, tvIntro, tvTitle. If only icon is missing, the first check
    // breaks out with id still R.id.icon, and the three later lookups never run.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      AppCompatTextView tvIntro = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all four views exist. A root that is not a FrameLayout makes
      // this cast throw ClassCastException.
      return new PopupRiskNotificationBinding((FrameLayout) rootView, icon, ivClose, tvIntro,
          tvTitle);
    }
    // The exception text is the fixed prefix followed by the resource name that getResourceName
    // returned for the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
