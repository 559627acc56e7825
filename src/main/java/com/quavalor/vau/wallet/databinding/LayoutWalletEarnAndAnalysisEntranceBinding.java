/*
 * Wraps a layout whose ConstraintLayout root holds two AuButton children, btnAnalysis and
 * btnSubscribe, as typed fields. The inflate overloads build the view tree and pass its root to
 * bind, which confirms each button is present before constructing the binding.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutWalletEarnAndAnalysisEntranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton btnAnalysis;

  @NonNull
  public final AuButton btnSubscribe;

  private LayoutWalletEarnAndAnalysisEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton btnAnalysis, @NonNull AuButton btnSubscribe) {
    this.rootView = rootView;
    this.btnAnalysis = btnAnalysis;
    this.btnSubscribe = btnSubscribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalletEarnAndAnalysisEntranceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached view; attach it yourself or use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalletEarnAndAnalysisEntranceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from the parent but is not attached; with attachToParent true it
    // is added next, so a null parent would then throw.
    View root = inflater.inflate(R.layout.layout_wallet_earn_and_analysis_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalletEarnAndAnalysisEntranceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnAnalysis;
      // Example: if btnAnalysis is absent, btnSubscribe is never searched and the error names
      // btnAnalysis.
      AuButton btnAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (btnAnalysis == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      AuButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a ConstraintLayout.
      return new LayoutWalletEarnAndAnalysisEntranceBinding((ConstraintLayout) rootView, btnAnalysis,
          btnSubscribe);
    }
    // Resolves the failing id to its resource name, so the exception reads like "Missing required
    // view with ID: <package>:id/btnSubscribe".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
