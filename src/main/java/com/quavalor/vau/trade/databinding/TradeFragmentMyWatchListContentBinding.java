/*
 * Wraps an inflated trade_fragment_my_watch_list_content layout, a FrameLayout root holding one
 * FragmentContainerView and two ViewStubs. Both inflate overloads end in bind, which looks the
 * three children up by id and either builds the instance or throws naming the first id it could
 * not find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeFragmentMyWatchListContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView homeAllFragmentContainer;

  /**
   * A ViewStub removes itself from its parent when inflated, so after that this field refers to
   * the detached stub, not the content that replaced it.
   */
  @NonNull
  public final ViewStub vsData;

  @NonNull
  public final ViewStub vsRecommend;

  private TradeFragmentMyWatchListContentBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView homeAllFragmentContainer, @NonNull ViewStub vsData,
      @NonNull ViewStub vsRecommend) {
    this.rootView = rootView;
    this.homeAllFragmentContainer = homeAllFragmentContainer;
    this.vsData = vsData;
    this.vsRecommend = vsRecommend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeFragmentMyWatchListContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeFragmentMyWatchListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to supply layout params and attaching is left to addView, so
    // attachToParent true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.trade_fragment_my_watch_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeFragmentMyWatchListContentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    missingId: {
      id = R.id.homeAllFragmentContainer;
      FragmentContainerView homeAllFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeAllFragmentContainer == null) {
        break missingId;
      }

      id = R.id.vsData;
      ViewStub vsData = ViewBindings.findChildViewById(rootView, id);
      if (vsData == null) {
        break missingId;
      }

      id = R.id.vsRecommend;
      ViewStub vsRecommend = ViewBindings.findChildViewById(rootView, id);
      if (vsRecommend == null) {
        break missingId;
      }

      return new TradeFragmentMyWatchListContentBinding((FrameLayout) rootView,
          homeAllFragmentContainer, vsData, vsRecommend);
    }
    // id still holds the last id tried: if both stubs are missing, the message names vsData
    // because it is checked before vsRecommend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
