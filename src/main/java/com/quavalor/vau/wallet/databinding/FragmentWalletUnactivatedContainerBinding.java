/*
 * Binds the unactivated container layout, whose root view is itself the container. bind does no
 * child lookups and only casts the given view to FrameLayout.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentWalletUnactivatedContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private FragmentWalletUnactivatedContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletUnactivatedContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletUnactivatedContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wallet_unactivated_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletUnactivatedContainerBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" before any cast, because this bind has no
    // lookup-failure path to catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the fragment host, so no id lookup is needed. A root of any other type
    // throws ClassCastException.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new FragmentWalletUnactivatedContainerBinding((FrameLayout) rootView,
        fragmentContainer);
  }
}
