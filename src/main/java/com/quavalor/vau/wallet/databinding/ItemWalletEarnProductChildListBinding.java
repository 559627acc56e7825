/*
 * Binds the item_wallet_earn_product_child_list layout, whose LinearLayout root holds a single
 * RecyclerView. bind is also called by the product-type header binding on an included copy of this
 * layout.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.wallet.R;

public final class ItemWalletEarnProductChildListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind takes it from the root itself, not from a lookup.
   */
  @NonNull
  public final LinearLayout childContainer;

  @NonNull
  public final RecyclerView rvProductChildren;

  private ItemWalletEarnProductChildListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout childContainer, @NonNull RecyclerView rvProductChildren) {
    this.rootView = rootView;
    this.childContainer = childContainer;
    this.rvProductChildren = rvProductChildren;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletEarnProductChildListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletEarnProductChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wallet_earn_product_child_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletEarnProductChildListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // The root is cast, not searched for, so no lookup can fail here; a root of another class
      // throws ClassCastException.
      LinearLayout childContainer = (LinearLayout) rootView;

      id = R.id.rvProductChildren;
      // The only lookup; if it fails, bind throws a NullPointerException naming rvProductChildren.
      RecyclerView rvProductChildren = ViewBindings.findChildViewById(rootView, id);
      if (rvProductChildren == null) {
        break missingId;
      }

      // Passes the root twice, once as the private root and once as the public childContainer.
      return new ItemWalletEarnProductChildListBinding((LinearLayout) rootView, childContainer,
          rvProductChildren);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
