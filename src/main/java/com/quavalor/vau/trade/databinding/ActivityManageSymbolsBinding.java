/*
 * Binds the activity_manage_symbols layout to typed references for a HeaderBar, a DslTabLayout and
 * a ViewPager2. Both inflate overloads inflate the layout without attaching it, optionally add it
 * to the parent, and pass the root to bind. bind resolves the three ids in declaration order and
 * stops at the first absent one with a NullPointerException. Nothing here links mTabLayout to
 * mViewPager; the binding only hands out the references.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.base.ui.widget.tablayout.DslTabLayout;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityManageSymbolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final DslTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager;

  private ActivityManageSymbolsBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBar mHeaderBar, @NonNull DslTabLayout mTabLayout,
      @NonNull ViewPager2 mViewPager) {
    this.rootView = rootView;
    this.mHeaderBar = mHeaderBar;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageSymbolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate with a null parent and no attachment. The result is a detached tree
    // whose root has no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageSymbolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_manage_symbols, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageSymbolsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      // Looked up only after mHeaderBar is found, so if both are missing the error names
      // mHeaderBar.
      DslTabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager2 mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      // Casts to LinearLayout, so binding a tree whose root is another view type throws
      // ClassCastException even when all three ids resolve.
      return new ActivityManageSymbolsBinding((LinearLayout) rootView, mHeaderBar, mTabLayout,
          mViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
