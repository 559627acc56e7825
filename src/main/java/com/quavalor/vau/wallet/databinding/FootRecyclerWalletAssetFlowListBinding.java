/*
 * Binds the footer layout of the wallet asset flow list, a FrameLayout whose one required child is
 * a LinkSpanTextView. inflate delegates to bind, which looks that child up by id and either
 * returns the binding or throws a NullPointerException naming the id.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FootRecyclerWalletAssetFlowListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinkSpanTextView tvFlowListTips;

  private FootRecyclerWalletAssetFlowListBinding(@NonNull FrameLayout rootView,
      @NonNull LinkSpanTextView tvFlowListTips) {
    this.rootView = rootView;
    this.tvFlowListTips = tvFlowListTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootRecyclerWalletAssetFlowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootRecyclerWalletAssetFlowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true with a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.foot_recycler_wallet_asset_flow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootRecyclerWalletAssetFlowListBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view the labeled block has one exit, taken only when tvFlowListTips
    // is missing from the root's children.
    missingId: {
      id = R.id.tvFlowListTips;
      LinkSpanTextView tvFlowListTips = (LinkSpanTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFlowListTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a FrameLayout.
      return new FootRecyclerWalletAssetFlowListBinding((FrameLayout) rootView, tvFlowListTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
