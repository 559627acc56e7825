/*
 * Gives an account-management screen typed access to its layout: a header bar, a skeleton
 * placeholder, a pull-to-refresh container and three ViewStub placeholders. inflate creates the
 * layout and forwards its root to bind. bind looks up the six views by ID in field order and
 * builds the binding only when all of them are present. The stubs are held as ViewStub objects, so
 * whatever they later inflate is not covered by these fields and has to be reached through the
 * stub's own inflate result.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityManageAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the other two ViewStub fields point at the stubs themselves. When a ViewStub
   * inflates, it removes itself from its parent and puts the inflated view in its place, so after
   * that these fields refer to detached stubs.
   */
  @NonNull
  public final ViewStub bottomButton;

  @NonNull
  public final HeaderBar mHeaderBar;

  /**
   * Held alongside smartRefreshLayout; this class only binds them and does not switch between
   * them.
   */
  @NonNull
  public final SkeletonView mSkeletonView;

  @NonNull
  public final ViewStub mVsNestedScrollView;

  @NonNull
  public final ViewStub mVsNoDataScroll;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityManageAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub bottomButton, @NonNull HeaderBar mHeaderBar,
      @NonNull SkeletonView mSkeletonView, @NonNull ViewStub mVsNestedScrollView,
      @NonNull ViewStub mVsNoDataScroll, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.mHeaderBar = mHeaderBar;
    this.mSkeletonView = mSkeletonView;
    this.mVsNestedScrollView = mVsNestedScrollView;
    this.mVsNoDataScroll = mVsNoDataScroll;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come only from the layout itself, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, which bind
    // expects. Attaching is done separately and only on request.
    View root = inflater.inflate(R.layout.activity_manage_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageAccountBinding bind(@NonNull View rootView) {
    // Returns once every view is found; otherwise reports the first missing ID.
    int id;
    // Lookups run in field order. If both bottomButton and smartRefreshLayout were absent, id
    // would still hold R.id.bottomButton when the break happens, so the message names the first
    // one.
    missingId: {
      id = R.id.bottomButton;
      ViewStub bottomButton = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      id = R.id.mVsNestedScrollView;
      ViewStub mVsNestedScrollView = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsNestedScrollView == null) {
        break missingId;
      }

      id = R.id.mVsNoDataScroll;
      ViewStub mVsNoDataScroll = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsNoDataScroll == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout =
          (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the inflated root has
      // another type, even when every child was found.
      return new ActivityManageAccountBinding((ConstraintLayout) rootView, bottomButton, mHeaderBar,
          mSkeletonView, mVsNestedScrollView, mVsNoDataScroll, smartRefreshLayout);
    }
    // Only reachable by breaking out of the block. The message carries the readable resource name
    // of the first ID that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
        .getResourceName(id)));
  }
}
