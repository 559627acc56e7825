/*
 * Connects the fragment_kline_info_perp layout to typed references: an AuTabLayout, a ViewPager2
 * and the FrameLayout root, which is also exposed as refreshLayout. Callers either inflate the
 * layout, optionally adding it to a parent, or hand an already inflated tree to bind. Both paths
 * end in bind, which looks up each child by id and throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentKlineInfoPerpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final FrameLayout refreshLayout;

  private FragmentKlineInfoPerpBinding(@NonNull FrameLayout rootView,
      @NonNull AuTabLayout mTabLayout, @NonNull ViewPager2 mViewPager,
      @NonNull FrameLayout refreshLayout) {
    this.rootView = rootView;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKlineInfoPerpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKlineInfoPerpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be built from it. Attaching is
    // always done by the next step, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_kline_info_perp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKlineInfoPerpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mTabLayout;
      AuTabLayout mTabLayout = (AuTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager2 mViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      // refreshLayout is the root itself, not a looked-up child, so it needs no null check and is
      // the same object getRoot returns.
      FrameLayout refreshLayout = (FrameLayout) rootView;

      return new FragmentKlineInfoPerpBinding((FrameLayout) rootView, mTabLayout, mViewPager,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
