/*
 * Binds the fragment_funding_history layout under a ConstraintLayout root. It exposes a guideline,
 * empty and error view stubs, a recycler view, a refresh layout, a skeleton view and two text
 * views. inflate builds the tree from the layout and calls bind. bind finds the eight children by
 * id, one after another, and builds the binding only when every one is present. Every field is
 * final and set once in the private constructor, so a binding always refers to the views found at
 * bind time.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.trade.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFundingHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ViewStub mEmptyView;

  @NonNull
  public final ViewStub mErrorView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final SkeletonView skeletonView;

  @NonNull
  public final AuFontTextView tvTimePeriod;

  @NonNull
  public final AuFontTextView tvTypes;

  private FragmentFundingHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine, @NonNull ViewStub mEmptyView, @NonNull ViewStub mErrorView,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mSmartRefreshLayout,
      @NonNull SkeletonView skeletonView, @NonNull AuFontTextView tvTimePeriod,
      @NonNull AuFontTextView tvTypes) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.mEmptyView = mEmptyView;
    this.mErrorView = mErrorView;
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.skeletonView = skeletonView;
    this.tvTimePeriod = tvTimePeriod;
    this.tvTypes = tvTypes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root has no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFundingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below rather than in the inflater. If attachToParent is true and parent is
    // null, the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_funding_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundingHistoryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    missingId: {
      // The ids mix snake_case and camelCase, while the field names are camelCase in every case.
      // For example, R.id.guide_line is stored as guideLine.
      id = R.id.guide_line;
      Guideline guideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.m_empty_view;
      // Both stubs are looked up as ViewStub, so bind must run before either stub is inflated. An
      // inflated stub is removed from the tree, and this lookup would then return null.
      ViewStub mEmptyView = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mEmptyView == null) {
        break missingId;
      }

      id = R.id.m_error_view;
      ViewStub mErrorView = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mErrorView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mSmartRefreshLayout;
      // Each cast assumes the view found under the id has the declared type. A view of another
      // class under the same id throws ClassCastException before the null check is reached.
      SmartRefreshLayout mSmartRefreshLayout =
          (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.skeleton_view;
      SkeletonView skeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.tvTimePeriod;
      AuFontTextView tvTimePeriod = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimePeriod == null) {
        break missingId;
      }

      id = R.id.tvTypes;
      AuFontTextView tvTypes = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypes == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups succeed. The root cast requires the
      // layout's top view to be a ConstraintLayout.
      return new FragmentFundingHistoryBinding((ConstraintLayout) rootView, guideLine, mEmptyView,
          mErrorView, mRecyclerView, mSmartRefreshLayout, skeletonView, tvTimePeriod, tvTypes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
