/*
 * Holds typed references to the views of the activity_debug_config layout, so callers reach its
 * header bar, setting rows, switches, groups and labels without looking each one up again. Either
 * inflate overload builds the view tree and passes its root to bind. bind can also be called
 * directly on a tree that is already inflated. It resolves the twenty-five child views by id, one
 * after another in a fixed order, and only then calls the private constructor. A returned object
 * therefore has every field filled. If an id is missing, bind throws and names the first id it
 * failed to find.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.base.ui.widget.SwitchButton;
import com.quavalor.vau.home.R;
import com.quavalor.vau.home.widget.SettingItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so that code written against that interface can get the outermost view of
 * any binding through getRoot.
 */
public final class ActivityDebugConfigBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to every view it references,
   * as one unit. Which views it references comes from the layout's attributes, not from this
   * class.
   */
  @NonNull
  public final Group groupSwitchDomain;

  @NonNull
  public final Group groupSwitchUseOfflineWeb;

  /**
   * Like every public field here, each SettingItemView below is looked up by the id that has the
   * same name. It is non-null once bind has returned.
   */
  @NonNull
  public final SettingItemView layoutCustomInput;

  @NonNull
  public final SettingItemView layoutJumpH5;

  @NonNull
  public final SettingItemView layoutMockPush;

  @NonNull
  public final SettingItemView layoutSwitchFuturesLine;

  @NonNull
  public final SettingItemView layoutSwitchH5Line;

  @NonNull
  public final SettingItemView layoutSwitchNoTradeLine;

  @NonNull
  public final SettingItemView layoutSwitchOfflineDownload;

  @NonNull
  public final SettingItemView layoutSwitchOnlineApi;

  @NonNull
  public final SettingItemView layoutSwitchStTradeLine;

  @NonNull
  public final SettingItemView layoutSwitchTestApi;

  @NonNull
  public final SettingItemView layoutSwitchTrade2Line;

  @NonNull
  public final SettingItemView layoutSwitchTradeLine;

  @NonNull
  public final SettingItemView layoutSwitchUATApi;

  @NonNull
  public final SettingItemView layoutSwitchWalletLine;

  @NonNull
  public final SettingItemView layoutSwitchWs2Line;

  /**
   * Declared as plain View, so bind stores whatever view carries this id without a cast, unlike
   * the typed fields.
   */
  @NonNull
  public final View lineSwitchDomain;

  @NonNull
  public final View lineSwitchUseOfflineWeb;

  /**
   * Cast to HeaderBar in bind. If a view of another type carries this id, bind fails with
   * ClassCastException rather than with its missing-view message.
   */
  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final SwitchButton sbSwitchDomain;

  @NonNull
  public final SwitchButton sbSwitchUseOfflineWeb;

  /**
   * A scroll container found by id below the root. It is not the root itself, which stays in
   * rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvSwitchDomain;

  @NonNull
  public final AppCompatTextView tvSwitchUseOfflineWeb;

  /**
   * Private, so bind is the only way to build an instance. It only stores the references it is
   * given and relies on bind having checked each one for null.
   */
  private ActivityDebugConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupSwitchDomain, @NonNull Group groupSwitchUseOfflineWeb,
      @NonNull SettingItemView layoutCustomInput, @NonNull SettingItemView layoutJumpH5,
      @NonNull SettingItemView layoutMockPush, @NonNull SettingItemView layoutSwitchFuturesLine,
      @NonNull SettingItemView layoutSwitchH5Line, @NonNull SettingItemView layoutSwitchNoTradeLine,
      @NonNull SettingItemView layoutSwitchOfflineDownload,
      @NonNull SettingItemView layoutSwitchOnlineApi,
      @NonNull SettingItemView layoutSwitchStTradeLine,
      @NonNull SettingItemView layoutSwitchTestApi,
      @NonNull SettingItemView layoutSwitchTrade2Line,
      @NonNull SettingItemView layoutSwitchTradeLine, @NonNull SettingItemView layoutSwitchUATApi,
      @NonNull SettingItemView layoutSwitchWalletLine, @NonNull SettingItemView layoutSwitchWs2Line,
      @NonNull View lineSwitchDomain, @NonNull View lineSwitchUseOfflineWeb,
      @NonNull HeaderBar mHeaderBar, @NonNull SwitchButton sbSwitchDomain,
      @NonNull SwitchButton sbSwitchUseOfflineWeb, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView tvSwitchDomain,
      @NonNull AppCompatTextView tvSwitchUseOfflineWeb) {
    this.rootView = rootView;
    this.groupSwitchDomain = groupSwitchDomain;
    this.groupSwitchUseOfflineWeb = groupSwitchUseOfflineWeb;
    this.layoutCustomInput = layoutCustomInput;
    this.layoutJumpH5 = layoutJumpH5;
    this.layoutMockPush = layoutMockPush;
    this.layoutSwitchFuturesLine = layoutSwitchFuturesLine;
    this.layoutSwitchH5Line = layoutSwitchH5Line;
    this.layoutSwitchNoTradeLine = layoutSwitchNoTradeLine;
    this.layoutSwitchOfflineDownload = layoutSwitchOfflineDownload;
    this.layoutSwitchOnlineApi = layoutSwitchOnlineApi;
    this.layoutSwitchStTradeLine = layoutSwitchStTradeLine;
    this.layoutSwitchTestApi = layoutSwitchTestApi;
    this.layoutSwitchTrade2Line = layoutSwitchTrade2Line;
    this.layoutSwitchTradeLine = layoutSwitchTradeLine;
    this.layoutSwitchUATApi = layoutSwitchUATApi;
    this.layoutSwitchWalletLine = layoutSwitchWalletLine;
    this.layoutSwitchWs2Line = layoutSwitchWs2Line;
    this.lineSwitchDomain = lineSwitchDomain;
    this.lineSwitchUseOfflineWeb = lineSwitchUseOfflineWeb;
    this.mHeaderBar = mHeaderBar;
    this.sbSwitchDomain = sbSwitchDomain;
    this.sbSwitchUseOfflineWeb = sbSwitchUseOfflineWeb;
    this.scrollView = scrollView;
    this.tvSwitchDomain = tvSwitchDomain;
    this.tvSwitchUseOfflineWeb = tvSwitchUseOfflineWeb;
  }

  /**
   * Returns the very ConstraintLayout that bind received. The narrower return type saves callers a
   * cast from the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout params from a container and is
   * attached nowhere, so the caller must place it, for example as an activity's content.
   */
  @NonNull
  public static ActivityDebugConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With a null parent and true,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityDebugConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot, so inflate returns the layout's own root rather than
    // parent. A non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_debug_config, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating keeps root pointing at the inflated view in both cases.
      parent.addView(root);
    }
    // bind runs after any attach. A missing id still throws even though the view may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any inflated tree whose ids match this layout. The lookups run in a fixed order, and
   * the first one that returns null leaves the missingId block.
   */
  @NonNull
  public static ActivityDebugConfigBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // A labeled block used as an early exit. Reaching its end means every view was found and the
    // method returns. A break skips that return and falls to the exception below.
    missingId: {
      id = R.id.groupSwitchDomain;
      // If a view with this id exists but has another type, the cast throws ClassCastException,
      // not the missing-view error.
      Group groupSwitchDomain = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupSwitchDomain == null) {
        break missingId;
      }

      id = R.id.groupSwitchUseOfflineWeb;
      Group groupSwitchUseOfflineWeb = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupSwitchUseOfflineWeb == null) {
        break missingId;
      }

      id = R.id.layoutCustomInput;
      SettingItemView layoutCustomInput = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomInput == null) {
        break missingId;
      }

      id = R.id.layoutJumpH5;
      SettingItemView layoutJumpH5 = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutJumpH5 == null) {
        break missingId;
      }

      id = R.id.layoutMockPush;
      SettingItemView layoutMockPush = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutMockPush == null) {
        break missingId;
      }

      id = R.id.layoutSwitchFuturesLine;
      SettingItemView layoutSwitchFuturesLine = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchFuturesLine == null) {
        break missingId;
      }

      id = R.id.layoutSwitchH5Line;
      SettingItemView layoutSwitchH5Line = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchH5Line == null) {
        break missingId;
      }

      id = R.id.layoutSwitchNoTradeLine;
      SettingItemView layoutSwitchNoTradeLine = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchNoTradeLine == null) {
        break missingId;
      }

      id = R.id.layoutSwitchOfflineDownload;
      SettingItemView layoutSwitchOfflineDownload = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchOfflineDownload == null) {
        break missingId;
      }

      id = R.id.layoutSwitchOnlineApi;
      SettingItemView layoutSwitchOnlineApi = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchOnlineApi == null) {
        break missingId;
      }

      id = R.id.layoutSwitchStTradeLine;
      SettingItemView layoutSwitchStTradeLine = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchStTradeLine == null) {
        break missingId;
      }

      id = R.id.layoutSwitchTestApi;
      SettingItemView layoutSwitchTestApi = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchTestApi == null) {
        break missingId;
      }

      id = R.id.layoutSwitchTrade2Line;
      SettingItemView layoutSwitchTrade2Line = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchTrade2Line == null) {
        break missingId;
      }

      id = R.id.layoutSwitchTradeLine;
      SettingItemView layoutSwitchTradeLine = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchTradeLine == null) {
        break missingId;
      }

      id = R.id.layoutSwitchUATApi;
      SettingItemView layoutSwitchUATApi = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchUATApi == null) {
        break missingId;
      }

      id = R.id.layoutSwitchWalletLine;
      SettingItemView layoutSwitchWalletLine = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchWalletLine == null) {
        break missingId;
      }

      id = R.id.layoutSwitchWs2Line;
      SettingItemView layoutSwitchWs2Line = (SettingItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchWs2Line == null) {
        break missingId;
      }

      id = R.id.lineSwitchDomain;
      // No cast is needed because the field type is plain View.
      View lineSwitchDomain = ViewBindings.findChildViewById(rootView, id);
      if (lineSwitchDomain == null) {
        break missingId;
      }

      id = R.id.lineSwitchUseOfflineWeb;
      View lineSwitchUseOfflineWeb = ViewBindings.findChildViewById(rootView, id);
      if (lineSwitchUseOfflineWeb == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.sbSwitchDomain;
      SwitchButton sbSwitchDomain = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (sbSwitchDomain == null) {
        break missingId;
      }

      id = R.id.sbSwitchUseOfflineWeb;
      SwitchButton sbSwitchUseOfflineWeb = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (sbSwitchUseOfflineWeb == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvSwitchDomain;
      AppCompatTextView tvSwitchDomain = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchDomain == null) {
        break missingId;
      }

      id = R.id.tvSwitchUseOfflineWeb;
      AppCompatTextView tvSwitchUseOfflineWeb = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchUseOfflineWeb == null) {
        break missingId;
      }

      // The root is cast only after all twenty-five lookups succeed. A tree whose root is not a
      // ConstraintLayout therefore fails here with ClassCastException, not with the missing-id
      // message.
      return new ActivityDebugConfigBinding((ConstraintLayout) rootView, groupSwitchDomain,
          groupSwitchUseOfflineWeb, layoutCustomInput, layoutJumpH5, layoutMockPush,
          layoutSwitchFuturesLine, layoutSwitchH5Line, layoutSwitchNoTradeLine,
          layoutSwitchOfflineDownload, layoutSwitchOnlineApi, layoutSwitchStTradeLine,
          layoutSwitchTestApi, layoutSwitchTrade2Line, layoutSwitchTradeLine, layoutSwitchUATApi,
          layoutSwitchWalletLine, layoutSwitchWs2Line, lineSwitchDomain, lineSwitchUseOfflineWeb,
          mHeaderBar, sbSwitchDomain, sbSwitchUseOfflineWeb, scrollView, tvSwitchDomain,
          tvSwitchUseOfflineWeb);
    }
    // Turns the numeric id into its full resource name for the message. For example, if the first
    // four lookups succeed and layoutMockPush returns null, id still holds R.id.layoutMockPush and
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced. Only the first missing
    // id is reported, so if two views are missing, the later one shows up only after the first is
    // present again.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
