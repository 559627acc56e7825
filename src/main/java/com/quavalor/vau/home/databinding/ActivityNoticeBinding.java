/*
 * Wraps the activity_notice layout, whose root is a LinearLayout, exposing a HeaderBar, a
 * ViewPager2, a DslTabLayout and a ViewStub. Callers call inflate or bind once; bind checks each
 * child in turn and returns a binding only when all four exist.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.base.ui.widget.tablayout.DslTabLayout;
import com.quavalor.vau.home.R;

public final class ActivityNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final ViewPager2 mViewPager2;

  @NonNull
  public final DslTabLayout tabLayout;

  /**
   * Remains the stub object even after ViewStub.inflate() swaps it out of the hierarchy, so the
   * inflated view must be kept separately.
   */
  @NonNull
  public final ViewStub vsNoticeEnable;

  private ActivityNoticeBinding(@NonNull LinearLayout rootView, @NonNull HeaderBar mHeaderBar,
      @NonNull ViewPager2 mViewPager2, @NonNull DslTabLayout tabLayout,
      @NonNull ViewStub vsNoticeEnable) {
    this.rootView = rootView;
    this.mHeaderBar = mHeaderBar;
    this.mViewPager2 = mViewPager2;
    this.tabLayout = tabLayout;
    this.vsNoticeEnable = vsNoticeEnable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null and nothing is attached; the caller is responsible for placing getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true; it is added here only
    // afterwards.
    View root = inflater.inflate(R.layout.activity_notice, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // For example, if mViewPager2 is absent, the break happens with id set to R.id.mViewPager2,
    // and tabLayout and vsNoticeEnable are never looked up.
    missingId: {
      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mViewPager2;
      ViewPager2 mViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager2 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vsNoticeEnable;
      ViewStub vsNoticeEnable = ViewBindings.findChildViewById(rootView, id);
      if (vsNoticeEnable == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityNoticeBinding((LinearLayout) rootView, mHeaderBar, mViewPager2, tabLayout,
          vsNoticeEnable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a missing view fails at bind time rather than surfacing later as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
