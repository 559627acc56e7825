/*
 * Holds typed references to the views of the activity_security_code_settings layout, so callers
 * reach each view as a field instead of repeating findViewById calls. Control enters through
 * inflate, which builds the view tree and hands its root to bind. bind looks up each child ID in a
 * fixed order, and either builds an instance through the private constructor or throws naming the
 * first ID it failed to find. Since bind is the only caller of the constructor, every field of a
 * returned instance is non-null and never changes afterwards.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Implements ViewBinding, whose only required method is getRoot; with no public constructor, the
 * static inflate and bind factories are the only way to get an instance.
 */
public final class ActivitySecurityCodeSettingsBinding implements ViewBinding {
  /**
   * The view the layout was inflated or bound from, returned by getRoot; it is the same object as
   * ctlParent.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout ctlLockSetting;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout ctlLockTime;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout ctlNoLock;

  /**
   * Not looked up by ID: bind casts the root itself to ConstraintLayout, so this field and
   * rootView always refer to one object, and it can never be reported as missing.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout ctlParent;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout ctlPartActivityLock;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout ctlStartVfxLock;

  /**
   * The three arrow icons are typed as ImageFilterView, the ConstraintLayout utility image view,
   * while the other icons are plain ImageView; bind expects the matching class at each ID.
   */
  @NonNull
  public final ImageFilterView ifvArrowActivityLock;

  @NonNull
  public final ImageFilterView ifvArrowNoLock;

  @NonNull
  public final ImageFilterView ifvArrowStartVfxLock;

  @NonNull
  public final ImageView ivFingerprintUnlock;

  @NonNull
  public final ImageView ivNoLock;

  @NonNull
  public final ImageView ivPartActivityLock;

  @NonNull
  public final ImageView ivPatternUnlock;

  @NonNull
  public final ImageView ivStartVfxLock;

  @NonNull
  public final ImageView ivTimeSet;

  @NonNull
  public final ImageView ivUnlockTime;

  /**
   * Typed as the included layout's binding, IncludeMainTitleBinding, built in bind from the view
   * found at login_title_view, so callers get that binding object rather than the raw include
   * root.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  /**
   * A ConstraintLayout helper whose position follows the views it references; it is bound like any
   * other required view, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier mBarrier;

  @NonNull
  public final MaterialCheckBox mcbFingerprintUnlock;

  @NonNull
  public final MaterialCheckBox mcbNoLock;

  @NonNull
  public final MaterialCheckBox mcbPartActivityLock;

  @NonNull
  public final MaterialCheckBox mcbPatternUnlock;

  @NonNull
  public final MaterialCheckBox mcbStartVfxLock;

  @NonNull
  public final TextView tvChangePattern;

  @NonNull
  public final TextView tvFingerprintUnlock;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLockSettingInfo;

  @NonNull
  public final TextView tvLockTime;

  @NonNull
  public final TextView tvNoLock;

  @NonNull
  public final TextView tvPartActivityLock;

  @NonNull
  public final TextView tvPatternUnlock;

  @NonNull
  public final TextView tvSecurityInfo;

  @NonNull
  public final TextView tvStartVfxLock;

  /**
   * view1 to view4 are typed as plain View, so only View methods are available on them without a
   * cast; bind still requires all four to exist.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Private, so bind is the only way to create an instance; it only stores its arguments, and the
   * call in bind must follow this parameter order exactly, because many neighbouring parameters
   * share a type and a swap would still compile.
   */
  private ActivitySecurityCodeSettingsBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout ctlLockSetting,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout ctlLockTime,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout ctlNoLock,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout ctlParent,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout ctlPartActivityLock,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout ctlStartVfxLock,
      @NonNull ImageFilterView ifvArrowActivityLock, @NonNull ImageFilterView ifvArrowNoLock,
      @NonNull ImageFilterView ifvArrowStartVfxLock, @NonNull ImageView ivFingerprintUnlock,
      @NonNull ImageView ivNoLock, @NonNull ImageView ivPartActivityLock,
      @NonNull ImageView ivPatternUnlock, @NonNull ImageView ivStartVfxLock,
      @NonNull ImageView ivTimeSet, @NonNull ImageView ivUnlockTime,
      @NonNull IncludeMainTitleBinding loginTitleView, @NonNull Barrier mBarrier,
      @NonNull MaterialCheckBox mcbFingerprintUnlock, @NonNull MaterialCheckBox mcbNoLock,
      @NonNull MaterialCheckBox mcbPartActivityLock, @NonNull MaterialCheckBox mcbPatternUnlock,
      @NonNull MaterialCheckBox mcbStartVfxLock, @NonNull TextView tvChangePattern,
      @NonNull TextView tvFingerprintUnlock, @NonNull TextView tvInfo,
      @NonNull TextView tvLockSettingInfo, @NonNull TextView tvLockTime, @NonNull TextView tvNoLock,
      @NonNull TextView tvPartActivityLock, @NonNull TextView tvPatternUnlock,
      @NonNull TextView tvSecurityInfo, @NonNull TextView tvStartVfxLock, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.ctlLockSetting = ctlLockSetting;
    this.ctlLockTime = ctlLockTime;
    this.ctlNoLock = ctlNoLock;
    this.ctlParent = ctlParent;
    this.ctlPartActivityLock = ctlPartActivityLock;
    this.ctlStartVfxLock = ctlStartVfxLock;
    this.ifvArrowActivityLock = ifvArrowActivityLock;
    this.ifvArrowNoLock = ifvArrowNoLock;
    this.ifvArrowStartVfxLock = ifvArrowStartVfxLock;
    this.ivFingerprintUnlock = ivFingerprintUnlock;
    this.ivNoLock = ivNoLock;
    this.ivPartActivityLock = ivPartActivityLock;
    this.ivPatternUnlock = ivPatternUnlock;
    this.ivStartVfxLock = ivStartVfxLock;
    this.ivTimeSet = ivTimeSet;
    this.ivUnlockTime = ivUnlockTime;
    this.loginTitleView = loginTitleView;
    this.mBarrier = mBarrier;
    this.mcbFingerprintUnlock = mcbFingerprintUnlock;
    this.mcbNoLock = mcbNoLock;
    this.mcbPartActivityLock = mcbPartActivityLock;
    this.mcbPatternUnlock = mcbPatternUnlock;
    this.mcbStartVfxLock = mcbStartVfxLock;
    this.tvChangePattern = tvChangePattern;
    this.tvFingerprintUnlock = tvFingerprintUnlock;
    this.tvInfo = tvInfo;
    this.tvLockSettingInfo = tvLockSettingInfo;
    this.tvLockTime = tvLockTime;
    this.tvNoLock = tvNoLock;
    this.tvPartActivityLock = tvPartActivityLock;
    this.tvPatternUnlock = tvPatternUnlock;
    this.tvSecurityInfo = tvSecurityInfo;
    this.tvStartVfxLock = tvStartVfxLock;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  /**
   * The covariant return type narrows the interface's View to ConstraintLayout, so callers need no
   * cast to use layout-specific methods.
   */
  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching; with a null parent the inflater does
   * not turn the root element's layout_ attributes into layout params.
   */
  @NonNull
  public static ActivitySecurityCodeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; parent may be null only while attachToParent is false,
   * because attaching calls parent.addView, and a null parent there throws NullPointerException.
   */
  @NonNull
  public static ActivitySecurityCodeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to build the root's layout params and
    // returns the inflated root, not parent; the attach step is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.activity_security_code_settings, parent, false);
    // Appends the root as the last child of parent before bind runs, so if bind then throws, the
    // view stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree; each lookup must succeed, or the call throws
   * NullPointerException and no instance is returned.
   */
  @NonNull
  public static ActivitySecurityCodeSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // id is reassigned right before each lookup, so after a break it holds the ID whose lookup
    // returned null; the block can only be left through a break or the return at its end.
    missingId: {
      id = R.id.ctl_LockSetting;
      // findChildViewById is generic, so the cast to ConstraintLayout happens at this assignment;
      // a view of another class under this ID throws ClassCastException here instead of reaching
      // the missing-view message.
      ConstraintLayout ctlLockSetting = ViewBindings.findChildViewById(rootView, id);
      if (ctlLockSetting == null) {
        break missingId;
      }

      id = R.id.ctl_LockTime;
      ConstraintLayout ctlLockTime = ViewBindings.findChildViewById(rootView, id);
      if (ctlLockTime == null) {
        break missingId;
      }

      id = R.id.ctlNoLock;
      ConstraintLayout ctlNoLock = ViewBindings.findChildViewById(rootView, id);
      if (ctlNoLock == null) {
        break missingId;
      }

      // The root is used directly, so id is not updated and this step can never break; the
      // unchecked cast throws ClassCastException when the layout's root is not a ConstraintLayout.
      ConstraintLayout ctlParent = (ConstraintLayout) rootView;

      id = R.id.ctlPartActivityLock;
      ConstraintLayout ctlPartActivityLock = ViewBindings.findChildViewById(rootView, id);
      if (ctlPartActivityLock == null) {
        break missingId;
      }

      id = R.id.ctlStartVfxLock;
      ConstraintLayout ctlStartVfxLock = ViewBindings.findChildViewById(rootView, id);
      if (ctlStartVfxLock == null) {
        break missingId;
      }

      id = R.id.ifvArrowActivityLock;
      ImageFilterView ifvArrowActivityLock = ViewBindings.findChildViewById(rootView, id);
      if (ifvArrowActivityLock == null) {
        break missingId;
      }

      id = R.id.ifvArrowNoLock;
      ImageFilterView ifvArrowNoLock = ViewBindings.findChildViewById(rootView, id);
      if (ifvArrowNoLock == null) {
        break missingId;
      }

      id = R.id.ifvArrowStartVfxLock;
      ImageFilterView ifvArrowStartVfxLock = ViewBindings.findChildViewById(rootView, id);
      if (ifvArrowStartVfxLock == null) {
        break missingId;
      }

      id = R.id.ivFingerprintUnlock;
      ImageView ivFingerprintUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerprintUnlock == null) {
        break missingId;
      }

      id = R.id.ivNoLock;
      ImageView ivNoLock = ViewBindings.findChildViewById(rootView, id);
      if (ivNoLock == null) {
        break missingId;
      }

      id = R.id.ivPartActivityLock;
      ImageView ivPartActivityLock = ViewBindings.findChildViewById(rootView, id);
      if (ivPartActivityLock == null) {
        break missingId;
      }

      id = R.id.ivPatternUnlock;
      ImageView ivPatternUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivPatternUnlock == null) {
        break missingId;
      }

      id = R.id.ivStartVfxLock;
      ImageView ivStartVfxLock = ViewBindings.findChildViewById(rootView, id);
      if (ivStartVfxLock == null) {
        break missingId;
      }

      id = R.id.ivTimeSet;
      ImageView ivTimeSet = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeSet == null) {
        break missingId;
      }

      id = R.id.ivUnlockTime;
      ImageView ivUnlockTime = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlockTime == null) {
        break missingId;
      }

      // The include is first found as a plain View by its include ID and checked for null like the
      // other views.
      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // Runs before id moves on to the next lookup, so any exception thrown by the included
      // binding's bind leaves this method directly rather than through the missing-view path.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.mBarrier;
      Barrier mBarrier = ViewBindings.findChildViewById(rootView, id);
      if (mBarrier == null) {
        break missingId;
      }

      id = R.id.mcbFingerprintUnlock;
      MaterialCheckBox mcbFingerprintUnlock = ViewBindings.findChildViewById(rootView, id);
      if (mcbFingerprintUnlock == null) {
        break missingId;
      }

      id = R.id.mcbNoLock;
      MaterialCheckBox mcbNoLock = ViewBindings.findChildViewById(rootView, id);
      if (mcbNoLock == null) {
        break missingId;
      }

      id = R.id.mcbPartActivityLock;
      MaterialCheckBox mcbPartActivityLock = ViewBindings.findChildViewById(rootView, id);
      if (mcbPartActivityLock == null) {
        break missingId;
      }

      id = R.id.mcbPatternUnlock;
      MaterialCheckBox mcbPatternUnlock = ViewBindings.findChildViewById(rootView, id);
      if (mcbPatternUnlock == null) {
        break missingId;
      }

      id = R.id.mcbStartVfxLock;
      MaterialCheckBox mcbStartVfxLock = ViewBindings.findChildViewById(rootView, id);
      if (mcbStartVfxLock == null) {
        break missingId;
      }

      id = R.id.tvChangePattern;
      TextView tvChangePattern = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePattern == null) {
        break missingId;
      }

      id = R.id.tvFingerprintUnlock;
      TextView tvFingerprintUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvFingerprintUnlock == null) {
        break missingId;
      }

      // Lookups run top to bottom and stop at the first null, so only one gap is reported: if both
      // tvInfo and view2 are absent, bind stops here at tvInfo and view2 is never checked.
      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvLockSettingInfo;
      TextView tvLockSettingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLockSettingInfo == null) {
        break missingId;
      }

      id = R.id.tvLockTime;
      TextView tvLockTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLockTime == null) {
        break missingId;
      }

      id = R.id.tvNoLock;
      TextView tvNoLock = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLock == null) {
        break missingId;
      }

      id = R.id.tvPartActivityLock;
      TextView tvPartActivityLock = ViewBindings.findChildViewById(rootView, id);
      if (tvPartActivityLock == null) {
        break missingId;
      }

      id = R.id.tvPatternUnlock;
      TextView tvPatternUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvPatternUnlock == null) {
        break missingId;
      }

      id = R.id.tvSecurityInfo;
      TextView tvSecurityInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityInfo == null) {
        break missingId;
      }

      id = R.id.tvStartVfxLock;
      TextView tvStartVfxLock = ViewBindings.findChildViewById(rootView, id);
      if (tvStartVfxLock == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // ctlParent, the cast root, is passed twice, as rootView and as the ctlParent field; the
      // remaining arguments follow the constructor's parameter order, one lookup result each.
      return new ActivitySecurityCodeSettingsBinding(ctlParent, ctlLockSetting, ctlLockTime,
          ctlNoLock, ctlParent, ctlPartActivityLock, ctlStartVfxLock, ifvArrowActivityLock,
          ifvArrowNoLock, ifvArrowStartVfxLock, ivFingerprintUnlock, ivNoLock, ivPartActivityLock,
          ivPatternUnlock, ivStartVfxLock, ivTimeSet, ivUnlockTime, binding_loginTitleView, mBarrier,
          mcbFingerprintUnlock, mcbNoLock, mcbPartActivityLock, mcbPatternUnlock, mcbStartVfxLock,
          tvChangePattern, tvFingerprintUnlock, tvInfo, tvLockSettingInfo, tvLockTime, tvNoLock,
          tvPartActivityLock, tvPatternUnlock, tvSecurityInfo, tvStartVfxLock, view1, view2, view3,
          view4);
    }
    // getResourceName yields "package:type/entry". For example, a missing tvInfo gives "Missing
    // required view with ID: cn.com.torrovo:id/tvInfo".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of inflate and bind never receive a partly
    // bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
