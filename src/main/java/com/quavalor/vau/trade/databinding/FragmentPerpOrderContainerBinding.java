/*
 * Wraps the fragment_perp_order_container layout in a holder that exposes its root LinearLayout,
 * the AuTabLayout tabLayout and the ViewPager2 viewPager. The inflate overloads delegate to bind,
 * which resolves both views in a fixed order. It builds the binding only when both exist and
 * otherwise throws naming the absent one.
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

public final class FragmentPerpOrderContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentPerpOrderContainerBinding(@NonNull LinearLayout rootView,
      @NonNull AuTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpOrderContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpOrderContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent provide only layout params. The addView below
    // attaches on request, and bind still receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_perp_order_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpOrderContainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tabLayout first, then viewPager, and the first absent one stops the search. For
    // example, with tabLayout present and viewPager absent, id equals R.id.viewPager when the
    // break reaches the throw.
    missingId: {
      id = R.id.tabLayout;
      AuTabLayout tabLayout = (AuTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new FragmentPerpOrderContainerBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
