/*
 * Wraps the activity_notice_setting layout, exposing its ConstraintLayout root and nine required
 * children, among them a nested ConstraintLayout, two images, a HeaderBar, a SwitchButton and four
 * AppCompatTextViews. inflate creates the tree and passes it to bind, which looks the children up
 * in a fixed order and builds the binding only if none is missing. Fields are final, so the
 * binding reflects the tree as it was when bound.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.base.ui.widget.SwitchButton;
import com.quavalor.vau.home.R;

public final class ActivityNoticeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child container distinct from rootView; both are ConstraintLayout, so use getRoot() for the
   * outer layout and this field for the inner one.
   */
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
   * Reached only from bind, once all nine children are known to be non-null.
   */
  private ActivityNoticeSettingBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no parent LayoutParams applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent is used only to build LayoutParams.
    View root = inflater.inflate(R.layout.activity_notice_setting, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // The nine lookups stop at the first failure. For example, if ivWarn and sbDisturb are both
    // absent, id is R.id.ivWarn at the break, sbDisturb is never checked, and only ivWarn is
    // reported.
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

      // R.id.mHeaderBar is also used by other layouts' bindings; the search is scoped to this
      // rootView, so a view with the same id elsewhere is never picked up.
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

      // Throws ClassCastException if the root of the passed view is not a ConstraintLayout.
      return new ActivityNoticeSettingBinding((ConstraintLayout) rootView, clPushNotice, ivArrow,
          ivWarn, mHeaderBar, sbDisturb, tvDoNotDisturb, tvNoticeTime, tvPushNoticeStatus,
          tvPushNoticeTitle);
    }
    // The id left by the last break is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
