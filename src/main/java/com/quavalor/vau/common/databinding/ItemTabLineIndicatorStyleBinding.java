/*
 * Binds item_tab_line_indicator_style, a ConstraintLayout root with a count TextView, a tab
 * TextView and a dot View. inflate builds the tree and passes it to bind, which looks up tvCount,
 * tvTab and viewDot in that order and throws on the first one not found. Only when all three exist
 * does bind cast the root and build the binding.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTabLineIndicatorStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTab;

  /**
   * An untyped View. bind does not cast it, so any view class with R.id.viewDot is accepted.
   */
  @NonNull
  public final View viewDot;

  private ItemTabLineIndicatorStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCount, @NonNull TextView tvTab, @NonNull View viewDot) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvTab = tvTab;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabLineIndicatorStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabLineIndicatorStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching the root. Attachment happens only through addView below
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_tab_line_indicator_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabLineIndicatorStyleBinding bind(@NonNull View rootView) {
    int id;
    // If only viewDot is absent, the first two lookups pass, id becomes R.id.viewDot, the break
    // fires and the message ends with ":id/viewDot".
    missingId: {
      id = R.id.tvCount;
      TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTab;
      TextView tvTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.viewDot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      return new ItemTabLineIndicatorStyleBinding((ConstraintLayout) rootView, tvCount, tvTab,
          viewDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
