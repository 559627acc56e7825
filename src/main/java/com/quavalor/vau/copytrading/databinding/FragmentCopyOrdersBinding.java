/*
 * Binds the fragment_copy_orders layout, whose LinearLayout root contains an AuTabLayout and a
 * ViewPager2. The inflate overloads inflate the layout and pass the root to bind. bind finds both
 * children by id, in that order, and constructs the binding only when neither is missing;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCopyOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuTabLayout auTabLayout;

  @NonNull
  public final ViewPager2 mViewPager2;

  private FragmentCopyOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull AuTabLayout auTabLayout, @NonNull ViewPager2 mViewPager2) {
    this.rootView = rootView;
    this.auTabLayout = auTabLayout;
    this.mViewPager2 = mViewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCopyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done below with addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_copy_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopyOrdersBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.auTabLayout;
      AuTabLayout auTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (auTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager2;
      ViewPager2 mViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager2 == null) {
        break missingId;
      }

      // Both lookups have succeeded by this point, and the cast requires the root view to be a
      // LinearLayout. If auTabLayout were missing, mViewPager2 would not be looked up and the
      // message would name auTabLayout.
      return new FragmentCopyOrdersBinding((LinearLayout) rootView, auTabLayout, mViewPager2);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
