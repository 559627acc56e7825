/*
 * Wraps the inflated fragment_cfd_price_alerts_manage layout and exposes its ten required child
 * views as final fields, so callers don't repeat lookups. Both inflate overloads build the view
 * tree and hand it to bind. bind can also be used on a tree that was inflated elsewhere. bind
 * looks up each view in a fixed order and stops at the first one that is absent, throwing an
 * exception that names that resource. An instance only holds view references, so each new view
 * tree needs its own binding.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.base.ui.widget.MultiNestedScrollableHost;
import com.quavalor.vau.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuCheckBox;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCfdPriceAlertsManageBinding implements ViewBinding {
  /**
   * The root ConstraintLayout returned by getRoot; it is the view passed to bind, cast rather than
   * looked up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton abDelete;

  @NonNull
  public final AuCheckBox auSelectAll;

  @NonNull
  public final SmartRefreshLayout emptyRefreshLayout;

  @NonNull
  public final FrameLayout flEmptyContent;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to the views it references
   * without containing them.
   */
  @NonNull
  public final Group groupBottom;

  @NonNull
  public final Group groupTab;

  /**
   * References the ViewStub as found at bind time; once the stub is inflated it removes itself
   * from the hierarchy, so binding the same tree again afterwards fails on this lookup.
   */
  @NonNull
  public final ViewStub mVsNoData;

  @NonNull
  public final MultiNestedScrollableHost mnsVpContainer;

  @NonNull
  public final AuTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * getting here.
   */
  private FragmentCfdPriceAlertsManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton abDelete, @NonNull AuCheckBox auSelectAll,
      @NonNull SmartRefreshLayout emptyRefreshLayout, @NonNull FrameLayout flEmptyContent,
      @NonNull Group groupBottom, @NonNull Group groupTab, @NonNull ViewStub mVsNoData,
      @NonNull MultiNestedScrollableHost mnsVpContainer, @NonNull AuTabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.abDelete = abDelete;
    this.auSelectAll = auSelectAll;
    this.emptyRefreshLayout = emptyRefreshLayout;
    this.flEmptyContent = flEmptyContent;
    this.groupBottom = groupBottom;
    this.groupTab = groupTab;
    this.mVsNoData = mVsNoData;
    this.mnsVpContainer = mnsVpContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no parent to build layout
   * params from.
   */
  @NonNull
  public static FragmentCfdPriceAlertsManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCfdPriceAlertsManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching is done by hand
    // below because inflate would otherwise return the parent rather than the layout's own root
    // that bind expects.
    View root = inflater.inflate(R.layout.fragment_cfd_price_alerts_manage, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first required child that is missing, in field order, aborts the bind, and no
   * partial binding is ever returned.
   */
  @NonNull
  public static FragmentCfdPriceAlertsManageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each break jumps straight to the error path after this block; success leaves by the return
    // inside it.
    missingId: {
      id = R.id.abDelete;
      // findChildViewById searches below the root, not the root itself; if the view under this id
      // has another type, the cast throws ClassCastException.
      AuButton abDelete = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (abDelete == null) {
        break missingId;
      }

      id = R.id.auSelectAll;
      AuCheckBox auSelectAll = (AuCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (auSelectAll == null) {
        break missingId;
      }

      id = R.id.emptyRefreshLayout;
      SmartRefreshLayout emptyRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyRefreshLayout == null) {
        break missingId;
      }

      id = R.id.flEmptyContent;
      FrameLayout flEmptyContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flEmptyContent == null) {
        break missingId;
      }

      id = R.id.groupBottom;
      Group groupBottom = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupBottom == null) {
        break missingId;
      }

      id = R.id.groupTab;
      Group groupTab = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupTab == null) {
        break missingId;
      }

      id = R.id.mVsNoData;
      ViewStub mVsNoData = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsNoData == null) {
        break missingId;
      }

      id = R.id.mnsVpContainer;
      MultiNestedScrollableHost mnsVpContainer = (MultiNestedScrollableHost) ViewBindings.findChildViewById(rootView, id);
      if (mnsVpContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      AuTabLayout tabLayout = (AuTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root here means a tree whose root is not a ConstraintLayout fails with
      // ClassCastException even when every child is present.
      return new FragmentCfdPriceAlertsManageBinding((ConstraintLayout) rootView, abDelete,
          auSelectAll, emptyRefreshLayout, flEmptyContent, groupBottom, groupTab, mVsNoData,
          mnsVpContainer, tabLayout, viewPager);
    }
    // getResourceName gives the full package:type/entry name, so a missing viewPager yields a name
    // ending in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
