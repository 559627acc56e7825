/*
 * Wraps the item_indictior layout, whose root is itself a SettingItemView, so the root is the only
 * view bound and no child lookup takes place.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.base.ui.widget.SettingItemView;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;

public final class ItemIndictiorBinding implements ViewBinding {
  @NonNull
  private final SettingItemView rootView;

  @NonNull
  public final SettingItemView itemSetting;

  private ItemIndictiorBinding(@NonNull SettingItemView rootView,
      @NonNull SettingItemView itemSetting) {
    this.rootView = rootView;
    this.itemSetting = itemSetting;
  }

  @NonNull
  @Override
  public SettingItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndictiorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndictiorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params while attachment happens below;
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_indictior, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndictiorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // itemSetting and rootView are the same object; a root of any other type fails this cast with
    // ClassCastException.
    SettingItemView itemSetting = (SettingItemView) rootView;

    return new ItemIndictiorBinding((SettingItemView) rootView, itemSetting);
  }
}
