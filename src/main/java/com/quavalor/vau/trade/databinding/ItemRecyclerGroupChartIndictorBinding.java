/*
 * Binds the item_recycler_group_chart_indictor layout and exposes a plain View, itemLine, and an
 * AppCompatTextView, title, under a ConstraintLayout root. inflate builds the tree and passes it
 * to bind. bind requires both children, checks itemLine before title, and throws naming whichever
 * one is missing first.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerGroupChartIndictorBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup, and callers get no
   * widget-specific methods.
   */
  @NonNull public final View itemLine;

  @NonNull public final AppCompatTextView title;

  private ItemRecyclerGroupChartIndictorBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemLine, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.itemLine = itemLine;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerGroupChartIndictorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerGroupChartIndictorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the row's own view rather than parent.
    View root = inflater.inflate(R.layout.item_recycler_group_chart_indictor, parent, false);
    // parent must be non-null for this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerGroupChartIndictorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.itemLine;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      // Shares the title id with item_recycler_chart_indictor. Searching only under rootView keeps
      // the two layouts' lookups separate.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemRecyclerGroupChartIndictorBinding((ConstraintLayout) rootView, itemLine,
          title);
    }
    // id holds the missing child's id, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
