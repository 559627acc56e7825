/*
 * Wraps the funding container layout, a FrameLayout root with an empty-state view, a fragment
 * container and a skeleton view, in one object that holds a final typed reference to each. inflate
 * builds the view tree and then calls bind, and bind can also be called on a tree that already
 * exists. bind finds each child by id in a fixed order and throws on the first one that is
 * missing, so a returned instance always has all three references set.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuXmlEmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWalletFundingContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AuXmlEmptyView emptyView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final SkeletonView mSkeletonView;

  private FragmentWalletFundingContainerBinding(@NonNull FrameLayout rootView,
      @NonNull AuXmlEmptyView emptyView, @NonNull FragmentContainerView fragmentContainer,
      @NonNull SkeletonView mSkeletonView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.fragmentContainer = fragmentContainer;
    this.mSkeletonView = mSkeletonView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletFundingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletFundingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // parent, which bind needs; parent still supplies layout params. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wallet_funding_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletFundingContainerBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. For example, if
    // emptyView is found but fragmentContainer is not, id stays at R.id.fragmentContainer and the
    // message uses that resource's name.
    missingId: {
      id = R.id.emptyView;
      AuXmlEmptyView emptyView = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentWalletFundingContainerBinding((FrameLayout) rootView, emptyView,
          fragmentContainer, mSkeletonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
