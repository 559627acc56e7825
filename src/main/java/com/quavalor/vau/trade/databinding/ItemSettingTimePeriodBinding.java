/*
 * Binds a layout made of a single AppCompatTextView, exposing it both as the root and as
 * tvTimePeriod, so bind performs no id lookup and cannot report a missing view.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSettingTimePeriodBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvTimePeriod;

  private ItemSettingTimePeriodBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvTimePeriod) {
    this.rootView = rootView;
    this.tvTimePeriod = tvTimePeriod;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingTimePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingTimePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_time_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingTimePeriodBinding bind(@NonNull View rootView) {
    // The only failure bind reports itself is a null argument; a root of any other view type fails
    // on the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView view = (AppCompatTextView) rootView;

    // tvTimePeriod and getRoot() return the same object, so changing its text or visibility
    // changes the whole item.
    return new ItemSettingTimePeriodBinding((AppCompatTextView) rootView, view);
  }
}
