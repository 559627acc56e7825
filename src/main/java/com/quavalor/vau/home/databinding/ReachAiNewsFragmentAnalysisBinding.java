/*
 * Binds the reach_ai_news_fragment_analysis layout, whose root is a SmartRefreshLayout containing
 * an AuXmlEmptyView and a RecyclerView. inflate builds the tree and hands its root to bind. bind
 * requires both children by id, throws on the first missing one, and reuses the root itself as the
 * refresh layout field.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuXmlEmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachAiNewsFragmentAnalysisBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AuXmlEmptyView mEmptyView;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * The same object as rootView, because bind takes it from the root rather than looking it up by
   * id.
   */
  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  private ReachAiNewsFragmentAnalysisBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AuXmlEmptyView mEmptyView, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mRefreshLayout) {
    this.rootView = rootView;
    this.mEmptyView = mEmptyView;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachAiNewsFragmentAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachAiNewsFragmentAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false so the inflater returns the new root instead of the parent; with
    // attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.reach_ai_news_fragment_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachAiNewsFragmentAnalysisBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // For example, with mRecyclerView absent, mEmptyView is found and the break leaves id at
    // R.id.mRecyclerView for the message.
    missingId: {
      id = R.id.mEmptyView;
      AuXmlEmptyView mEmptyView = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (mEmptyView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The refresh layout is the root itself, and findChildViewById only searches below the root,
      // so it is taken by a cast instead of a lookup and cannot be reported missing.
      SmartRefreshLayout mRefreshLayout = (SmartRefreshLayout) rootView;

      return new ReachAiNewsFragmentAnalysisBinding((SmartRefreshLayout) rootView, mEmptyView,
          mRecyclerView, mRefreshLayout);
    }
    // Reached only by a break; getResourceName turns the missing id into its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
