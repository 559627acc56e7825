/*
 * Inflates the trade_fragment_markets_container layout and exposes its ConstraintLayout root
 * together with four child views, among them a ViewPager2 and a tab layout. inflate delegates to
 * bind, and bind calls the private constructor only after every child is found. A binding
 * therefore never holds a null field, and it refers to exactly one inflated view tree.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.TradeModeSwitchView;
import com.torrovo.ui.component.tablayout.AuTabLayout;

public final class TradeFragmentMarketsContainerBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the way to reach it, already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TradeModeSwitchView displayModeSwitch;

  @NonNull
  public final AuTabLayout mProductTypeTabLayout;

  @NonNull
  public final ViewPager2 mViewPager2;

  @NonNull
  public final View modeSwitchFadeMask;

  private TradeFragmentMarketsContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TradeModeSwitchView displayModeSwitch,
      @NonNull AuTabLayout mProductTypeTabLayout, @NonNull ViewPager2 mViewPager2,
      @NonNull View modeSwitchFadeMask) {
    this.rootView = rootView;
    this.displayModeSwitch = displayModeSwitch;
    this.mProductTypeTabLayout = mProductTypeTabLayout;
    this.mViewPager2 = mViewPager2;
    this.modeSwitchFadeMask = modeSwitchFadeMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so placing the root in a
   * container is left to the caller.
   */
  @NonNull
  public static TradeFragmentMarketsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeFragmentMarketsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return this layout's own root. When a parent is given, it
    // contributes layout params without the root being added twice.
    View root = inflater.inflate(R.layout.trade_fragment_markets_container, parent, false);
    // Requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeFragmentMarketsContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The first null lookup jumps past the constructor to the throw below. displayModeSwitch is
    // checked first and modeSwitchFadeMask last, so the earliest missing one in that order is the
    // id reported.
    missingId: {
      id = R.id.displayModeSwitch;
      TradeModeSwitchView displayModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (displayModeSwitch == null) {
        break missingId;
      }

      id = R.id.mProductTypeTabLayout;
      AuTabLayout mProductTypeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mProductTypeTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager2;
      ViewPager2 mViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager2 == null) {
        break missingId;
      }

      id = R.id.modeSwitchFadeMask;
      View modeSwitchFadeMask = ViewBindings.findChildViewById(rootView, id);
      if (modeSwitchFadeMask == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new TradeFragmentMarketsContainerBinding((ConstraintLayout) rootView,
          displayModeSwitch, mProductTypeTabLayout, mViewPager2, modeSwitchFadeMask);
    }
    // Resolves the int id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
