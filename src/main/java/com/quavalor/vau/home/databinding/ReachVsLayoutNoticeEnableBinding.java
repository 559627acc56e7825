/*
 * Wraps the inflated notice layout, whose root is a LinearLayout, and exposes its close icon and
 * link text view as typed final fields. Callers either use an inflate overload, which inflates the
 * layout and hands the root to bind, or call bind directly on a view inflated elsewhere. bind
 * looks up each child by id in a fixed order. It builds the object only when every lookup
 * succeeds, and otherwise throws naming the first missing id.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachVsLayoutNoticeEnableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCloseTip;

  @NonNull
  public final LinkSpanTextView linkTvNotificationEnableTip;

  private ReachVsLayoutNoticeEnableBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCloseTip, @NonNull LinkSpanTextView linkTvNotificationEnableTip) {
    this.rootView = rootView;
    this.ivCloseTip = ivCloseTip;
    this.linkTvNotificationEnableTip = linkTvNotificationEnableTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ReachVsLayoutNoticeEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachVsLayoutNoticeEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params for it; attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.reach_vs_layout_notice_enable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachVsLayoutNoticeEnableBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id it was searching
    // for, so the shared error path below can name it.
    missingId: {
      id = R.id.ivCloseTip;
      AppCompatImageView ivCloseTip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTip == null) {
        break missingId;
      }

      id = R.id.linkTvNotificationEnableTip;
      LinkSpanTextView linkTvNotificationEnableTip = (LinkSpanTextView) ViewBindings.findChildViewById(rootView, id);
      if (linkTvNotificationEnableTip == null) {
        break missingId;
      }

      return new ReachVsLayoutNoticeEnableBinding((LinearLayout) rootView, ivCloseTip,
          linkTvNotificationEnableTip);
    }
    // Reached only through a break; for example, if ivCloseTip is found but
    // linkTvNotificationEnableTip is not, id is R.id.linkTvNotificationEnableTip and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
