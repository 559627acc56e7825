/*
 * Binds the item_recycler_chart_indictor layout and gives typed access to two AppCompatImageView
 * children and one AppCompatTextView under a ConstraintLayout root. inflate builds the tree and
 * delegates to bind. bind checks ivArrow, ivOperation and title in that order and throws on the
 * first absent one. The binding holds only these final references and no other state.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerChartIndictorBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView ivArrow;

  @NonNull public final AppCompatImageView ivOperation;

  @NonNull public final AppCompatTextView title;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned a view.
   */
  private ItemRecyclerChartIndictorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivOperation,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivOperation = ivOperation;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerChartIndictorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerChartIndictorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes root the row's own view rather than parent.
    View root = inflater.inflate(R.layout.item_recycler_chart_indictor, parent, false);
    // This branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerChartIndictorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivOperation;
      AppCompatImageView ivOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivOperation == null) {
        break missingId;
      }

      // The title id is also used by item_recycler_group_chart_indictor. The lookup is scoped to
      // rootView's descendants, so a title in some other tree is never matched.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemRecyclerChartIndictorBinding((ConstraintLayout) rootView, ivArrow, ivOperation,
          title);
    }
    // id holds the id that failed, and getResourceName gives the readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
