/*
 * Wraps the fragment_signal_public_agent layout, rooted at a ConstraintLayout, in an object whose
 * final fields point at its nine required child views. These include a CopyStrategySelectView and
 * a nested ConstraintLayout named totalContainer. Both inflate overloads end in bind, which can
 * also be used on a view inflated elsewhere. bind checks the ids in a fixed order and throws on
 * the first missing one rather than returning a partial binding.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.copytrading.R;
import com.quavalor.vau.copytrading.biz.strategy.widget.CopyStrategySelectView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSignalPublicAgentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final FrameLayout mFrameLoading;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView publicAgentRatio;

  @NonNull
  public final TextView publicAgentRatioTitle;

  @NonNull
  public final CopyStrategySelectView strategySelectView;

  @NonNull
  public final TextView totalAgentFree;

  @NonNull
  public final AppCompatTextView totalAgentFreeTitle;

  /**
   * Has the same type as the root but is a separate child found by id; rootView itself is kept in
   * its own field.
   */
  @NonNull
  public final ConstraintLayout totalContainer;

  /**
   * Only bind calls this, and the argument order here must match that call.
   */
  private FragmentSignalPublicAgentBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull FrameLayout mFrameLoading, @NonNull RecyclerView mRecyclerView,
      @NonNull TextView publicAgentRatio, @NonNull TextView publicAgentRatioTitle,
      @NonNull CopyStrategySelectView strategySelectView, @NonNull TextView totalAgentFree,
      @NonNull AppCompatTextView totalAgentFreeTitle, @NonNull ConstraintLayout totalContainer) {
    this.rootView = rootView;
    this.line = line;
    this.mFrameLoading = mFrameLoading;
    this.mRecyclerView = mRecyclerView;
    this.publicAgentRatio = publicAgentRatio;
    this.publicAgentRatioTitle = publicAgentRatioTitle;
    this.strategySelectView = strategySelectView;
    this.totalAgentFree = totalAgentFree;
    this.totalAgentFreeTitle = totalAgentFreeTitle;
    this.totalContainer = totalContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignalPublicAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignalPublicAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. When attachToParent is true, the root is
    // then added by hand, and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_signal_public_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignalPublicAgentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.line;
      // No cast here, so this lookup fails only when no view has the id.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mFrameLoading;
      FrameLayout mFrameLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mFrameLoading == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.publicAgentRatio;
      TextView publicAgentRatio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (publicAgentRatio == null) {
        break missingId;
      }

      id = R.id.publicAgentRatioTitle;
      TextView publicAgentRatioTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (publicAgentRatioTitle == null) {
        break missingId;
      }

      id = R.id.strategySelectView;
      // The view found must be a CopyStrategySelectView, or the cast throws ClassCastException
      // instead of the missing-view error.
      CopyStrategySelectView strategySelectView = (CopyStrategySelectView) ViewBindings.findChildViewById(rootView, id);
      if (strategySelectView == null) {
        break missingId;
      }

      id = R.id.totalAgentFree;
      TextView totalAgentFree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalAgentFree == null) {
        break missingId;
      }

      id = R.id.totalAgentFreeTitle;
      AppCompatTextView totalAgentFreeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalAgentFreeTitle == null) {
        break missingId;
      }

      id = R.id.totalContainer;
      // This is the last lookup. If totalContainer is the only view absent, every earlier lookup
      // has already run and totalContainer's id is the one reported.
      ConstraintLayout totalContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (totalContainer == null) {
        break missingId;
      }

      return new FragmentSignalPublicAgentBinding((ConstraintLayout) rootView, line, mFrameLoading,
          mRecyclerView, publicAgentRatio, publicAgentRatioTitle, strategySelectView,
          totalAgentFree, totalAgentFreeTitle, totalContainer);
    }
    // getResourceName builds the message from the id of the failed lookup, which is still held in
    // id after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
