/*
 * Wraps the item_login_details_account layout, whose root is itself the only view: an
 * AppCompatTextView exposed both as the root and as tv. bind does no lookup, only a null check and
 * a cast.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;

public final class ItemLoginDetailsAccountBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tv;

  private ItemLoginDetailsAccountBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginDetailsAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginDetailsAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_login_details_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginDetailsAccountBinding bind(@NonNull View rootView) {
    // The explicit check gives a null root a NullPointerException naming rootView instead of
    // failing later inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and tv are the same object, so text set through tv is what getRoot shows; a root of
    // another type throws ClassCastException here.
    AppCompatTextView tv = (AppCompatTextView) rootView;

    return new ItemLoginDetailsAccountBinding((AppCompatTextView) rootView, tv);
  }
}
