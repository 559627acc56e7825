/*
 * Binds the fragment_kline_orders layout: a LinearLayout root holding an AuTabLayout and a
 * ViewPager2. inflate builds the tree unattached, adds it to the parent only when asked, then
 * hands it to bind. bind returns a binding only if both children are found and otherwise throws a
 * NullPointerException naming the missing id.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentKlineOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager2;

  private FragmentKlineOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull AuTabLayout mTabLayout, @NonNull ViewPager2 mViewPager2) {
    this.rootView = rootView;
    this.mTabLayout = mTabLayout;
    this.mViewPager2 = mViewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKlineOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKlineOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kline_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKlineOrdersBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failures. Each null check breaks out with id set to
    // the view just sought, so the tab layout is the one reported if both views are absent.
    missingId: {
      id = R.id.mTabLayout;
      AuTabLayout mTabLayout = (AuTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager2;
      ViewPager2 mViewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mViewPager2 == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException even when both children exist.
      return new FragmentKlineOrdersBinding((LinearLayout) rootView, mTabLayout, mViewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
