/*
 * Binds the foot_land_kline_more_interval layout, a FrameLayout root holding one required
 * AppCompatTextView. inflate builds the tree and calls bind, which finds tvTab by id or throws
 * naming it.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FootLandKlineMoreIntervalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvTab;

  private FootLandKlineMoreIntervalBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootLandKlineMoreIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootLandKlineMoreIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the layout root. attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.foot_land_kline_more_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootLandKlineMoreIntervalBinding bind(@NonNull View rootView) {
    // With only one required view there is nothing to break out of, so the check throws directly
    // and uses this id for the message.
    int id = R.id.tvTab;
    AppCompatTextView tvTab = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
    if (tvTab == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after tvTab is found, so a missing tvTab is reported before a root of
    // the wrong type would throw ClassCastException.
    return new FootLandKlineMoreIntervalBinding((FrameLayout) rootView, tvTab);
  }
}
