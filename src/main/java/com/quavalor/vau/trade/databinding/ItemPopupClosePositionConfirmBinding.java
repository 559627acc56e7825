/*
 * Wraps an item_popup_close_position_confirm layout whose root is itself a single AuFontTextView,
 * so there are no child views to look up by id. bind only checks for null and casts. Both inflate
 * overloads hand their result to it.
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

public final class ItemPopupClosePositionConfirmBinding implements ViewBinding {
  @NonNull
  private final AuFontTextView rootView;

  @NonNull
  public final AuFontTextView textView;

  private ItemPopupClosePositionConfirmBinding(@NonNull AuFontTextView rootView,
      @NonNull AuFontTextView textView) {
    // rootView and textView hold the same object, because bind passes the root for both.
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public AuFontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupClosePositionConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupClosePositionConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root goes straight to bind, which casts it. The layout must keep AuFontTextView
    // as its top view.
    View root = inflater.inflate(R.layout.item_popup_close_position_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupClosePositionConfirmBinding bind(@NonNull View rootView) {
    // This null check takes the place of the per-id lookups in the other bindings. Apart from it,
    // the only failure is a ClassCastException when the root is not an AuFontTextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AuFontTextView textView = (AuFontTextView) rootView;

    return new ItemPopupClosePositionConfirmBinding((AuFontTextView) rootView, textView);
  }
}
