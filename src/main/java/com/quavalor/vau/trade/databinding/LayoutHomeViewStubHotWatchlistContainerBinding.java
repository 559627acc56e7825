/*
 * Binds the home hot-watchlist container layout, which consists of one FrameLayout. The frame
 * serves both as the binding root and as hotWatchlistContainer, so callers place watchlist content
 * into the very view returned by getRoot. bind performs only a null check and a cast.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutHomeViewStubHotWatchlistContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout hotWatchlistContainer;

  private LayoutHomeViewStubHotWatchlistContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout hotWatchlistContainer) {
    this.rootView = rootView;
    this.hotWatchlistContainer = hotWatchlistContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeViewStubHotWatchlistContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeViewStubHotWatchlistContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the FrameLayout as the returned root; parent, when given, supplies
    // its layout parameters.
    View root = inflater.inflate(R.layout.layout_home_view_stub_hot_watchlist_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeViewStubHotWatchlistContainerBinding bind(@NonNull View rootView) {
    // Without this check, a null would pass the cast unchanged and be stored in both non-null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout hotWatchlistContainer = (FrameLayout) rootView;

    return new LayoutHomeViewStubHotWatchlistContainerBinding((FrameLayout) rootView,
        hotWatchlistContainer);
  }
}
