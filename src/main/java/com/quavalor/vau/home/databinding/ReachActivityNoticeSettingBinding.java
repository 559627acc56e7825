/*
 * Holds typed, final references to the notice-setting layout's views so callers never look them up
 * by ID themselves. Either inflate overload builds the tree from
 * R.layout.reach_activity_notice_setting and passes its root to bind. bind resolves all nine
 * children below a ConstraintLayout root or throws on the first one it cannot find. Every field is
 * set once in the private constructor, so a fresh binding is needed for each newly inflated tree.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.base.ui.widget.SwitchButton;
import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachActivityNoticeSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPushNotice;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivWarn;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final SwitchButton sbDisturb;

  @NonNull
  public final AppCompatTextView tvDoNotDisturb;

  @NonNull
  public final AppCompatTextView tvNoticeTime;

  @NonNull
  public final AppCompatTextView tvPushNoticeStatus;

  @NonNull
  public final AppCompatTextView tvPushNoticeTitle;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found.
   */
  private ReachActivityNoticeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPushNotice, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivWarn, @NonNull HeaderBar mHeaderBar,
      @NonNull SwitchButton sbDisturb, @NonNull AppCompatTextView tvDoNotDisturb,
      @NonNull AppCompatTextView tvNoticeTime, @NonNull AppCompatTextView tvPushNoticeStatus,
      @NonNull AppCompatTextView tvPushNoticeTitle) {
    this.rootView = rootView;
    this.clPushNotice = clPushNotice;
    this.ivArrow = ivArrow;
    this.ivWarn = ivWarn;
    this.mHeaderBar = mHeaderBar;
    this.sbDisturb = sbDisturb;
    this.tvDoNotDisturb = tvDoNotDisturb;
    this.tvNoticeTime = tvNoticeTime;
    this.tvPushNoticeStatus = tvPushNoticeStatus;
    this.tvPushNoticeTitle = tvPushNoticeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachActivityNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_* attributes have no container to resolve against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachActivityNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return the
    // parent rather than the layout root, and bind must receive the root; the parent here only
    // supplies layout params.
    View root = inflater.inflate(R.layout.reach_activity_notice_setting, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachActivityNoticeSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that failed; when
    // several views are absent, only the first in this order is reported.
    missingId: {
      id = R.id.clPushNotice;
      ConstraintLayout clPushNotice = ViewBindings.findChildViewById(rootView, id);
      if (clPushNotice == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivWarn;
      AppCompatImageView ivWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.sbDisturb;
      SwitchButton sbDisturb = ViewBindings.findChildViewById(rootView, id);
      if (sbDisturb == null) {
        break missingId;
      }

      id = R.id.tvDoNotDisturb;
      AppCompatTextView tvDoNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (tvDoNotDisturb == null) {
        break missingId;
      }

      id = R.id.tvNoticeTime;
      AppCompatTextView tvNoticeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTime == null) {
        break missingId;
      }

      id = R.id.tvPushNoticeStatus;
      AppCompatTextView tvPushNoticeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPushNoticeStatus == null) {
        break missingId;
      }

      id = R.id.tvPushNoticeTitle;
      AppCompatTextView tvPushNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPushNoticeTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // supplied root is not a ConstraintLayout.
      return new ReachActivityNoticeSettingBinding((ConstraintLayout) rootView, clPushNotice,
          ivArrow, ivWarn, mHeaderBar, sbDisturb, tvDoNotDisturb, tvNoticeTime, tvPushNoticeStatus,
          tvPushNoticeTitle);
    }
    // getResourceName gives the package:type/entry form, so an absent clPushNotice produces a
    // message ending in "id/clPushNotice"; an ID unknown to the resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
