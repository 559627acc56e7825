/*
 * Wraps the item_kline_more_interval layout, whose root is itself an AppCompatTextView; the
 * inflate overloads create it and pass it to bind, which exposes that same view as both the root
 * and tvIntervalLabel.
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

public final class ItemKlineMoreIntervalBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvIntervalLabel;

  private ItemKlineMoreIntervalBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvIntervalLabel) {
    this.rootView = rootView;
    this.tvIntervalLabel = tvIntervalLabel;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKlineMoreIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKlineMoreIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_kline_more_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKlineMoreIntervalBinding bind(@NonNull View rootView) {
    // No child lookups are needed, so a null root is the only case checked before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both arguments are the same object, and the cast fails if the root is not an
    // AppCompatTextView.
    return new ItemKlineMoreIntervalBinding((AppCompatTextView) rootView,
        (AppCompatTextView) rootView);
  }
}
