/*
 * Binds the copy-trading positions fragment layout, whose LinearLayout root holds a single
 * ViewPager2. inflate creates the tree from the layout resource and passes it to bind, which finds
 * the pager among the root's descendants and throws if it is missing, so mViewPager2 is non-null
 * on any built instance.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.copytrading.R;

public final class FragmentStCopyTradingPositionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 mViewPager2;

  private FragmentStCopyTradingPositionsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 mViewPager2) {
    this.rootView = rootView;
    this.mViewPager2 = mViewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStCopyTradingPositionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStCopyTradingPositionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attaching through addView means bind always
    // receives the layout root itself, never the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.fragment_st_copy_trading_positions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStCopyTradingPositionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required view, the block exits at most once, and then id names mViewPager2
      // in the error.
      id = R.id.mViewPager2;
      ViewPager2 mViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager2 == null) {
        break missingId;
      }

      // Fails with ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentStCopyTradingPositionsBinding((LinearLayout) rootView, mViewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
