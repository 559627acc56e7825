/*
 * Binds a layout whose root is itself a single AuFontTextView. bind needs no child lookup, and
 * getRoot and tvSymbolName return the very same view object.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;

public final class CloseConfigrationItemBinding implements ViewBinding {
  @NonNull
  private final AuFontTextView rootView;

  @NonNull
  public final AuFontTextView tvSymbolName;

  private CloseConfigrationItemBinding(@NonNull AuFontTextView rootView,
      @NonNull AuFontTextView tvSymbolName) {
    this.rootView = rootView;
    this.tvSymbolName = tvSymbolName;
  }

  @Override
  @NonNull
  public AuFontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseConfigrationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseConfigrationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.close_configration_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseConfigrationItemBinding bind(@NonNull View rootView) {
    // This explicit check is the only guard against a null view, because bind performs no lookup
    // that would otherwise fail on one.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly; a root of any other class throws ClassCastException here. Setting
    // text on this field changes the root view.
    AuFontTextView tvSymbolName = (AuFontTextView) rootView;

    return new CloseConfigrationItemBinding((AuFontTextView) rootView, tvSymbolName);
  }
}
