/*
 * Wraps a layout made of a single AuButton, which is both the root and the btnAnalysis field. bind
 * needs no child lookups and only casts the supplied root.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;

public final class LayoutWalletEarnEntranceBinding implements ViewBinding {
  @NonNull
  private final AuButton rootView;

  /**
   * Same object as rootView; bind never checks its id.
   */
  @NonNull
  public final AuButton btnAnalysis;

  private LayoutWalletEarnEntranceBinding(@NonNull AuButton rootView,
      @NonNull AuButton btnAnalysis) {
    this.rootView = rootView;
    this.btnAnalysis = btnAnalysis;
  }

  @Override
  @NonNull
  public AuButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalletEarnEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalletEarnEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while adding to it happens only when attachToParent is true
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_wallet_earn_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalletEarnEntranceBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time and casting null succeeds, so without this check a
    // binding holding null views would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is any other view type.
    AuButton btnAnalysis = (AuButton) rootView;

    return new LayoutWalletEarnEntranceBinding((AuButton) rootView, btnAnalysis);
  }
}
