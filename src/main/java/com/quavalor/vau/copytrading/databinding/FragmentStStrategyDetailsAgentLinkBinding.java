/*
 * Binds a layout whose root is itself a ViewPager2, with no required children. bind does no id
 * lookups: it casts the root and stores it in both rootView and mViewPager2, so getRoot() and
 * mViewPager2 return the same pager.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.copytrading.R;

public final class FragmentStStrategyDetailsAgentLinkBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 mViewPager2;

  private FragmentStStrategyDetailsAgentLinkBinding(@NonNull ViewPager2 rootView,
      @NonNull ViewPager2 mViewPager2) {
    this.rootView = rootView;
    this.mViewPager2 = mViewPager2;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStStrategyDetailsAgentLinkBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStStrategyDetailsAgentLinkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done with addView rather than by the inflater, so bind receives the pager root
    // and not the parent.
    View root = inflater.inflate(R.layout.fragment_st_strategy_details_agent_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStStrategyDetailsAgentLinkBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both fields null, so null is rejected here with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ViewPager2 mViewPager2 = (ViewPager2) rootView;

    return new FragmentStStrategyDetailsAgentLinkBinding((ViewPager2) rootView, mViewPager2);
  }
}
