/*
 * Binds the item_copy_discover_top_traders layout, whose root is a ConstraintLayout, to typed
 * fields for a FragmentContainerView, two image views and a title text view. inflate builds the
 * view tree and delegates to bind, which resolves the four children by ID in declaration order.
 * The first child that cannot be found makes bind throw a NullPointerException with that child's
 * resource name. Otherwise every field is set once and never changes.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.quavalor.vau.copytrading.R;

import unnamed.ViewBindingLookup;
import unnamed.ViewBindingRoot;

public final class ItemCopyDiscoverTopTradersBinding implements ViewBindingRoot {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container that the layout reserves for a fragment. This binding only exposes it and adds no
   * fragment itself.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivCopiers;

  @NonNull
  public final AppCompatTextView tvTopTraderTitle;

  private ItemCopyDiscoverTopTradersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivCopiers, @NonNull AppCompatTextView tvTopTraderTitle) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivArrow = ivArrow;
    this.ivCopiers = ivCopiers;
    this.tvTopTraderTitle = tvTopTraderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopyDiscoverTopTradersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyDiscoverTopTradersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. Attachment happens only through
    // addView below, and bind runs on the same root either way.
    View root = inflater.inflate(R.layout.item_copy_discover_top_traders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyDiscoverTopTradersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, so when several views are missing the error reports only the
    // first, e.g. fragmentContainer before ivArrow.
    missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindingLookup.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindingLookup.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCopiers;
      AppCompatImageView ivCopiers = (AppCompatImageView) ViewBindingLookup.findChildViewById(rootView, id);
      if (ivCopiers == null) {
        break missingId;
      }

      id = R.id.tvTopTraderTitle;
      AppCompatTextView tvTopTraderTitle = (AppCompatTextView) ViewBindingLookup.findChildViewById(rootView, id);
      if (tvTopTraderTitle == null) {
        break missingId;
      }

      // The root itself is not looked up. It is cast to ConstraintLayout, which fails with
      // ClassCastException for any other root type.
      return new ItemCopyDiscoverTopTradersBinding((ConstraintLayout) rootView, fragmentContainer,
          ivArrow, ivCopiers, tvTopTraderTitle);
    }
    // id still holds the ID that failed, because the break leaves it at the value set just before
    // that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
