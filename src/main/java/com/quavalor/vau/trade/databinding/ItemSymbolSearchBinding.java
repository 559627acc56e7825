/*
 * Holds the single SymbolSearchItemView child of the item_symbol_search layout under its
 * ConstraintLayout root. Inflation produces the view tree and hands its root to bind, which finds
 * the child by id and wraps both.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.SymbolSearchItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSymbolSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SymbolSearchItemView viewSymbolItem;

  private ItemSymbolSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SymbolSearchItemView viewSymbolItem) {
    this.rootView = rootView;
    this.viewSymbolItem = viewSymbolItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSymbolSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSymbolSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_symbol_search, parent, false);
    // Attaching is done here rather than by the inflater, so parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSymbolSearchBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // With only one lookup, the failure path can report only viewSymbolItem.
    missingId: {
      id = R.id.viewSymbolItem;
      SymbolSearchItemView viewSymbolItem = ViewBindings.findChildViewById(rootView, id);
      if (viewSymbolItem == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ItemSymbolSearchBinding((ConstraintLayout) rootView, viewSymbolItem);
    }
    // Turns the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
