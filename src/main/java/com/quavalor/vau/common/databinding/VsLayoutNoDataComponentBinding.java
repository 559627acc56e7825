/*
 * Wraps vs_layout_no_data_component, whose root is itself a NoDataComponentView with no child
 * lookups. bind checks for null, casts the view, and stores that one object as both the root and
 * mNoDataComponentView. inflate creates the root without attaching it, adds it to the parent only
 * when asked, then binds it.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.base.ui.widget.NoDataComponentView;
import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;

public final class VsLayoutNoDataComponentBinding implements ViewBinding {
  @NonNull
  private final NoDataComponentView rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final NoDataComponentView mNoDataComponentView;

  private VsLayoutNoDataComponentBinding(@NonNull NoDataComponentView rootView,
                                         @NonNull NoDataComponentView mNoDataComponentView) {
    this.rootView = rootView;
    this.mNoDataComponentView = mNoDataComponentView;
  }

  @Override
  @NonNull
  public NoDataComponentView getRoot() {
    return rootView;
  }

  @NonNull
  public static VsLayoutNoDataComponentBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView, before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a NoDataComponentView throws ClassCastException.
    NoDataComponentView mNoDataComponentView = (NoDataComponentView) rootView;

    return new VsLayoutNoDataComponentBinding((NoDataComponentView) rootView,
        mNoDataComponentView);
  }

  @NonNull
  public static VsLayoutNoDataComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsLayoutNoDataComponentBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
    // Attach is false so the inflater returns the NoDataComponentView root itself; with
    // attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.vs_layout_no_data_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
