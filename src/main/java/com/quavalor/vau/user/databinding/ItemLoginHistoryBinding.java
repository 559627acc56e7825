/*
 * Wraps the item_login_history layout, whose root is a single TextView, so tvHistory and getRoot
 * return the same view.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;

public final class ItemLoginHistoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvHistory;

  private ItemLoginHistoryBinding(@NonNull TextView rootView, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the TextView itself; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_login_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginHistoryBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView instead of failing later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is needed because the root is itself the text view; any non-TextView root
    // throws ClassCastException.
    TextView tvHistory = (TextView) rootView;

    return new ItemLoginHistoryBinding((TextView) rootView, tvHistory);
  }
}
