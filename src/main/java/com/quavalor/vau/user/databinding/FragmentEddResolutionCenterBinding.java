/*
 * Binds the fragment_edd_resolution_center layout, a LinearLayout root holding an AuTabLayout and
 * a ViewPager2, to typed fields. The inflate overloads inflate that layout and pass the result to
 * bind. bind looks up both children, casts them and builds the holder, or throws naming the first
 * id it could not find.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.user.R;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * EDD Resolution Center Fragment 的布局绑定类
 */
public final class FragmentEddResolutionCenterBinding implements ViewBinding {
  /**
   * 根视图，和{@link #getRoot()}返回值一致
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Tab 组件
   */
  @NonNull
  public final AuTabLayout mTabLayout;

  /**
   * Tab 对应的 ViewPager
   */
  @NonNull
  public final ViewPager2 mViewPager;

  private FragmentEddResolutionCenterBinding(@NonNull LinearLayout rootView,
      @NonNull AuTabLayout mTabLayout, @NonNull ViewPager2 mViewPager) {
    this.rootView = rootView;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEddResolutionCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEddResolutionCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edd_resolution_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEddResolutionCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // mTabLayout is checked before mViewPager, so when both are absent the error names
      // mTabLayout.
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

      // Casting the root means a layout whose top element is not a LinearLayout fails with
      // ClassCastException, even if both children were found.
      return new FragmentEddResolutionCenterBinding((LinearLayout) rootView, mTabLayout,
          mViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
