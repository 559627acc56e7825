/*
 * Binds the fragment_open_trades_order layout, exposing a MyRecyclerView and a SmartRefreshLayout
 * beneath a ConstraintLayout root. flParent is not looked up by id: bind uses the root view
 * itself, so flParent and getRoot return the same object.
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

public final class FragmentOpenTradesOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so changes made through either reference affect the one root view.
   */
  @NonNull
  public final ConstraintLayout flParent;

  @NonNull
  public final MyRecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  private FragmentOpenTradesOrderBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentOpenTradesOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenTradesOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, then added to parent when attachToParent is true; parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_open_trades_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast for flParent runs before any lookup, so a root that is not a ConstraintLayout throws
   * ClassCastException before any missing-child check.
   */
  @NonNull
  public static FragmentOpenTradesOrderBinding bind(@NonNull View rootView) {
    // The root view itself serves as flParent.
    ConstraintLayout flParent = (ConstraintLayout) rootView;

    int id;
    // Only mRecyclerView and mRefreshLayout are looked up. A null from either ends the block with
    // id naming that child.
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

      // rootView is cast a second time here; this cannot fail, because the same cast already
      // succeeded for flParent.
      return new FragmentOpenTradesOrderBinding((ConstraintLayout) rootView, flParent, mRecyclerView,
          mRefreshLayout);
    }
    // Builds the message from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
