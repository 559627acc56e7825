/*
 * Binds the fragment_pending_order layout, whose root is a FrameLayout. It exposes that root
 * together with a MyRecyclerView and a SmartRefreshLayout found inside it. inflate builds the tree
 * and hands the root to bind; bind casts the root first, then looks up the two children, and
 * throws if either is absent.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentPendingOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView: bind assigns the cast root to both fields.
   */
  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final MyRecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  private FragmentPendingOrderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flParent, @NonNull MyRecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mRefreshLayout) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. Attaching, when
    // requested, happens through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pending_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingOrderBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // even when both children exist.
    FrameLayout flParent = (FrameLayout) rootView;

    int id;
    // If mRecyclerView is missing, the block breaks with id still set to R.id.mRecyclerView, and
    // the refresh layout is never searched.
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

      return new FragmentPendingOrderBinding((FrameLayout) rootView, flParent, mRecyclerView,
          mRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
