/*
 * Binds the fragment_copy_smart_recycle_search layout: a ConstraintLayout root with a loading
 * FrameLayout, a RecyclerView, a SmartRefreshLayout and an included header. The header's own views
 * are reached through a nested HeaderRecyclerSearchSymbolsBinding. Both inflate overloads end in
 * bind, which finds the four children in order, wraps the header view in its nested binding, and
 * only then constructs this binding. A missing child stops the process with a NullPointerException
 * carrying that child's resource name.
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

public final class FragmentCopySmartRecycleSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mFrameLoading;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  /**
   * Unlike the other fields this is a nested binding, not a view, so callers reach the header's
   * children through symbolsTitle instead of searching the root for them.
   */
  @NonNull
  public final HeaderRecyclerSearchSymbolsBinding symbolsTitle;

  private FragmentCopySmartRecycleSearchBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentCopySmartRecycleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopySmartRecycleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_copy_smart_recycle_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopySmartRecycleSearchBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.mFrameLoading;
      FrameLayout mFrameLoading = ViewBindings.findChildViewById(rootView, id);
      if (mFrameLoading == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.symbolsTitle;
      // Fetched as a plain View because only its presence is checked at this step; its typed
      // children are resolved by the nested binding created next.
      View symbolsTitle = ViewBindings.findChildViewById(rootView, id);
      if (symbolsTitle == null) {
        break missingId;
      }
      // Called only after symbolsTitle was found and before this binding is constructed, so
      // whatever that bind call does with the header view happens before any field here is set.
      HeaderRecyclerSearchSymbolsBinding binding_symbolsTitle = HeaderRecyclerSearchSymbolsBinding.bind(symbolsTitle);

      return new FragmentCopySmartRecycleSearchBinding((ConstraintLayout) rootView, mFrameLoading,
          mRecyclerView, mSmartRefreshLayout, binding_symbolsTitle);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
