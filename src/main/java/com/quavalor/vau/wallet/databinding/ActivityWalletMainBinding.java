/*
 * Wraps the activity_wallet_main layout as a ViewBinding: either inflate overload inflates the
 * layout and passes the result to bind, or a caller hands bind an existing view. bind resolves
 * five required child views by id and throws a NullPointerException naming the first one it cannot
 * find, so a returned binding never holds a null reference. getRoot returns the same
 * ConstraintLayout that bind received.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWalletMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final FragmentContainerView mFragmentContainer;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final SkeletonView mSkeletonView;

  /**
   * Only bind calls this, after every lookup has succeeded, which is what lets each field carry
   * NonNull.
   */
  private ActivityWalletMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivTopBg,
      @NonNull FragmentContainerView mFragmentContainer, @NonNull HeaderBar mHeaderBar,
      @NonNull SkeletonView mSkeletonView) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivTopBg = ivTopBg;
    this.mFragmentContainer = mFragmentContainer;
    this.mHeaderBar = mHeaderBar;
    this.mSkeletonView = mSkeletonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root picks up layout params from it;
    // attaching happens separately below, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_wallet_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break names the missing view; with both ivTopBg
    // and mHeaderBar absent only ivTopBg is reported, since it is checked first.
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      ImageView ivTopBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.mFragmentContainer;
      FragmentContainerView mFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (mFragmentContainer == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a ConstraintLayout, otherwise
      // ClassCastException.
      return new ActivityWalletMainBinding((ConstraintLayout) rootView, clContent, ivTopBg,
          mFragmentContainer, mHeaderBar, mSkeletonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
