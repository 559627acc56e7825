/*
 * Binds the layout vs_fx_tv_refresh_view, whose root is a SmartRefreshLayout containing a
 * RecyclerView, to typed fields. Inflation goes through inflate, which passes the root to bind.
 * bind finds the RecyclerView by id, reuses the root as the refresh layout, and throws naming the
 * id when the RecyclerView is not found.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VsFxTvRefreshViewBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Refers to the same view as rootView, since the refresh layout is the layout's root.
   */
  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  private VsFxTvRefreshViewBinding(@NonNull SmartRefreshLayout rootView,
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
  public static VsFxTvRefreshViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsFxTvRefreshViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vs_fx_tv_refresh_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsFxTvRefreshViewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here and falls through to the exception with id set to
    // R.id.mRecyclerView.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The root doubles as the refresh layout; if the root has another type, this cast throws
      // ClassCastException.
      SmartRefreshLayout mRefreshLayout = (SmartRefreshLayout) rootView;

      return new VsFxTvRefreshViewBinding((SmartRefreshLayout) rootView, mRecyclerView,
          mRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
