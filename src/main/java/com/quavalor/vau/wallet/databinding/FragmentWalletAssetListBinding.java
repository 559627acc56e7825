/*
 * Binds the fragment_wallet_asset_list layout, whose ConstraintLayout root must hold a
 * RecyclerView under rvAsset. inflate inflates the layout and hands the root to bind, which checks
 * for that one view and wraps both.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWalletAssetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null in an instance, since bind throws before construction when the lookup fails.
   */
  @NonNull
  public final RecyclerView rvAsset;

  private FragmentWalletAssetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAsset) {
    this.rootView = rootView;
    this.rvAsset = rvAsset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletAssetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletAssetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view stays the layout root; the root is attached with
    // addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wallet_asset_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletAssetListBinding bind(@NonNull View rootView) {
    int id = R.id.rvAsset;
    RecyclerView rvAsset = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    // A missing rvAsset is reported as a NullPointerException whose message carries the resource
    // name of R.id.rvAsset. A view of another type under that id instead throws ClassCastException
    // on the cast above.
    if (rvAsset == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentWalletAssetListBinding((ConstraintLayout) rootView, rvAsset);
  }
}
