/*
 * Wraps a layout whose root view is itself a HomeTrendLineView and returns that view from getRoot.
 * inflate builds the view from the layout resource and hands it to bind, which only checks it and
 * casts it.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.common.widget.trade.HomeTrendLineView;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutStubHomeTrendChartBinding implements ViewBinding {
  @NonNull
  private final HomeTrendLineView rootView;

  private LayoutStubHomeTrendChartBinding(@NonNull HomeTrendLineView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HomeTrendLineView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStubHomeTrendChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStubHomeTrendChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so that the call returns the new view rather than parent.
    // Attaching is then done by hand below, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_stub_home_trend_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStubHomeTrendChartBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new LayoutStubHomeTrendChartBinding((HomeTrendLineView) rootView);
  }
}
