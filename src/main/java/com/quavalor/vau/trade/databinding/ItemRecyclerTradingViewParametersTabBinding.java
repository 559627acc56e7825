/*
 * Binds a row whose whole layout is one AppCompatTextView, so getRoot and tabTitle return the same
 * object. bind does no id lookup; it only checks for null and casts.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;

public final class ItemRecyclerTradingViewParametersTabBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tabTitle;

  private ItemRecyclerTradingViewParametersTabBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tabTitle) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerTradingViewParametersTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerTradingViewParametersTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the text view itself. An attachToParent of true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_trading_view_parameters_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerTradingViewParametersTabBinding bind(@NonNull View rootView) {
    // Explicit check, because the annotation alone does not stop a null. Without it the casts
    // below would pass null through and both fields would hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an AppCompatTextView.
    AppCompatTextView tabTitle = (AppCompatTextView) rootView;

    return new ItemRecyclerTradingViewParametersTabBinding((AppCompatTextView) rootView, tabTitle);
  }
}
