/*
 * Binds the home header layout, in which the whole layout is a single HomeHeaderView. bind only
 * casts the root, so headerView and getRoot return the same instance and there is no missing-id
 * failure path. inflate creates the view detached and adds it to parent only when attachToParent
 * is true.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.HomeHeaderView;

import androidx.viewbinding.ViewBinding;

public final class LayoutHomeViewStubHeaderViewBinding implements ViewBinding {
  @NonNull
  private final HomeHeaderView rootView;

  @NonNull
  public final HomeHeaderView headerView;

  private LayoutHomeViewStubHeaderViewBinding(@NonNull HomeHeaderView rootView,
      @NonNull HomeHeaderView headerView) {
    this.rootView = rootView;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public HomeHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeViewStubHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeViewStubHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_view_stub_header_view, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeViewStubHeaderViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout root is not a HomeHeaderView.
    HomeHeaderView headerView = (HomeHeaderView) rootView;

    return new LayoutHomeViewStubHeaderViewBinding((HomeHeaderView) rootView, headerView);
  }
}
