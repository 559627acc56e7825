/*
 * Binds a layout resource whose root is a LinearLayout to typed, final references for six views
 * inside it. Both inflate overloads build the view tree and hand it to bind. bind is the only
 * caller of the private constructor, so every instance comes from a bind that found all six views.
 * Code that already holds an inflated view can call bind directly and skip inflation.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.copytrading.R;
import com.quavalor.vau.copytrading.widget.ConflictFreeHorizontalRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCopyDiscoverGrowthShieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrowHighestReturn;

  @NonNull
  public final AppCompatImageView ivCopiers;

  @NonNull
  public final ConstraintLayout layoutGrowthShieldTitle;

  @NonNull
  public final ConflictFreeHorizontalRecyclerView rlvGrowthShield;

  @NonNull
  public final AppCompatTextView tvGrowthShieldTitle;

  @NonNull
  public final LinkSpanTextView tvSmartCopyTnc;

  private ItemCopyDiscoverGrowthShieldBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivArrowHighestReturn, @NonNull AppCompatImageView ivCopiers,
      @NonNull ConstraintLayout layoutGrowthShieldTitle,
      @NonNull ConflictFreeHorizontalRecyclerView rlvGrowthShield,
      @NonNull AppCompatTextView tvGrowthShieldTitle, @NonNull LinkSpanTextView tvSmartCopyTnc) {
    this.rootView = rootView;
    this.ivArrowHighestReturn = ivArrowHighestReturn;
    this.ivCopiers = ivCopiers;
    this.layoutGrowthShieldTitle = layoutGrowthShieldTitle;
    this.rlvGrowthShield = rlvGrowthShield;
    this.tvGrowthShieldTitle = tvGrowthShieldTitle;
    this.tvSmartCopyTnc = tvSmartCopyTnc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopyDiscoverGrowthShieldBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container to build layout parameters from, so the root's
    // own layout attributes are not turned into parameters here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyDiscoverGrowthShieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, because attaching in the
    // inflater would make it return the parent rather than the new root. The parent is still
    // passed so the root's layout parameters suit that container.
    View root = inflater.inflate(R.layout.item_copy_discover_growth_shield, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyDiscoverGrowthShieldBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor, while id
    // still holds the id that was just tried.
    missingId: {
      id = R.id.ivArrowHighestReturn;
      AppCompatImageView ivArrowHighestReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowHighestReturn == null) {
        break missingId;
      }

      // Lookups follow a fixed order, so if ivCopiers and tvSmartCopyTnc are both absent, the
      // exception names ivCopiers.
      id = R.id.ivCopiers;
      AppCompatImageView ivCopiers = ViewBindings.findChildViewById(rootView, id);
      if (ivCopiers == null) {
        break missingId;
      }

      id = R.id.layoutGrowthShieldTitle;
      ConstraintLayout layoutGrowthShieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrowthShieldTitle == null) {
        break missingId;
      }

      id = R.id.rlvGrowthShield;
      ConflictFreeHorizontalRecyclerView rlvGrowthShield = ViewBindings.findChildViewById(rootView, id);
      if (rlvGrowthShield == null) {
        break missingId;
      }

      id = R.id.tvGrowthShieldTitle;
      AppCompatTextView tvGrowthShieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthShieldTitle == null) {
        break missingId;
      }

      id = R.id.tvSmartCopyTnc;
      LinkSpanTextView tvSmartCopyTnc = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartCopyTnc == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException here,
      // after all six lookups have passed.
      return new ItemCopyDiscoverGrowthShieldBinding((LinearLayout) rootView, ivArrowHighestReturn,
          ivCopiers, layoutGrowthShieldTitle, rlvGrowthShield, tvGrowthShieldTitle, tvSmartCopyTnc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
