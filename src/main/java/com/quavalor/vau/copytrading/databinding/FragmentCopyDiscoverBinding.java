/*
 * Wraps the fragment_copy_discover layout: a loading FrameLayout, a RecyclerView, a
 * SmartRefreshLayout and a title TextView under a ConstraintLayout root. inflate builds the tree,
 * attaches it only on request, and passes the root to bind. bind looks up the four children in
 * order and builds the binding only when all of them are found. Otherwise it throws, naming the
 * first missing id.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.copytrading.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCopyDiscoverBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after its cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mFrameLoading;

  @NonNull
  public final RecyclerView rlvDiscover;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView title;

  private FragmentCopyDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mFrameLoading, @NonNull RecyclerView rlvDiscover,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView title) {
    this.rootView = rootView;
    this.mFrameLoading = mFrameLoading;
    this.rlvDiscover = rlvDiscover;
    this.smartRefresh = smartRefresh;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCopyDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopyDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params and the view is not
    // added here.
    View root = inflater.inflate(R.layout.fragment_copy_discover, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopyDiscoverBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out of this block with id still naming the view being looked up.
    missingId: {
      id = R.id.mFrameLoading;
      FrameLayout mFrameLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mFrameLoading == null) {
        break missingId;
      }

      id = R.id.rlvDiscover;
      RecyclerView rlvDiscover = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rlvDiscover == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      // A view with this id that is not a SmartRefreshLayout fails at the cast rather than with
      // the missing-view message.
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; a root of another type throws ClassCastException
      // here.
      return new FragmentCopyDiscoverBinding((ConstraintLayout) rootView, mFrameLoading,
          rlvDiscover, smartRefresh, title);
    }
    // Reached only through a break; reports the missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
