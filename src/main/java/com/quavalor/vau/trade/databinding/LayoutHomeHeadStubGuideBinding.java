/*
 * Binds a layout whose root view is itself a HomeAccountGuideView, exposed both by getRoot and as
 * guideView, which are the same object. inflate creates a standalone root and adds it to parent
 * only when asked. bind checks only that the root is non-null, then casts it.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.HomeAccountGuideView;

import androidx.viewbinding.ViewBinding;

public final class LayoutHomeHeadStubGuideBinding implements ViewBinding {
  @NonNull
  private final HomeAccountGuideView rootView;

  @NonNull
  public final HomeAccountGuideView guideView;

  private LayoutHomeHeadStubGuideBinding(@NonNull HomeAccountGuideView rootView,
      @NonNull HomeAccountGuideView guideView) {
    this.rootView = rootView;
    this.guideView = guideView;
  }

  @Override
  @NonNull
  public HomeAccountGuideView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeHeadStubGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeHeadStubGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets it supply layout params without attaching;
    // with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_home_head_stub_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeHeadStubGuideBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a HomeAccountGuideView.
    HomeAccountGuideView guideView = (HomeAccountGuideView) rootView;

    return new LayoutHomeHeadStubGuideBinding((HomeAccountGuideView) rootView, guideView);
  }
}
