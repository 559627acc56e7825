/*
 * Binds the item_discover_starter layout, whose root is a LinearLayout rather than a
 * ConstraintLayout. Each inflate overload builds the tree and calls bind, which looks up four
 * required children by id and throws naming the first absent one. Otherwise bind passes them to
 * the constructor. One child, layoutTitle, is itself a ConstraintLayout found by lookup, unlike
 * the root.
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
import com.quavalor.vau.copytrading.widget.ConflictFreeHorizontalRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDiscoverStarterBinding implements ViewBinding {
  /**
   * Held as LinearLayout, so getRoot() returns that type. Bind casts the root to it, and a root of
   * another class fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrowHighestReturn;

  /**
   * A nested ConstraintLayout found by R.id.layoutTitle. It is a separate object from the root.
   */
  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * Found by R.id.starterRlv and cast to ConflictFreeHorizontalRecyclerView, so the layout must
   * use that class for the id.
   */
  @NonNull
  public final ConflictFreeHorizontalRecyclerView starterRlv;

  @NonNull
  public final AppCompatTextView tvGrowthShieldTitle;

  /**
   * Only bind invokes this, after confirming each child exists.
   */
  private ItemDiscoverStarterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivArrowHighestReturn, @NonNull ConstraintLayout layoutTitle,
      @NonNull ConflictFreeHorizontalRecyclerView starterRlv,
      @NonNull AppCompatTextView tvGrowthShieldTitle) {
    this.rootView = rootView;
    this.ivArrowHighestReturn = ivArrowHighestReturn;
    this.layoutTitle = layoutTitle;
    this.starterRlv = starterRlv;
    this.tvGrowthShieldTitle = tvGrowthShieldTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverStarterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverStarterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout root. The parent, if given, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_discover_starter, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverStarterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Lookups run in the order ivArrowHighestReturn, layoutTitle, starterRlv, tvGrowthShieldTitle.
    // If starterRlv is absent, id is R.id.starterRlv at the break, and tvGrowthShieldTitle is
    // never searched.
    missingId: {
      id = R.id.ivArrowHighestReturn;
      AppCompatImageView ivArrowHighestReturn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrowHighestReturn == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.starterRlv;
      ConflictFreeHorizontalRecyclerView starterRlv =
          (ConflictFreeHorizontalRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (starterRlv == null) {
        break missingId;
      }

      id = R.id.tvGrowthShieldTitle;
      AppCompatTextView tvGrowthShieldTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthShieldTitle == null) {
        break missingId;
      }

      // All four children are present here. The root cast to LinearLayout is the last step before
      // construction.
      return new ItemDiscoverStarterBinding((LinearLayout) rootView, ivArrowHighestReturn,
          layoutTitle, starterRlv, tvGrowthShieldTitle);
    }
    // Looks up the resource name of the first missing view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
