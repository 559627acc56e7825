/*
 * Holds typed references to the views of the fragment_copy_discover_top_traders layout, whose root
 * is a LinearLayout. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up five
 * child views by id in a fixed order and builds the holder only when every one is present;
 * otherwise it throws, naming the first missing id.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.copytrading.R;
import com.quavalor.vau.copytrading.widget.CopyDiscoverRailRecyclerView;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCopyDiscoverTopTradersBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the supplied root to LinearLayout, so a root
   * of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuTabLayout auTabLayout;

  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final SkeletonView mSkeletonView;

  @NonNull
  public final CopyDiscoverRailRecyclerView rvTopTraders;

  @NonNull
  public final FrameLayout tradersContainer;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private FragmentCopyDiscoverTopTradersBinding(@NonNull LinearLayout rootView,
      @NonNull AuTabLayout auTabLayout, @NonNull FrameLayout flEmpty,
      @NonNull SkeletonView mSkeletonView, @NonNull CopyDiscoverRailRecyclerView rvTopTraders,
      @NonNull FrameLayout tradersContainer) {
    this.rootView = rootView;
    this.auTabLayout = auTabLayout;
    this.flEmpty = flEmpty;
    this.mSkeletonView = mSkeletonView;
    this.rvTopTraders = rvTopTraders;
    this.tradersContainer = tradersContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCopyDiscoverTopTradersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopyDiscoverTopTradersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while parent
    // still supplies layout params; the root is attached by hand below so bind always receives the
    // layout root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_copy_discover_top_traders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopyDiscoverTopTradersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.auTabLayout;
      AuTabLayout auTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (auTabLayout == null) {
        break missingId;
      }

      id = R.id.flEmpty;
      FrameLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      id = R.id.rvTopTraders;
      CopyDiscoverRailRecyclerView rvTopTraders = ViewBindings.findChildViewById(rootView, id);
      if (rvTopTraders == null) {
        break missingId;
      }

      id = R.id.tradersContainer;
      FrameLayout tradersContainer = ViewBindings.findChildViewById(rootView, id);
      if (tradersContainer == null) {
        break missingId;
      }

      return new FragmentCopyDiscoverTopTradersBinding((LinearLayout) rootView, auTabLayout,
          flEmpty, mSkeletonView, rvTopTraders, tradersContainer);
    }
    // For example, if auTabLayout is found but flEmpty is not, id still holds R.id.flEmpty here
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
