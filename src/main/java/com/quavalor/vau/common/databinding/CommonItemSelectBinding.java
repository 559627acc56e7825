/*
 * Binds the common_item_select layout, whose root is a single AppCompatTextView. That view is
 * exposed both as getRoot() and as title. The inflate overloads inflate the layout and pass the
 * root to bind, which only checks it for null and casts it.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;

public final class CommonItemSelectBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView title;

  private CommonItemSelectBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added through addView below, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.common_item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemSelectBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no children to look up, because the root doubles as the title. The cast throws
    // ClassCastException if the root is not an AppCompatTextView.
    AppCompatTextView title = (AppCompatTextView)rootView;

    return new CommonItemSelectBinding((AppCompatTextView) rootView, title);
  }
}
