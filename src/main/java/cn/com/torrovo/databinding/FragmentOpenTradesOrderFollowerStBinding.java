/*
 * Binds the fragment_open_trades_order_follower_st layout, with a ConstraintLayout root plus a
 * required MyRecyclerView and SmartRefreshLayout. The root also serves as flParent. bind checks
 * the two children by id, and the private constructor stores them.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentOpenTradesOrderFollowerStBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * flParent is the root view, not a separate child, so it can never be missing once the cast in
   * bind succeeds.
   */
  @NonNull
  public final ConstraintLayout flParent;

  @NonNull
  public final MyRecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  private FragmentOpenTradesOrderFollowerStBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flParent, @NonNull MyRecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mRefreshLayout) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenTradesOrderFollowerStBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenTradesOrderFollowerStBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches with addView only when attachToParent is true;
    // parent must be non-null then.
    View root = inflater.inflate(R.layout.fragment_open_trades_order_follower_st, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any child lookup, so a wrong root type fails first, ahead of any
   * missing-view error.
   */
  @NonNull
  public static FragmentOpenTradesOrderFollowerStBinding bind(@NonNull View rootView) {
    // The root view itself serves as flParent.
    ConstraintLayout flParent = (ConstraintLayout) rootView;

    int id;
    // For example, if mRecyclerView is found but mRefreshLayout is not, id equals
    // R.id.mRefreshLayout when the block is left.
    missingId: {
      id = R.id.mRecyclerView;
      MyRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      // The constructor receives the root twice, once as rootView and once as flParent.
      return new FragmentOpenTradesOrderFollowerStBinding((ConstraintLayout) rootView, flParent,
          mRecyclerView, mRefreshLayout);
    }
    // The message carries the resource name of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
