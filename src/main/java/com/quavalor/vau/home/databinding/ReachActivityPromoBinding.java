/*
 * Binds the promo layout's LinearLayout root and four children (title bar, list, refresh container
 * and skeleton placeholder) into final fields. Both inflate overloads end in bind, the only caller
 * of the private constructor, which either returns a complete binding or throws naming the first
 * missing view.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachActivityPromoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * AuTitle here, whereas other bindings in this package use HeaderBar for a view with the same ID
   * name.
   */
  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final SkeletonView mSkeletonView;

  private ReachActivityPromoBinding(@NonNull LinearLayout rootView, @NonNull AuTitle mHeaderBar,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull SkeletonView mSkeletonView) {
    this.rootView = rootView;
    this.mHeaderBar = mHeaderBar;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.mSkeletonView = mSkeletonView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachActivityPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached tree; the caller must add getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachActivityPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which is what bind expects, even when
    // a parent is given.
    View root = inflater.inflate(R.layout.reach_activity_promo, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachActivityPromoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The four lookups run in declaration order; the first null breaks out with id still naming
    // that view.
    missingId: {
      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root element to be a LinearLayout.
      return new ReachActivityPromoBinding((LinearLayout) rootView, mHeaderBar, mRecyclerView,
          mRefreshLayout, mSkeletonView);
    }
    // Resolves the numeric ID to its resource name for the exception message, e.g.
    // "…:id/mRecyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
