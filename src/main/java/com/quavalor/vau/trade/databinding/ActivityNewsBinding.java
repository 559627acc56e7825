/*
 * Binds the activity_news layout, rooted in a FrameLayout, to typed references for an AuTitle, an
 * AuTabLayout and a ViewPager2. inflate builds the tree and defers to bind. bind checks each id in
 * order and either builds the instance or throws a NullPointerException carrying the resource name
 * of the first missing view.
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
import com.torrovo.ui.component.AuTitle;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNewsBinding implements ViewBinding {
  /**
   * Typed FrameLayout, unlike the LinearLayout roots of the other bindings here, because bind
   * casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as AuTitle, so if a view of another class sits under R.id.mHeaderBar, the assignment
   * in bind throws ClassCastException instead of returning null.
   */
  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager2;

  private ActivityNewsBinding(@NonNull FrameLayout rootView, @NonNull AuTitle mHeaderBar,
      @NonNull AuTabLayout mTabLayout, @NonNull ViewPager2 mViewPager2) {
    this.rootView = rootView;
    this.mHeaderBar = mHeaderBar;
    this.mTabLayout = mTabLayout;
    this.mViewPager2 = mViewPager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      AuTabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager2;
      ViewPager2 mViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager2 == null) {
        break missingId;
      }

      return new ActivityNewsBinding((FrameLayout) rootView, mHeaderBar, mTabLayout, mViewPager2);
    }
    // Reached only through a break. getResourceName turns the saved id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
