/*
 * Holds typed references to the children of the fragment_edd_verification_history layout, so
 * callers need no findViewById calls. Either inflate method builds the view tree and passes it to
 * bind. bind looks up each required child in a fixed order and throws a NullPointerException
 * naming the first absent id. The fields are final and set once in the private constructor, so an
 * instance can only be obtained through inflate or bind.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuXmlEmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentEddVerificationHistoryBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind enforces its ConstraintLayout type by
   * casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline emptyGuideline;

  @NonNull
  public final AuXmlEmptyView emptyView;

  @NonNull
  public final SkeletonView historySkeleton;

  @NonNull
  public final RecyclerView rvHistory;

  private FragmentEddVerificationHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline emptyGuideline, @NonNull AuXmlEmptyView emptyView,
      @NonNull SkeletonView historySkeleton, @NonNull RecyclerView rvHistory) {
    this.rootView = rootView;
    this.emptyGuideline = emptyGuideline;
    this.emptyView = emptyView;
    this.historySkeleton = historySkeleton;
    this.rvHistory = rvHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEddVerificationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEddVerificationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the tree while still letting it use parent,
    // when given, for layout parameters. The attach happens separately just below. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_edd_verification_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEddVerificationHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.emptyGuideline;
      Guideline emptyGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (emptyGuideline == null) {
        break missingId;
      }

      id = R.id.emptyView;
      AuXmlEmptyView emptyView = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.historySkeleton;
      SkeletonView historySkeleton = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (historySkeleton == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // four children were found.
      return new FragmentEddVerificationHistoryBinding((ConstraintLayout) rootView, emptyGuideline,
          emptyView, historySkeleton, rvHistory);
    }
    // This line is reached only through a break, so id still holds the identifier whose lookup
    // returned null. For example, it is R.id.historySkeleton if the first two lookups succeeded.
    // getResourceName turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
