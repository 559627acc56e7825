/*
 * Binds the views of the fragment_add_symbols_item layout to typed final fields, so callers reach
 * the list and the text view without repeated lookups. Both inflate overloads build the view tree
 * and pass its root to bind. bind finds each child by id, casts the root to ConstraintLayout and
 * constructs the binding. bind can also be called directly on a view inflated elsewhere. An
 * instance holds no other state, and every field is fixed at construction.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;
import com.quavalor.vau.trade.R;

public final class FragmentAddSymbolsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyRecyclerView myRecyclerView;

  @NonNull
  public final TextView tvNoAssets;

  private FragmentAddSymbolsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyRecyclerView myRecyclerView, @NonNull TextView tvNoAssets) {
    this.rootView = rootView;
    this.myRecyclerView = myRecyclerView;
    this.tvNoAssets = tvNoAssets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSymbolsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSymbolsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent with attach set to false still lets the parent supply layout params.
    // Attaching is then done by hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_symbols_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSymbolsItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.myRecyclerView;
      MyRecyclerView myRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvNoAssets;
      TextView tvNoAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAssets == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new FragmentAddSymbolsItemBinding((ConstraintLayout) rootView, myRecyclerView,
          tvNoAssets);
    }
    // getResourceName turns the numeric id of the failed lookup into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
