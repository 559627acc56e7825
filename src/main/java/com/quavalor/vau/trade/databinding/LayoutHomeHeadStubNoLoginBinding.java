/*
 * Wraps a layout whose root view is itself a HomeNotLoginHeadView, so getRoot and noLoginView
 * return the same object. Both inflate overloads end in bind, which only null-checks the root and
 * casts it.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.HomeNotLoginHeadView;

import androidx.viewbinding.ViewBinding;

public final class LayoutHomeHeadStubNoLoginBinding implements ViewBinding {
  @NonNull
  private final HomeNotLoginHeadView rootView;

  /**
   * Same object as rootView, exposed under the layout's view name.
   */
  @NonNull
  public final HomeNotLoginHeadView noLoginView;

  private LayoutHomeHeadStubNoLoginBinding(@NonNull HomeNotLoginHeadView rootView,
      @NonNull HomeNotLoginHeadView noLoginView) {
    this.rootView = rootView;
    this.noLoginView = noLoginView;
  }

  @Override
  @NonNull
  public HomeNotLoginHeadView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeHeadStubNoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeHeadStubNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; when attachToParent is true, parent must be non-null
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.layout_home_head_stub_no_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeHeadStubNoLoginBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    HomeNotLoginHeadView noLoginView = (HomeNotLoginHeadView) rootView;

    return new LayoutHomeHeadStubNoLoginBinding((HomeNotLoginHeadView) rootView, noLoginView);
  }
}
