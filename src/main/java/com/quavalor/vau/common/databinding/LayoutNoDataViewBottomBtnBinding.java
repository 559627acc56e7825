/*
 * Wraps a layout whose root view is a single TextView, exposed both through getRoot and as
 * tvBottomBtn, which are the same object. inflate inflates without attaching, adds the root to
 * parent only on request, and binds by casting the root.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;

/**
 * Both fields refer to the same TextView.
 */
public final class LayoutNoDataViewBottomBtnBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvBottomBtn;

  private LayoutNoDataViewBottomBtnBinding(@NonNull TextView rootView,
      @NonNull TextView tvBottomBtn) {
    this.rootView = rootView;
    this.tvBottomBtn = tvBottomBtn;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDataViewBottomBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDataViewBottomBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies the root's layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_no_data_view_bottom_btn, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDataViewBottomBtnBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts the root directly; a root that is not a TextView throws ClassCastException.
    TextView tvBottomBtn = (TextView) rootView;

    return new LayoutNoDataViewBottomBtnBinding((TextView) rootView, tvBottomBtn);
  }
}
