/*
 * Binds the reach_activity_notice layout, whose root is a LinearLayout holding a header bar, a tab
 * layout, a ViewPager2 and a ViewStub. inflate builds the layout and passes its root to bind. bind
 * looks up the four ids in order and throws an exception naming the first one that is missing;
 * otherwise the private constructor stores them.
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

public final class ReachActivityNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final ViewPager2 mViewPager2;

  @NonNull
  public final DslTabLayout tabLayout;

  /**
   * Holds the stub as it was when bind ran. Once inflated, a ViewStub removes itself from its
   * parent and a second inflate call throws IllegalStateException, so callers should keep the view
   * that inflate returns rather than this field.
   */
  @NonNull
  public final ViewStub vsNoticeEnable;

  private ReachActivityNoticeBinding(@NonNull LinearLayout rootView, @NonNull HeaderBar mHeaderBar,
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
  public static ReachActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; attaching is done afterwards and requires
   * a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ReachActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reach_activity_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachActivityNoticeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    // Lookups run in this order and stop at the first null; id is set before each lookup, so a
    // missing tabLayout leaves id equal to R.id.tabLayout.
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

      // The LinearLayout cast is checked only here, so a root of another type throws
      // ClassCastException only after all four children were found.
      return new ReachActivityNoticeBinding((LinearLayout) rootView, mHeaderBar, mViewPager2,
          tabLayout, vsNoticeEnable);
    }
    // Reached only through a break, with id still holding the missing view's id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
