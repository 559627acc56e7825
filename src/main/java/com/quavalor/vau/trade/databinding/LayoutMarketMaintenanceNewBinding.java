/*
 * Binds the layout_market_maintenance_new layout, whose root is a HintMaintenanceView. The one
 * public field, mHintMaintenanceView, and getRoot refer to the same object. inflate builds the
 * view, and bind casts it after a null check.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.HintMaintenanceView;

import androidx.viewbinding.ViewBinding;

public final class LayoutMarketMaintenanceNewBinding implements ViewBinding {
  @NonNull
  private final HintMaintenanceView rootView;

  /**
   * Same instance as rootView; this field is public, while rootView is reached only through
   * getRoot.
   */
  @NonNull
  public final HintMaintenanceView mHintMaintenanceView;

  private LayoutMarketMaintenanceNewBinding(@NonNull HintMaintenanceView rootView,
      @NonNull HintMaintenanceView mHintMaintenanceView) {
    this.rootView = rootView;
    this.mHintMaintenanceView = mHintMaintenanceView;
  }

  @Override
  @NonNull
  public HintMaintenanceView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketMaintenanceNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketMaintenanceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_market_maintenance_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketMaintenanceNewBinding bind(@NonNull View rootView) {
    // Guards against callers that pass null despite the @NonNull marking; the exception message is
    // just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only named view, so no child lookup runs and no missing-view error can come
    // from this method; the only failures are null input and ClassCastException.
    HintMaintenanceView mHintMaintenanceView = (HintMaintenanceView) rootView;

    // The same cast object goes in twice, once as the root and once as the public field.
    return new LayoutMarketMaintenanceNewBinding((HintMaintenanceView) rootView,
        mHintMaintenanceView);
  }
}
