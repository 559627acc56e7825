/*
 * Binds the search field and clear icon that the merge_search layout adds directly into an
 * existing ViewGroup. There is no separate root: inflate requires a parent, inflates the layout
 * into it, then binds the parent itself. As a result getRoot returns the caller's parent and not a
 * new view.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MergeSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView ivClear;

  private MergeSearchBinding(@NonNull View rootView, @NonNull AppCompatEditText etSearch,
      @NonNull AppCompatImageView ivClear) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is turned into a NullPointerException that names "parent" before any
    // inflation, because the layout cannot be placed without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. Afterwards etSearch and ivClear are found by
    // searching parent, which is why parent is what gets bound.
    inflater.inflate(R.layout.merge_search, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeSearchBinding bind(@NonNull View rootView) {
    // When a child is missing, id still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.etSearch;
      AppCompatEditText etSearch = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClear;
      AppCompatImageView ivClear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // No cast is made here, so the root is kept as whatever View was passed in.
      return new MergeSearchBinding(rootView, etSearch, ivClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
