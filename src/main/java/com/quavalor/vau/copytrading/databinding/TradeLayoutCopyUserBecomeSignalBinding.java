/*
 * Binds a layout whose root is a single LegacyAlert, held privately as rootView and publicly as
 * alertBecomeSignal. Both inflate overloads end in bind, which does no child search and only
 * checks and casts the root.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.common.widget.alert.LegacyAlert;
import com.quavalor.vau.copytrading.R;

import androidx.viewbinding.ViewBinding;

public final class TradeLayoutCopyUserBecomeSignalBinding implements ViewBinding {
  @NonNull
  private final LegacyAlert rootView;

  /**
   * Same instance as rootView and as the value of getRoot.
   */
  @NonNull
  public final LegacyAlert alertBecomeSignal;

  private TradeLayoutCopyUserBecomeSignalBinding(@NonNull LegacyAlert rootView,
      @NonNull LegacyAlert alertBecomeSignal) {
    this.rootView = rootView;
    this.alertBecomeSignal = alertBecomeSignal;
  }

  @Override
  @NonNull
  public LegacyAlert getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeLayoutCopyUserBecomeSignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeLayoutCopyUserBecomeSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching; the attachToParent branch below attaches
    // instead.
    View root = inflater.inflate(R.layout.trade_layout_copy_user_become_signal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeLayoutCopyUserBecomeSignalBinding bind(@NonNull View rootView) {
    // Gives a named NullPointerException for a null root, which the annotation does not prevent at
    // runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a LegacyAlert.
    LegacyAlert alertBecomeSignal = (LegacyAlert) rootView;

    return new TradeLayoutCopyUserBecomeSignalBinding((LegacyAlert) rootView, alertBecomeSignal);
  }
}
