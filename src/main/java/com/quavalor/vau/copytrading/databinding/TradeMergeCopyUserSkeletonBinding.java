/*
 * Binds the views of a skeleton layout. inflate adds the layout's views straight into the given
 * parent and then calls bind on that parent, so the parent becomes the binding's root. bind finds
 * the SkeletonView by its id under the root view and throws a NullPointerException naming the id
 * if the view is absent.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.copytrading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeMergeCopyUserSkeletonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SkeletonView mSkeletonView;

  private TradeMergeCopyUserSkeletonBinding(@NonNull View rootView,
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
  public static TradeMergeCopyUserSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the new views to parent. That is why
    // bind receives parent, and why getRoot returns the caller's parent rather than a newly
    // created view.
    inflater.inflate(R.layout.trade_merge_copy_user_skeleton, parent);
    return bind(parent);
  }

  @NonNull
  public static TradeMergeCopyUserSkeletonBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, the break skips the return and leaves id set to the missing view's id,
    // which the code after the block turns into a resource name for the error.
    missingId: {
      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      return new TradeMergeCopyUserSkeletonBinding(rootView, mSkeletonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
