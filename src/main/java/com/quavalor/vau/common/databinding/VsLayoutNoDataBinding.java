/*
 * Wraps vs_layout_no_data, whose root is itself a NoDataView, so there are no children to look up.
 * bind casts the given view and stores it twice, as the root and as mNoDataView. inflate creates
 * the root detached, adds it to the parent only when asked, then binds it.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.base.ui.widget.NoDataView;
import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;

public final class VsLayoutNoDataBinding implements ViewBinding {
  @NonNull
  private final NoDataView rootView;

  /**
   * The same object as rootView, because the layout's root view is itself the NoDataView.
   */
  @NonNull
  public final NoDataView mNoDataView;

  private VsLayoutNoDataBinding(@NonNull NoDataView rootView,
                                @NonNull NoDataView mNoDataView) {
    this.rootView = rootView;
    this.mNoDataView = mNoDataView;
  }

  @Override
  @NonNull
  public NoDataView getRoot() {
    return rootView;
  }

  @NonNull
  public static VsLayoutNoDataBinding bind(@NonNull View rootView) {
    // Checked at run time despite the annotation, so a null view fails here with a named message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a NoDataView throws ClassCastException.
    NoDataView mNoDataView = (NoDataView) rootView;

    return new VsLayoutNoDataBinding((NoDataView) rootView, mNoDataView);
  }

  @NonNull
  public static VsLayoutNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsLayoutNoDataBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the NoDataView root that bind casts.
    View root = inflater.inflate(R.layout.vs_layout_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
