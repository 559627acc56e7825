/*
 * Binds the copy_kmp_fragment_copy_smart_recycle_search layout. It holds a loading frame, a
 * RecyclerView and a SmartRefreshLayout under a ConstraintLayout root, plus a header held as its
 * own HeaderRecyclerSearchSymbolsBinding. bind finds the four children by id in order, then hands
 * the header view to HeaderRecyclerSearchSymbolsBinding.bind, so that nested binding's checks run
 * inside this one. A missing id in this layout ends in a NullPointerException naming it.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CopyKmpFragmentCopySmartRecycleSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mFrameLoading;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  /**
   * Unlike the other fields, this holds a binding, not a view; the header's views are reached
   * through it.
   */
  @NonNull
  public final HeaderRecyclerSearchSymbolsBinding symbolsTitle;

  private CopyKmpFragmentCopySmartRecycleSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mFrameLoading, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mSmartRefreshLayout,
      @NonNull HeaderRecyclerSearchSymbolsBinding symbolsTitle) {
    this.rootView = rootView;
    this.mFrameLoading = mFrameLoading;
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.symbolsTitle = symbolsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyKmpFragmentCopySmartRecycleSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopyKmpFragmentCopySmartRecycleSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root for bind; attaching
    // happens below.
    View root = inflater.inflate(R.layout.copy_kmp_fragment_copy_smart_recycle_search, parent,
        false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyKmpFragmentCopySmartRecycleSearchBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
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

      id = R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout =
          (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.symbolsTitle;
      // Looked up as plain View because it serves only as the root handed to the nested bind.
      View symbolsTitle = ViewBindings.findChildViewById(rootView, id);
      if (symbolsTitle == null) {
        break missingId;
      }
      // Failures inside the nested bind are not caught here, so they propagate from that call
      // rather than through this method's missingId path.
      HeaderRecyclerSearchSymbolsBinding binding_symbolsTitle =
          HeaderRecyclerSearchSymbolsBinding.bind(symbolsTitle);

      // The root is cast, not looked up; a non-ConstraintLayout root throws ClassCastException.
      return new CopyKmpFragmentCopySmartRecycleSearchBinding((ConstraintLayout) rootView,
          mFrameLoading, mRecyclerView, mSmartRefreshLayout, binding_symbolsTitle);
    }
    // Reached only by a break, with id still holding the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
