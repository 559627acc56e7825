/*
 * Holds typed references to the eight required child views of the fragment_position_history
 * layout, under a ConstraintLayout root. Both inflate overloads lead into bind, which looks the
 * children up in a fixed order. bind builds the holder only once every child is found; otherwise
 * it throws, naming the first absent ID. All fields are final and set once in the private
 * constructor, so a holder keeps pointing at the hierarchy it was bound to.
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

public final class FragmentPositionHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds the ViewStub itself. Once the stub is inflated it removes itself from the
   * hierarchy, so this field keeps referring to the stub and not to the view that replaces it; the
   * same holds for errorView.
   */
  @NonNull
  public final ViewStub emptyView;

  @NonNull
  public final ViewStub errorView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final SkeletonView skeletonView;

  @NonNull
  public final AuFontTextView tvData;

  @NonNull
  public final AuFontTextView tvSymbols;

  private FragmentPositionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub emptyView, @NonNull ViewStub errorView, @NonNull Guideline guideLine,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mSmartRefreshLayout,
      @NonNull SkeletonView skeletonView, @NonNull AuFontTextView tvData,
      @NonNull AuFontTextView tvSymbols) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.guideLine = guideLine;
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.skeletonView = skeletonView;
    this.tvData = tvData;
    this.tvSymbols = tvSymbols;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPositionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the XML layout params of the root are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPositionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false resolves the root's layout params against
    // parent but returns the root itself. The explicit addView below attaches it, and it throws if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_position_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPositionHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the throw below,
    // with id still holding the ID that failed. For example, if guide_line is absent, then
    // empty_view and error_view succeed, id is left at R.id.guide_line, and its resource name ends
    // up in the message.
    missingId: {
      id = R.id.empty_view;
      ViewStub emptyView = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_view;
      ViewStub errorView = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.skeleton_view;
      SkeletonView skeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.tvData;
      AuFontTextView tvData = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvSymbols;
      AuFontTextView tvSymbols = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSymbols == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentPositionHistoryBinding((ConstraintLayout) rootView, emptyView, errorView,
          guideLine, mRecyclerView, mSmartRefreshLayout, skeletonView, tvData, tvSymbols);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
