/*
 * Holds typed references to the views of the item_copy_discover_smart_copy layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and pass the result to bind. bind looks
 * up five child views by ID in a fixed order and builds the instance only when every one is found.
 * If any lookup returns null, bind stops at that view and throws a NullPointerException naming its
 * resource ID, so it never returns a partly filled binding. All fields are final and are set once
 * in the private constructor.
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

import com.quavalor.vau.copytrading.R;
import com.quavalor.vau.copytrading.widget.SmartCopyView;

import unnamed.ViewBindingLookup;
import unnamed.ViewBindingRoot;

public final class ItemCopyDiscoverSmartCopyBinding implements ViewBindingRoot {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrowHighestReturn;

  @NonNull
  public final AppCompatImageView ivCopiers;

  @NonNull
  public final ConstraintLayout layoutGrowthShieldTitle;

  @NonNull
  public final SmartCopyView smartCopyView;

  @NonNull
  public final AppCompatTextView tvGrowthShieldTitle;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ItemCopyDiscoverSmartCopyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivArrowHighestReturn, @NonNull AppCompatImageView ivCopiers,
      @NonNull ConstraintLayout layoutGrowthShieldTitle, @NonNull SmartCopyView smartCopyView,
      @NonNull AppCompatTextView tvGrowthShieldTitle) {
    this.rootView = rootView;
    this.ivArrowHighestReturn = ivArrowHighestReturn;
    this.ivCopiers = ivCopiers;
    this.layoutGrowthShieldTitle = layoutGrowthShieldTitle;
    this.smartCopyView = smartCopyView;
    this.tvGrowthShieldTitle = tvGrowthShieldTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopyDiscoverSmartCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view with no parent, so the inflater has no container from which to build
    // layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyDiscoverSmartCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, and the view is added by hand
    // below when requested. parent still supplies layout parameters for the root even when the
    // view is not attached.
    View root = inflater.inflate(R.layout.item_copy_discover_smart_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyDiscoverSmartCopyBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so that after a break it still names the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor call and
    // falling through to the throw below. For example, if ivCopiers is absent, the first lookup
    // succeeds, id becomes R.id.ivCopiers, and the error names that ID.
    missingId: {
      id = R.id.ivArrowHighestReturn;
      AppCompatImageView ivArrowHighestReturn = (AppCompatImageView) ViewBindingLookup.findChildViewById(rootView, id);
      if (ivArrowHighestReturn == null) {
        break missingId;
      }

      id = R.id.ivCopiers;
      AppCompatImageView ivCopiers = (AppCompatImageView) ViewBindingLookup.findChildViewById(rootView, id);
      if (ivCopiers == null) {
        break missingId;
      }

      id = R.id.layoutGrowthShieldTitle;
      ConstraintLayout layoutGrowthShieldTitle = (ConstraintLayout) ViewBindingLookup.findChildViewById(rootView, id);
      if (layoutGrowthShieldTitle == null) {
        break missingId;
      }

      id = R.id.smartCopyView;
      SmartCopyView smartCopyView = (SmartCopyView) ViewBindingLookup.findChildViewById(rootView, id);
      if (smartCopyView == null) {
        break missingId;
      }

      id = R.id.tvGrowthShieldTitle;
      AppCompatTextView tvGrowthShieldTitle = (AppCompatTextView) ViewBindingLookup.findChildViewById(rootView, id);
      if (tvGrowthShieldTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the view passed to bind is
      // not a LinearLayout.
      return new ItemCopyDiscoverSmartCopyBinding((LinearLayout) rootView, ivArrowHighestReturn,
          ivCopiers, layoutGrowthShieldTitle, smartCopyView, tvGrowthShieldTitle);
    }
    // Reached only through a break. getResourceName turns the stored numeric ID into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
