/*
 * Binds the item_wallet_earn_asset_child_list layout, whose LinearLayout root is exposed both as
 * the root and as childContainer, together with one nested RecyclerView. inflate creates the tree,
 * and bind resolves the RecyclerView by ID. If that view is absent, bind throws a
 * NullPointerException that names its ID.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWalletEarnAssetChildListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns both from the one root view.
   */
  @NonNull
  public final LinearLayout childContainer;

  @NonNull
  public final RecyclerView rvChildren;

  private ItemWalletEarnAssetChildListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout childContainer, @NonNull RecyclerView rvChildren) {
    this.rootView = rootView;
    this.childContainer = childContainer;
    this.rvChildren = rvChildren;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletEarnAssetChildListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletEarnAssetChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wallet_earn_asset_child_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletEarnAssetChildListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // The root itself is the container, so it is cast rather than looked up. findChildViewById
      // searches only below the root and would not match the root's own ID.
      LinearLayout childContainer = (LinearLayout) rootView;

      id = R.id.rvChildren;
      // The cast throws ClassCastException if a view with this ID exists but is not a
      // RecyclerView.
      RecyclerView rvChildren = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvChildren == null) {
        break missingId;
      }

      return new ItemWalletEarnAssetChildListBinding((LinearLayout) rootView, childContainer,
          rvChildren);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
