/*
 * Wraps a layout whose only view is its root, a NestedScrollWebView. That single object is exposed
 * both through getRoot and through mNestedScrollView. bind does no child lookup; it checks for
 * null and casts, so both fields always refer to the same instance.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.copytrading.R;
import com.quavalor.vau.copytrading.widget.NestedScrollWebView;

import androidx.viewbinding.ViewBinding;

public final class FragmentStStrategyDetailsOverviewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollWebView rootView;

  @NonNull
  public final NestedScrollWebView mNestedScrollView;

  private FragmentStStrategyDetailsOverviewBinding(@NonNull NestedScrollWebView rootView,
      @NonNull NestedScrollWebView mNestedScrollView) {
    this.rootView = rootView;
    this.mNestedScrollView = mNestedScrollView;
  }

  @Override
  @NonNull
  public NestedScrollWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStStrategyDetailsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStStrategyDetailsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_st_strategy_details_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStStrategyDetailsOverviewBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, and casting null succeeds. Without this check, a
    // null root would be stored silently in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a NestedScrollWebView throws ClassCastException here.
    NestedScrollWebView mNestedScrollView = (NestedScrollWebView) rootView;

    return new FragmentStStrategyDetailsOverviewBinding((NestedScrollWebView) rootView,
        mNestedScrollView);
  }
}
