/*
 * Binds the home copy-trading layout: a LinearLayout root containing a section title and a
 * fragment container. bind looks up the two children by id and takes the group directly from the
 * root, so copyTradingGroup and getRoot refer to the same LinearLayout. inflate creates the root
 * detached and adds it to parent only when asked, so the caller decides whether the root is
 * attached.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.HomeSectionTitleView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeViewStubCopyTradingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView copyTradingFragmentContainer;

  @NonNull
  public final LinearLayout copyTradingGroup;

  @NonNull
  public final HomeSectionTitleView copyTradingTitleView;

  private LayoutHomeViewStubCopyTradingViewBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView copyTradingFragmentContainer,
      @NonNull LinearLayout copyTradingGroup,
      @NonNull HomeSectionTitleView copyTradingTitleView) {
    this.rootView = rootView;
    this.copyTradingFragmentContainer = copyTradingFragmentContainer;
    this.copyTradingGroup = copyTradingGroup;
    this.copyTradingTitleView = copyTradingTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeViewStubCopyTradingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeViewStubCopyTradingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below instead of here, so the returned root is the inflated
    // LinearLayout rather than parent.
    View root = inflater.inflate(R.layout.layout_home_view_stub_copy_trading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeViewStubCopyTradingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.copyTradingFragmentContainer;
      FragmentContainerView copyTradingFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (copyTradingFragmentContainer == null) {
        break missingId;
      }

      // The group is the root itself and cannot be missing, so id stays at the fragment container
      // value and this step has no break.
      LinearLayout copyTradingGroup = (LinearLayout) rootView;

      id = R.id.copyTradingTitleView;
      // Looked up after the fragment container, so if both are absent the error names the
      // container, since that check breaks first.
      HomeSectionTitleView copyTradingTitleView = (HomeSectionTitleView) ViewBindings.findChildViewById(rootView, id);
      if (copyTradingTitleView == null) {
        break missingId;
      }

      return new LayoutHomeViewStubCopyTradingViewBinding((LinearLayout) rootView,
          copyTradingFragmentContainer, copyTradingGroup, copyTradingTitleView);
    }
    // getResourceName converts the failed numeric id to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
