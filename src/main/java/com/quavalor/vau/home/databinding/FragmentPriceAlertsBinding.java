/*
 * Binds fragment_price_alerts, whose root is itself a SmartRefreshLayout holding a RecyclerView.
 * Only the RecyclerView is looked up. The refresh layout is the root, so getRoot and
 * mRefreshLayout return the same object.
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

public final class FragmentPriceAlertsBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * The same object as rootView, taken from the root rather than searched for, since
   * findChildViewById does not match the root itself.
   */
  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  private FragmentPriceAlertsBinding(@NonNull SmartRefreshLayout rootView,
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
  public static FragmentPriceAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriceAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is manual so that bind receives the refresh layout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_price_alerts, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriceAlertsBinding bind(@NonNull View rootView) {
    // Names the single lookup; the error path can only ever report mRecyclerView.
    int id;
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The root view itself is the refresh layout
      SmartRefreshLayout mRefreshLayout = (SmartRefreshLayout) rootView;

      // A root that is not a SmartRefreshLayout already fails at the cast above with
      // ClassCastException.
      return new FragmentPriceAlertsBinding((SmartRefreshLayout) rootView, mRecyclerView,
          mRefreshLayout);
    }
    // Reached only when mRecyclerView is absent from the tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
