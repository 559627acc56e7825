/*
 * Holds typed references to the thirty child views of the activity_security_code_settings layout
 * plus its ConstraintLayout root. An instance comes only from bind, either called directly on a
 * view tree that is already inflated or reached through inflate, which inflates the layout and
 * passes the root on. bind looks up each child by id in a fixed order and casts it to the field's
 * type. Only when all thirty are found does it call the private constructor. The first lookup that
 * returns null ends the search and becomes a NullPointerException that names the missing view's
 * resource.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.base.ui.widget.SwitchButton;
import com.quavalor.vau.base.ui.widget.system.ScaleImageView;
import com.quavalor.vau.home.R;
import com.quavalor.vau.home.widget.SettingItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySecurityCodeSettingsBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot. bind casts the view it was given
   * to ConstraintLayout, so the layout must keep a ConstraintLayout at its root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so toggling it shows or hides those views together.
   */
  @NonNull
  public final Group groupFingerprint;

  @NonNull
  public final Group groupPattern;

  @NonNull
  public final AppCompatImageView ifvArrowActivityLock;

  @NonNull
  public final AppCompatImageView ifvArrowNoLock;

  @NonNull
  public final AppCompatImageView ifvArrowStartVfxLock;

  @NonNull
  public final ScaleImageView ivNoLock;

  @NonNull
  public final ScaleImageView ivPartActivityLock;

  @NonNull
  public final ScaleImageView ivStartVfxLock;

  @NonNull
  public final SettingItemView layoutChangePattern;

  @NonNull
  public final SettingItemView layoutLockTime;

  @NonNull
  public final View lineFingerprintUnlock;

  @NonNull
  public final View linePatternUnlock;

  /**
   * A ConstraintLayout Barrier takes its position from the outermost edge of the views it
   * references, so views constrained to it move when those views change size.
   */
  @NonNull
  public final Barrier mBarrier;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final MaterialCheckBox mcbNoLock;

  @NonNull
  public final MaterialCheckBox mcbPartActivityLock;

  @NonNull
  public final MaterialCheckBox mcbStartVfxLock;

  @NonNull
  public final SwitchButton sbFingerprintUnlock;

  @NonNull
  public final SwitchButton sbPatternUnlock;

  @NonNull
  public final AppCompatTextView tvFingerprintUnlock;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvLockSettingInfo;

  @NonNull
  public final AppCompatTextView tvNoLock;

  @NonNull
  public final AppCompatTextView tvPartActivityLock;

  @NonNull
  public final AppCompatTextView tvPatternUnlock;

  @NonNull
  public final AppCompatTextView tvSecurityInfo;

  @NonNull
  public final AppCompatTextView tvStartVfxLock;

  @NonNull
  public final View viewNoLock;

  @NonNull
  public final View viewPartActivity;

  @NonNull
  public final View viewStartVfxLock;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded, which keeps each
   * field non-null for the binding's life. Eight arguments are AppCompatTextView and several other
   * types repeat. Swapping two same-typed arguments here or in bind's call still compiles but
   * wires a field to the wrong view, so keep both lists in field order.
   */
  private ActivitySecurityCodeSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupFingerprint, @NonNull Group groupPattern,
      @NonNull AppCompatImageView ifvArrowActivityLock, @NonNull AppCompatImageView ifvArrowNoLock,
      @NonNull AppCompatImageView ifvArrowStartVfxLock, @NonNull ScaleImageView ivNoLock,
      @NonNull ScaleImageView ivPartActivityLock, @NonNull ScaleImageView ivStartVfxLock,
      @NonNull SettingItemView layoutChangePattern, @NonNull SettingItemView layoutLockTime,
      @NonNull View lineFingerprintUnlock, @NonNull View linePatternUnlock, @NonNull Barrier mBarrier,
      @NonNull HeaderBar mHeaderBar, @NonNull MaterialCheckBox mcbNoLock,
      @NonNull MaterialCheckBox mcbPartActivityLock, @NonNull MaterialCheckBox mcbStartVfxLock,
      @NonNull SwitchButton sbFingerprintUnlock, @NonNull SwitchButton sbPatternUnlock,
      @NonNull AppCompatTextView tvFingerprintUnlock, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvLockSettingInfo, @NonNull AppCompatTextView tvNoLock,
      @NonNull AppCompatTextView tvPartActivityLock, @NonNull AppCompatTextView tvPatternUnlock,
      @NonNull AppCompatTextView tvSecurityInfo, @NonNull AppCompatTextView tvStartVfxLock,
      @NonNull View viewNoLock, @NonNull View viewPartActivity, @NonNull View viewStartVfxLock) {
    this.rootView = rootView;
    this.groupFingerprint = groupFingerprint;
    this.groupPattern = groupPattern;
    this.ifvArrowActivityLock = ifvArrowActivityLock;
    this.ifvArrowNoLock = ifvArrowNoLock;
    this.ifvArrowStartVfxLock = ifvArrowStartVfxLock;
    this.ivNoLock = ivNoLock;
    this.ivPartActivityLock = ivPartActivityLock;
    this.ivStartVfxLock = ivStartVfxLock;
    this.layoutChangePattern = layoutChangePattern;
    this.layoutLockTime = layoutLockTime;
    this.lineFingerprintUnlock = lineFingerprintUnlock;
    this.linePatternUnlock = linePatternUnlock;
    this.mBarrier = mBarrier;
    this.mHeaderBar = mHeaderBar;
    this.mcbNoLock = mcbNoLock;
    this.mcbPartActivityLock = mcbPartActivityLock;
    this.mcbStartVfxLock = mcbStartVfxLock;
    this.sbFingerprintUnlock = sbFingerprintUnlock;
    this.sbPatternUnlock = sbPatternUnlock;
    this.tvFingerprintUnlock = tvFingerprintUnlock;
    this.tvInfo = tvInfo;
    this.tvLockSettingInfo = tvLockSettingInfo;
    this.tvNoLock = tvNoLock;
    this.tvPartActivityLock = tvPartActivityLock;
    this.tvPatternUnlock = tvPatternUnlock;
    this.tvSecurityInfo = tvSecurityInfo;
    this.tvStartVfxLock = tvStartVfxLock;
    this.viewNoLock = viewNoLock;
    this.viewPartActivity = viewPartActivity;
    this.viewStartVfxLock = viewStartVfxLock;
  }

  /**
   * Returns the same ConstraintLayout reference that bind received; this is the view to place in a
   * window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ActivitySecurityCodeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityCodeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root.
    // attachToParent is false here because inflating with true would return the parent instead of
    // the layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_security_code_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated tree of this layout, whether it came from inflate or from elsewhere. Each
   * child is searched for beneath rootView by id. A view that is found but has another class fails
   * its cast with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ActivitySecurityCodeSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Every failed lookup breaks out of this labeled block. That skips the return below and falls
    // through to the throw, with id still holding the failed lookup's id.
    missingId: {
      id = R.id.groupFingerprint;
      // findChildViewById returns null rather than throwing when no view has the id, and that null
      // is what triggers the break.
      Group groupFingerprint = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupFingerprint == null) {
        break missingId;
      }

      id = R.id.groupPattern;
      Group groupPattern = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupPattern == null) {
        break missingId;
      }

      id = R.id.ifvArrowActivityLock;
      AppCompatImageView ifvArrowActivityLock = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ifvArrowActivityLock == null) {
        break missingId;
      }

      id = R.id.ifvArrowNoLock;
      AppCompatImageView ifvArrowNoLock = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ifvArrowNoLock == null) {
        break missingId;
      }

      id = R.id.ifvArrowStartVfxLock;
      AppCompatImageView ifvArrowStartVfxLock = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ifvArrowStartVfxLock == null) {
        break missingId;
      }

      id = R.id.ivNoLock;
      ScaleImageView ivNoLock = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoLock == null) {
        break missingId;
      }

      id = R.id.ivPartActivityLock;
      ScaleImageView ivPartActivityLock = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPartActivityLock == null) {
        break missingId;
      }

      id = R.id.ivStartVfxLock;
      ScaleImageView ivStartVfxLock = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStartVfxLock == null) {
        break missingId;
      }

      id = R.id.layoutChangePattern;
      SettingItemView layoutChangePattern = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutChangePattern == null) {
        break missingId;
      }

      // For example, if the layout lacks layoutLockTime, the nine lookups above succeed, id is
      // left as R.id.layoutLockTime, and the error names that view. Any later views that are also
      // missing go unreported.
      id = R.id.layoutLockTime;
      SettingItemView layoutLockTime = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutLockTime == null) {
        break missingId;
      }

      id = R.id.lineFingerprintUnlock;
      View lineFingerprintUnlock = ViewBindings.findChildViewById(rootView, id);
      if (lineFingerprintUnlock == null) {
        break missingId;
      }

      id = R.id.linePatternUnlock;
      View linePatternUnlock = ViewBindings.findChildViewById(rootView, id);
      if (linePatternUnlock == null) {
        break missingId;
      }

      id = R.id.mBarrier;
      Barrier mBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (mBarrier == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mcbNoLock;
      MaterialCheckBox mcbNoLock = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (mcbNoLock == null) {
        break missingId;
      }

      id = R.id.mcbPartActivityLock;
      MaterialCheckBox mcbPartActivityLock = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (mcbPartActivityLock == null) {
        break missingId;
      }

      id = R.id.mcbStartVfxLock;
      MaterialCheckBox mcbStartVfxLock = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (mcbStartVfxLock == null) {
        break missingId;
      }

      id = R.id.sbFingerprintUnlock;
      SwitchButton sbFingerprintUnlock = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (sbFingerprintUnlock == null) {
        break missingId;
      }

      id = R.id.sbPatternUnlock;
      SwitchButton sbPatternUnlock = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (sbPatternUnlock == null) {
        break missingId;
      }

      id = R.id.tvFingerprintUnlock;
      AppCompatTextView tvFingerprintUnlock = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFingerprintUnlock == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvLockSettingInfo;
      AppCompatTextView tvLockSettingInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLockSettingInfo == null) {
        break missingId;
      }

      id = R.id.tvNoLock;
      AppCompatTextView tvNoLock = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoLock == null) {
        break missingId;
      }

      id = R.id.tvPartActivityLock;
      AppCompatTextView tvPartActivityLock = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPartActivityLock == null) {
        break missingId;
      }

      id = R.id.tvPatternUnlock;
      AppCompatTextView tvPatternUnlock = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPatternUnlock == null) {
        break missingId;
      }

      id = R.id.tvSecurityInfo;
      AppCompatTextView tvSecurityInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityInfo == null) {
        break missingId;
      }

      id = R.id.tvStartVfxLock;
      AppCompatTextView tvStartVfxLock = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartVfxLock == null) {
        break missingId;
      }

      id = R.id.viewNoLock;
      View viewNoLock = ViewBindings.findChildViewById(rootView, id);
      if (viewNoLock == null) {
        break missingId;
      }

      id = R.id.viewPartActivity;
      View viewPartActivity = ViewBindings.findChildViewById(rootView, id);
      if (viewPartActivity == null) {
        break missingId;
      }

      id = R.id.viewStartVfxLock;
      View viewStartVfxLock = ViewBindings.findChildViewById(rootView, id);
      if (viewStartVfxLock == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null. The root cast runs last, so a root
      // that is not a ConstraintLayout fails with ClassCastException only after every child has
      // been found.
      return new ActivitySecurityCodeSettingsBinding((ConstraintLayout) rootView, groupFingerprint,
          groupPattern, ifvArrowActivityLock, ifvArrowNoLock, ifvArrowStartVfxLock, ivNoLock,
          ivPartActivityLock, ivStartVfxLock, layoutChangePattern, layoutLockTime,
          lineFingerprintUnlock, linePatternUnlock, mBarrier, mHeaderBar, mcbNoLock,
          mcbPartActivityLock, mcbStartVfxLock, sbFingerprintUnlock, sbPatternUnlock,
          tvFingerprintUnlock, tvInfo, tvLockSettingInfo, tvNoLock, tvPartActivityLock,
          tvPatternUnlock, tvSecurityInfo, tvStartVfxLock, viewNoLock, viewPartActivity,
          viewStartVfxLock);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a layout missing a view must catch NullPointerException, since
    // nothing is returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
