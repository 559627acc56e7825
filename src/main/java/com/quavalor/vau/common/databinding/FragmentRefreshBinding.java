/*
 * Binds fragment_refresh, whose root is a SmartRefreshLayout containing a RecyclerView. bind looks
 * up only mRecyclerView. mRefreshLayout is the root itself, so getRoot and mRefreshLayout return
 * the same instance.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.common.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRefreshBinding implements ViewBinding {
  /**
   * Typed as SmartRefreshLayout, so getRoot returns it without a cast at the call site.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  private FragmentRefreshBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshLayout) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefreshBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so mRecyclerView is the only ID that can appear in the error.
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // Not looked up: findChildViewById searches under the root and never returns the root, so
      // the root view is cast and reused.
      SmartRefreshLayout mRefreshLayout = (SmartRefreshLayout) rootView;

      // The root is cast twice to the same type, and both arguments refer to one object.
      return new FragmentRefreshBinding((SmartRefreshLayout) rootView, mRecyclerView, mRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
