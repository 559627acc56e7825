/*
 * Maps the twenty required views of the activity_setting layout onto public fields under a
 * ConstraintLayout root; eleven of them are SettingItemView, and the rest are of nine other
 * classes. Either inflate overload produces the root and calls bind. bind looks up every id
 * beneath the root in a fixed order, stops at the first miss, and only then constructs the
 * binding. Every field therefore refers to a view in the same inflated tree. A layout that drops
 * any of these views makes bind throw instead of returning.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.base.ui.widget.SettingItemView;
import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuSwitch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three ScreenshotShare fields use three classes: AppCompatImageView, AuSwitch and
   * AppCompatTextView. In the layout, each view must be that class or a subclass of it, or its
   * cast in bind fails.
   */
  @NonNull
  public final AppCompatImageView ivScreenshotShare;

  /**
   * The ten SettingItemView fields from layoutAboutUs to layoutVersion are resolved one by one in
   * bind. If any one is missing, binding stops at that row and reports it.
   */
  @NonNull
  public final SettingItemView layoutAboutUs;

  @NonNull
  public final SettingItemView layoutAccountActivity;

  @NonNull
  public final SettingItemView layoutBuildConfig;

  @NonNull
  public final SettingItemView layoutClearCache;

  @NonNull
  public final SettingItemView layoutDebugConfig;

  @NonNull
  public final SettingItemView layoutFeedback;

  @NonNull
  public final SettingItemView layoutLanguage;

  @NonNull
  public final SettingItemView layoutTheme;

  @NonNull
  public final SettingItemView layoutTnc;

  @NonNull
  public final SettingItemView layoutVersion;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final FrameLayout networkSwitchSetting;

  @NonNull
  public final SettingItemView newWebsocketSetting;

  /**
   * A framework android.widget.Switch, unlike sbScreenshotShare, which is an AuSwitch. The layout
   * must declare each with its own class for the casts in bind to pass.
   */
  @NonNull
  public final Switch newWebsocketSwitch;

  @NonNull
  public final AuSwitch sbScreenshotShare;

  /**
   * The lookups in bind search the whole tree below the root. Views placed inside this scroll view
   * are therefore found the same way as direct children of the root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final AppCompatTextView tvScreenshotShare;

  /**
   * Takes the twenty views in the order bind finds them. Swapping two arguments of the same class,
   * such as two SettingItemView rows, would still compile but would store each view in the other's
   * field.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivScreenshotShare, @NonNull SettingItemView layoutAboutUs,
      @NonNull SettingItemView layoutAccountActivity, @NonNull SettingItemView layoutBuildConfig,
      @NonNull SettingItemView layoutClearCache, @NonNull SettingItemView layoutDebugConfig,
      @NonNull SettingItemView layoutFeedback, @NonNull SettingItemView layoutLanguage,
      @NonNull SettingItemView layoutTheme, @NonNull SettingItemView layoutTnc,
      @NonNull SettingItemView layoutVersion, @NonNull HeaderBar mHeaderBar,
      @NonNull FrameLayout networkSwitchSetting, @NonNull SettingItemView newWebsocketSetting,
      @NonNull Switch newWebsocketSwitch, @NonNull AuSwitch sbScreenshotShare,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvDeleteAccount,
      @NonNull TextView tvLogout, @NonNull AppCompatTextView tvScreenshotShare) {
    this.rootView = rootView;
    this.ivScreenshotShare = ivScreenshotShare;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutAccountActivity = layoutAccountActivity;
    this.layoutBuildConfig = layoutBuildConfig;
    this.layoutClearCache = layoutClearCache;
    this.layoutDebugConfig = layoutDebugConfig;
    this.layoutFeedback = layoutFeedback;
    this.layoutLanguage = layoutLanguage;
    this.layoutTheme = layoutTheme;
    this.layoutTnc = layoutTnc;
    this.layoutVersion = layoutVersion;
    this.mHeaderBar = mHeaderBar;
    this.networkSwitchSetting = networkSwitchSetting;
    this.newWebsocketSetting = newWebsocketSetting;
    this.newWebsocketSwitch = newWebsocketSwitch;
    this.sbScreenshotShare = sbScreenshotShare;
    this.scrollView = scrollView;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvLogout = tvLogout;
    this.tvScreenshotShare = tvScreenshotShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built. attachToRoot stays false, so the
    // inflater itself never attaches the root.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // Attaching happens here and needs a non-null parent. When attachToParent is false, the caller
    // must add getRoot() to a container itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top view of an activity_setting tree, because the root itself is cast to
   * ConstraintLayout at the end while the ids are searched beneath it.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.ivScreenshotShare;
      AppCompatImageView ivScreenshotShare = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshotShare == null) {
        break missingId;
      }

      id = R.id.layoutAboutUs;
      SettingItemView layoutAboutUs = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutUs == null) {
        break missingId;
      }

      id = R.id.layoutAccountActivity;
      SettingItemView layoutAccountActivity = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountActivity == null) {
        break missingId;
      }

      id = R.id.layoutBuildConfig;
      SettingItemView layoutBuildConfig = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutBuildConfig == null) {
        break missingId;
      }

      id = R.id.layoutClearCache;
      SettingItemView layoutClearCache = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutClearCache == null) {
        break missingId;
      }

      id = R.id.layoutDebugConfig;
      SettingItemView layoutDebugConfig = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutDebugConfig == null) {
        break missingId;
      }

      id = R.id.layoutFeedback;
      SettingItemView layoutFeedback = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layoutLanguage;
      SettingItemView layoutLanguage = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layoutTheme;
      SettingItemView layoutTheme = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutTheme == null) {
        break missingId;
      }

      id = R.id.layoutTnc;
      SettingItemView layoutTnc = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutTnc == null) {
        break missingId;
      }

      id = R.id.layoutVersion;
      SettingItemView layoutVersion = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutVersion == null) {
        break missingId;
      }

      // The checks run in alphabetical order of field name, and that is also the order of
      // missing-view reports. For example, a layout lacking both layoutTheme and tvLogout reports
      // layoutTheme.
      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.networkSwitchSetting;
      FrameLayout networkSwitchSetting = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (networkSwitchSetting == null) {
        break missingId;
      }

      id = R.id.newWebsocketSetting;
      SettingItemView newWebsocketSetting = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (newWebsocketSetting == null) {
        break missingId;
      }

      id = R.id.newWebsocketSwitch;
      // If two views in the tree share this id, the search returns the first match it meets, and
      // only that view is bound.
      Switch newWebsocketSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (newWebsocketSwitch == null) {
        break missingId;
      }

      id = R.id.sbScreenshotShare;
      AuSwitch sbScreenshotShare = (AuSwitch) ViewBindings.findChildViewById(rootView, id);
      if (sbScreenshotShare == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvDeleteAccount;
      TextView tvDeleteAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvScreenshotShare;
      AppCompatTextView tvScreenshotShare = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScreenshotShare == null) {
        break missingId;
      }

      // The root cast runs only after all twenty lookups have succeeded, so a root of another
      // class fails here with a ClassCastException rather than the missing-view message.
      return new ActivitySettingBinding((ConstraintLayout) rootView, ivScreenshotShare,
          layoutAboutUs, layoutAccountActivity, layoutBuildConfig, layoutClearCache,
          layoutDebugConfig, layoutFeedback, layoutLanguage, layoutTheme, layoutTnc, layoutVersion,
          mHeaderBar, networkSwitchSetting, newWebsocketSetting, newWebsocketSwitch,
          sbScreenshotShare, scrollView, tvDeleteAccount, tvLogout, tvScreenshotShare);
    }
    // getResourceName turns the integer id back into its full resource name. An id that the
    // Resources do not know makes it throw Resources.NotFoundException before the message is
    // built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
