/*
 * Binds a layout with one required SkeletonView child, inflating it into a parent supplied by the
 * caller and then binding that parent, so getRoot returns the parent. bind throws if the child is
 * absent.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeHeadUserAssetSkeletonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Found below the root by id, unlike the stub bindings, which cast their root.
   */
  @NonNull
  public final SkeletonView mSkeletonView;

  private LayoutHomeHeadUserAssetSkeletonBinding(@NonNull View rootView,
      @NonNull SkeletonView mSkeletonView) {
    this.rootView = rootView;
    this.mSkeletonView = mSkeletonView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeHeadUserAssetSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is always attached to it, and bind searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; bind then searches parent, so the skeleton must sit
    // below it.
    inflater.inflate(R.layout.layout_home_head_user_asset_skeleton, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeHeadUserAssetSkeletonBinding bind(@NonNull View rootView) {
    // On failure id still holds R.id.mSkeletonView, so the exception names that view.
    int id;
    missingId: {
      id = R.id.mSkeletonView;
      // A view with this id but another class fails the cast with ClassCastException rather than
      // the missing-id message.
      SkeletonView mSkeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      return new LayoutHomeHeadUserAssetSkeletonBinding(rootView, mSkeletonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
