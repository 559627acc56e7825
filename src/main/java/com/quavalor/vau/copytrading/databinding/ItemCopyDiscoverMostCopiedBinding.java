/*
 * Binds a section layout with a title row, a tab layout, two image views, period, strategy, title
 * and view-more text views, a ranking RecyclerView inside a FrameLayout container, and a skeleton
 * placeholder. bind resolves the eleven children by id in a fixed order. For the skeleton, it
 * first finds the view and then passes it to SkeletonListC55Binding.bind, whose result is stored.
 * Once bind returns, every looked-up view is non-null, and a missing id among the eleven throws a
 * NullPointerException naming it.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.tablayout.AuTabLayout;

public final class ItemCopyDiscoverMostCopiedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuTabLayout auTabLayout;

  @NonNull
  public final AppCompatImageView ivArrowHighestReturn;

  @NonNull
  public final AppCompatImageView ivCopiers;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * Holds a nested binding object rather than a View; it is built from the view found under
   * R.id.mSkeletonRank.
   */
  @NonNull
  public final SkeletonListC55Binding mSkeletonRank;

  @NonNull
  public final FrameLayout rankContainer;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final AppCompatTextView tvPeriod;

  @NonNull
  public final AppCompatTextView tvStrategy;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvViewMore;

  private ItemCopyDiscoverMostCopiedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuTabLayout auTabLayout, @NonNull AppCompatImageView ivArrowHighestReturn,
      @NonNull AppCompatImageView ivCopiers, @NonNull ConstraintLayout layoutTitle,
      @NonNull SkeletonListC55Binding mSkeletonRank, @NonNull FrameLayout rankContainer,
      @NonNull RecyclerView rvRank, @NonNull AppCompatTextView tvPeriod,
      @NonNull AppCompatTextView tvStrategy, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvViewMore) {
    this.rootView = rootView;
    this.auTabLayout = auTabLayout;
    this.ivArrowHighestReturn = ivArrowHighestReturn;
    this.ivCopiers = ivCopiers;
    this.layoutTitle = layoutTitle;
    this.mSkeletonRank = mSkeletonRank;
    this.rankContainer = rankContainer;
    this.rvRank = rvRank;
    this.tvPeriod = tvPeriod;
    this.tvStrategy = tvStrategy;
    this.tvTitle = tvTitle;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopyDiscoverMostCopiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyDiscoverMostCopiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout params. The binding always wraps the inflated item
    // root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_copy_discover_most_copied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyDiscoverMostCopiedBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so the message after a break names exactly the first
    // missing view. For example, if rankContainer is absent, the five lookups before it succeed,
    // mSkeletonRank has already been bound, and the message names rankContainer.
    missingId: {
      id = R.id.auTabLayout;
      AuTabLayout auTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (auTabLayout == null) {
        break missingId;
      }

      id = R.id.ivArrowHighestReturn;
      AppCompatImageView ivArrowHighestReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowHighestReturn == null) {
        break missingId;
      }

      id = R.id.ivCopiers;
      AppCompatImageView ivCopiers = ViewBindings.findChildViewById(rootView, id);
      if (ivCopiers == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.mSkeletonRank;
      // Looked up as a plain View because it is only used as the root handed to the nested binding
      // below.
      View mSkeletonRank = ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonRank == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception the nested bind raises occurs before
      // rankContainer through tvViewMore are checked, and not through this method's missing-id
      // message.
      SkeletonListC55Binding binding_mSkeletonRank = SkeletonListC55Binding.bind(mSkeletonRank);

      id = R.id.rankContainer;
      FrameLayout rankContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankContainer == null) {
        break missingId;
      }

      id = R.id.rvRank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      AppCompatTextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tvStrategy;
      AppCompatTextView tvStrategy = ViewBindings.findChildViewById(rootView, id);
      if (tvStrategy == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewMore;
      AppCompatTextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // The nested binding, not the raw skeleton view, is stored, so callers use mSkeletonRank as
      // a SkeletonListC55Binding.
      return new ItemCopyDiscoverMostCopiedBinding((ConstraintLayout) rootView, auTabLayout,
          ivArrowHighestReturn, ivCopiers, layoutTitle, binding_mSkeletonRank, rankContainer,
          rvRank, tvPeriod, tvStrategy, tvTitle, tvViewMore);
    }
    // Only reached after a break, because the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
