/*
 * Holds typed references to the views of the activity_security layout, so callers can reach them
 * without their own lookups. A caller either inflates the layout through one of the inflate
 * methods or passes an already inflated root to bind. bind looks up each required view by id and
 * builds an instance through the private constructor only if every lookup succeeds. A missing view
 * stops binding with a NullPointerException naming its id, so a built binding never holds a null
 * view reference.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.home.R;
import com.quavalor.vau.home.widget.SettingItemView;
import com.torrovo.ui.component.AuSwitch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so one binding matches exactly one
 * inflated view tree; inflating the layout again needs a new binding.
 */
public final class ActivitySecurityBinding implements ViewBinding {
  /**
   * The outermost view of the layout, taken from the view given to bind; kept private and exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so changing its visibility changes the visibility of every view it
   * references in the layout.
   */
  @NonNull
  public final Group groupAdvertisingAnalytic;

  @NonNull
  public final AppCompatImageView ivInfo;

  /**
   * Held as a plain View, so bind applies no cast to it and accepts any view type under this id.
   */
  @NonNull
  public final View lineAdvertisingAnalytic;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final AuSwitch sbAdvertisingAnalytic;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SettingItemView sv2FA;

  @NonNull
  public final SettingItemView svCardPay;

  @NonNull
  public final SettingItemView svChangeFundsPassword;

  @NonNull
  public final SettingItemView svChangeLoginPassword;

  @NonNull
  public final SettingItemView svDeviceHistory;

  @NonNull
  public final SettingItemView svEmail;

  @NonNull
  public final SettingItemView svFaceVerification;

  @NonNull
  public final SettingItemView svLoginDetails;

  @NonNull
  public final SettingItemView svMobile;

  @NonNull
  public final SettingItemView svPasskey;

  @NonNull
  public final SettingItemView svSafetyLocks;

  @NonNull
  public final AppCompatTextView tvAdvertisingAnalytic;

  @NonNull
  public final AppCompatTextView tvAdvertisingAnalyticTip;

  @NonNull
  public final AppCompatTextView tvSecurityLevel;

  @NonNull
  public final AppCompatTextView tvSecurityTitle;

  /**
   * Private so that bind is the only way to build an instance, and only after each argument has
   * been checked for null; the parameter order must match the call at the end of bind.
   */
  private ActivitySecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupAdvertisingAnalytic, @NonNull AppCompatImageView ivInfo,
      @NonNull View lineAdvertisingAnalytic, @NonNull HeaderBar mHeaderBar,
      @NonNull AuSwitch sbAdvertisingAnalytic, @NonNull NestedScrollView scrollView,
      @NonNull SettingItemView sv2FA, @NonNull SettingItemView svCardPay,
      @NonNull SettingItemView svChangeFundsPassword,
      @NonNull SettingItemView svChangeLoginPassword, @NonNull SettingItemView svDeviceHistory,
      @NonNull SettingItemView svEmail, @NonNull SettingItemView svFaceVerification,
      @NonNull SettingItemView svLoginDetails, @NonNull SettingItemView svMobile,
      @NonNull SettingItemView svPasskey, @NonNull SettingItemView svSafetyLocks,
      @NonNull AppCompatTextView tvAdvertisingAnalytic,
      @NonNull AppCompatTextView tvAdvertisingAnalyticTip,
      @NonNull AppCompatTextView tvSecurityLevel, @NonNull AppCompatTextView tvSecurityTitle) {
    this.rootView = rootView;
    this.groupAdvertisingAnalytic = groupAdvertisingAnalytic;
    this.ivInfo = ivInfo;
    this.lineAdvertisingAnalytic = lineAdvertisingAnalytic;
    this.mHeaderBar = mHeaderBar;
    this.sbAdvertisingAnalytic = sbAdvertisingAnalytic;
    this.scrollView = scrollView;
    this.sv2FA = sv2FA;
    this.svCardPay = svCardPay;
    this.svChangeFundsPassword = svChangeFundsPassword;
    this.svChangeLoginPassword = svChangeLoginPassword;
    this.svDeviceHistory = svDeviceHistory;
    this.svEmail = svEmail;
    this.svFaceVerification = svFaceVerification;
    this.svLoginDetails = svLoginDetails;
    this.svMobile = svMobile;
    this.svPasskey = svPasskey;
    this.svSafetyLocks = svSafetyLocks;
    this.tvAdvertisingAnalytic = tvAdvertisingAnalytic;
    this.tvAdvertisingAnalyticTip = tvAdvertisingAnalyticTip;
    this.tvSecurityLevel = tvSecurityLevel;
    this.tvSecurityTitle = tvSecurityTitle;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes that depend on a parent are not turned
    // into LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so that root is the inflated
    // layout itself rather than the parent; the parent is still passed so that the root gets
    // layout params generated from it.
    View root = inflater.inflate(R.layout.activity_security, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, and the error message at the end reads it.
    int id;
    // Each lookup leaves this labeled block on a null result, which skips the return; reaching the
    // code after the block therefore means a required view was missing. Lookups run in a fixed
    // order, and only the first missing view in that order is reported.
    missingId: {
      id = R.id.groupAdvertisingAnalytic;
      // findChildViewById searches the root's descendants, not the root itself; the cast throws
      // ClassCastException if the view under this id has a different type.
      Group groupAdvertisingAnalytic = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupAdvertisingAnalytic == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      AppCompatImageView ivInfo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.lineAdvertisingAnalytic;
      // No cast is applied, matching the plain View field, so any view type under this id passes.
      View lineAdvertisingAnalytic = ViewBindings.findChildViewById(rootView, id);
      if (lineAdvertisingAnalytic == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.sbAdvertisingAnalytic;
      AuSwitch sbAdvertisingAnalytic = (AuSwitch) ViewBindings.findChildViewById(rootView, id);
      if (sbAdvertisingAnalytic == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sv2FA;
      SettingItemView sv2FA = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (sv2FA == null) {
        break missingId;
      }

      id = R.id.svCardPay;
      SettingItemView svCardPay = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (svCardPay == null) {
        break missingId;
      }

      id = R.id.svChangeFundsPassword;
      SettingItemView svChangeFundsPassword =
          (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (svChangeFundsPassword == null) {
        break missingId;
      }

      id = R.id.svChangeLoginPassword;
      SettingItemView svChangeLoginPassword =
          (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (svChangeLoginPassword == null) {
        break missingId;
      }

      id = R.id.svDeviceHistory;
      SettingItemView svDeviceHistory =
          (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (svDeviceHistory == null) {
        break missingId;
      }

      id = R.id.svEmail;
      SettingItemView svEmail = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (svEmail == null) {
        break missingId;
      }

      id = R.id.svFaceVerification;
      SettingItemView svFaceVerification =
          (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (svFaceVerification == null) {
        break missingId;
      }

      id = R.id.svLoginDetails;
      SettingItemView svLoginDetails =
          (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (svLoginDetails == null) {
        break missingId;
      }

      id = R.id.svMobile;
      SettingItemView svMobile = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (svMobile == null) {
        break missingId;
      }

      id = R.id.svPasskey;
      SettingItemView svPasskey = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (svPasskey == null) {
        break missingId;
      }

      id = R.id.svSafetyLocks;
      SettingItemView svSafetyLocks =
          (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (svSafetyLocks == null) {
        break missingId;
      }

      id = R.id.tvAdvertisingAnalytic;
      AppCompatTextView tvAdvertisingAnalytic =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertisingAnalytic == null) {
        break missingId;
      }

      id = R.id.tvAdvertisingAnalyticTip;
      AppCompatTextView tvAdvertisingAnalyticTip =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertisingAnalyticTip == null) {
        break missingId;
      }

      id = R.id.tvSecurityLevel;
      AppCompatTextView tvSecurityLevel =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityLevel == null) {
        break missingId;
      }

      id = R.id.tvSecurityTitle;
      AppCompatTextView tvSecurityTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null; the cast requires the root
      // passed in to be a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivitySecurityBinding((ConstraintLayout) rootView, groupAdvertisingAnalytic,
          ivInfo, lineAdvertisingAnalytic, mHeaderBar, sbAdvertisingAnalytic, scrollView, sv2FA,
          svCardPay, svChangeFundsPassword, svChangeLoginPassword, svDeviceHistory, svEmail,
          svFaceVerification, svLoginDetails, svMobile, svPasskey, svSafetyLocks,
          tvAdvertisingAnalytic, tvAdvertisingAnalyticTip, tvSecurityLevel, tvSecurityTitle);
    }
    // getResourceName returns the full name in package:type/entry form; for example, if ivInfo
    // were absent, id would still be R.id.ivInfo and the message would end with id/ivInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
