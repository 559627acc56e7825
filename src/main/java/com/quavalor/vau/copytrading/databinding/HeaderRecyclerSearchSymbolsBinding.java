/*
 * Wraps a layout made of a single AppCompatTextView root with no child views looked up, so getRoot
 * is the binding's only access point; inflate hands the inflated view to bind, which checks for
 * null and casts it.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.copytrading.R;

import androidx.viewbinding.ViewBinding;

public final class HeaderRecyclerSearchSymbolsBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private HeaderRecyclerSearchSymbolsBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRecyclerSearchSymbolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRecyclerSearchSymbolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; when attachToParent is true it is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.header_recycler_search_symbols, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRecyclerSearchSymbolsBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast, because casting null succeeds, and be stored
    // silently; this check makes it fail with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an AppCompatTextView throws ClassCastException here.
    return new HeaderRecyclerSearchSymbolsBinding((AppCompatTextView) rootView);
  }
}
