/*
 * Binds a layout rooted at a ConstraintLayout and exposes four required children as public final
 * fields: a loading FrameLayout, a RecyclerView, a SmartRefreshLayout and the tvCount text view.
 * Inflation always goes through bind. bind either fills every field or throws before any binding
 * object exists. Because of this, code holding an instance can use each field without null checks.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.copytrading.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentStStrategyDetailsWatchersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mFrameLoading;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final AuFontTextView tvCount;

  private FragmentStStrategyDetailsWatchersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mFrameLoading, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull AuFontTextView tvCount) {
    this.rootView = rootView;
    this.mFrameLoading = mFrameLoading;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStStrategyDetailsWatchersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStStrategyDetailsWatchersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only contributes layout params; when attachToParent is
    // true the view is added explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_st_strategy_details_watchers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStStrategyDetailsWatchersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup overwrites id before searching, so on a break id holds exactly the view that was
    // missing. Later checks are skipped, and a layout lacking several views reports only the
    // earliest one in this order.
    missingId: {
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

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AuFontTextView tvCount = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Reaching this line means all four lookups succeeded. The root cast requires a
      // ConstraintLayout root.
      return new FragmentStStrategyDetailsWatchersBinding((ConstraintLayout) rootView, mFrameLoading,
          mRecyclerView, mRefreshLayout, tvCount);
    }
    // The numeric id is converted to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
