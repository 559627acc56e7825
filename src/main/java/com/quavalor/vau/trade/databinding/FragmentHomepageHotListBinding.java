/*
 * Binds the fragment_homepage_hot_list layout: an empty-state view, a recycler view and a skeleton
 * view inside a ConstraintLayout root. inflate produces the view tree, and bind looks up the three
 * children by id. bind returns a binding holding all of them, or throws a NullPointerException
 * that names the first id it failed to find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuXmlEmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomepageHotListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuXmlEmptyView mEmptyView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SkeletonView mSkeletonView;

  private FragmentHomepageHotListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuXmlEmptyView mEmptyView, @NonNull RecyclerView mRecyclerView,
      @NonNull SkeletonView mSkeletonView) {
    this.rootView = rootView;
    this.mEmptyView = mEmptyView;
    this.mRecyclerView = mRecyclerView;
    this.mSkeletonView = mSkeletonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomepageHotListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller is responsible for adding the root to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomepageHotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. With attachToParent true the root is added below, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_homepage_hot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomepageHotListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    missingId: {
      // mEmptyView is typed as AuXmlEmptyView rather than ViewStub, so it is part of the tree from
      // inflation and is found directly.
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

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      return new FragmentHomepageHotListBinding((ConstraintLayout) rootView, mEmptyView,
          mRecyclerView, mSkeletonView);
    }
    // id still holds the id of the failed lookup. For example, if only the skeleton view is
    // absent, id is R.id.mSkeletonView, because the first two lookups succeeded and the third
    // assignment ran before its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
