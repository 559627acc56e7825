/*
 * Binds the finance card layout, which has a fragment container, an empty-state view and a
 * skeleton view under a ConstraintLayout root. inflate builds the layout and hands its root to
 * bind. bind resolves the three ids in field order and returns a binding only when all are
 * present; otherwise it throws, naming the first missing id.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuXmlEmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFinanceCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FragmentContainerView is a host for a fragment; this binding holds the container only, not
   * any fragment placed in it.
   */
  @NonNull
  public final FragmentContainerView containerFinanceCard;

  @NonNull
  public final AuXmlEmptyView emptyView;

  @NonNull
  public final SkeletonView mSkeletonView;

  private FragmentFinanceCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView containerFinanceCard, @NonNull AuXmlEmptyView emptyView,
      @NonNull SkeletonView mSkeletonView) {
    this.rootView = rootView;
    this.containerFinanceCard = containerFinanceCard;
    this.emptyView = emptyView;
    this.mSkeletonView = mSkeletonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinanceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinanceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching; attaching happens only through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_finance_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinanceCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: with containerFinanceCard present and emptyView absent, the block exits with id
      // set to R.id.emptyView, and the lookup of mSkeletonView never runs.
      id = R.id.containerFinanceCard;
      FragmentContainerView containerFinanceCard = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (containerFinanceCard == null) {
        break missingId;
      }

      id = R.id.emptyView;
      AuXmlEmptyView emptyView = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast of rootView fails if the
      // root is not a ConstraintLayout.
      return new FragmentFinanceCardBinding((ConstraintLayout) rootView, containerFinanceCard,
          emptyView, mSkeletonView);
    }
    // The resource name of the failing id goes into the message, which makes a missing view
    // identifiable without reading the layout ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
