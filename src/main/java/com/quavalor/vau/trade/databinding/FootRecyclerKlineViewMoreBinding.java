/*
 * Binds the foot_recycler_kline_view_more layout, whose ConstraintLayout root holds an image view,
 * ivMoreRight, and a text view, tvTopTraderMore. Inflation always creates the root detached, adds
 * it to parent only on request, and then calls bind. bind looks up the two children in order and
 * returns a binding holding them with the root, or throws a NullPointerException naming the first
 * one it could not find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FootRecyclerKlineViewMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMoreRight;

  @NonNull
  public final TextView tvTopTraderMore;

  private FootRecyclerKlineViewMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMoreRight, @NonNull TextView tvTopTraderMore) {
    this.rootView = rootView;
    this.ivMoreRight = ivMoreRight;
    this.tvTopTraderMore = tvTopTraderMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootRecyclerKlineViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootRecyclerKlineViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; a null parent is allowed
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.foot_recycler_kline_view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootRecyclerKlineViewMoreBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // ivMoreRight is checked first, so if both children are missing the exception names
    // ivMoreRight only.
    missingId: {
      id = R.id.ivMoreRight;
      ImageView ivMoreRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreRight == null) {
        break missingId;
      }

      id = R.id.tvTopTraderMore;
      TextView tvTopTraderMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTraderMore == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new FootRecyclerKlineViewMoreBinding((ConstraintLayout) rootView, ivMoreRight,
          tvTopTraderMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
