/*
 * Wraps a layout whose root view is itself an AuXmlEmptyView, so the root and the single named
 * field are the same object. inflate inflates without attaching, adds the root to parent only on
 * request, and passes the root to bind, which casts it.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.common.R;
import com.torrovo.ui.component.AuXmlEmptyView;

import androidx.viewbinding.ViewBinding;

/**
 * Both fields refer to the same AuXmlEmptyView instance.
 */
public final class LayoutNoDataViewBaseBinding implements ViewBinding {
  @NonNull
  private final AuXmlEmptyView rootView;

  @NonNull
  public final AuXmlEmptyView auEmptyView;

  private LayoutNoDataViewBaseBinding(@NonNull AuXmlEmptyView rootView,
      @NonNull AuXmlEmptyView auEmptyView) {
    this.rootView = rootView;
    this.auEmptyView = auEmptyView;
  }

  @Override
  @NonNull
  public AuXmlEmptyView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the root then has no parent layout params until it
   * is added somewhere.
   */
  @NonNull
  public static LayoutNoDataViewBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDataViewBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used to build the root's layout params, while attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.layout_no_data_view_base, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDataViewBaseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts the root itself; a root that is not an AuXmlEmptyView throws ClassCastException, and
    // no child lookup takes place.
    AuXmlEmptyView auEmptyView = (AuXmlEmptyView) rootView;

    return new LayoutNoDataViewBaseBinding((AuXmlEmptyView) rootView, auEmptyView);
  }
}
