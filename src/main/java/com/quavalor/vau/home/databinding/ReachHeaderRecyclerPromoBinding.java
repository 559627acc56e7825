/*
 * Binds the reach_header_recycler_promo layout, whose FrameLayout root holds one required Banner
 * child. inflate builds the tree and hands the root to bind. bind returns a binding only when
 * mBanner is found under the root, and otherwise throws a NullPointerException naming that ID.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachHeaderRecyclerPromoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner mBanner;

  private ReachHeaderRecyclerPromoBinding(@NonNull FrameLayout rootView, @NonNull Banner mBanner) {
    this.rootView = rootView;
    this.mBanner = mBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachHeaderRecyclerPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachHeaderRecyclerPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching waits until after inflation, so bind runs on the detached root either way; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.reach_header_recycler_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachHeaderRecyclerPromoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mBanner;
      Banner mBanner = ViewBindings.findChildViewById(rootView, id);
      if (mBanner == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a FrameLayout.
      return new ReachHeaderRecyclerPromoBinding((FrameLayout) rootView, mBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
