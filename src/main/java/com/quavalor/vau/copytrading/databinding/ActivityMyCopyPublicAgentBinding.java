/*
 * Holds typed references to the two views of the activity_my_copy_public_agent layout: a fragment
 * container and a header bar. inflate builds the view tree and passes it to bind. bind looks up
 * both views by ID and returns an instance only when both exist; otherwise it throws a
 * NullPointerException naming the absent view's resource. An existing instance therefore never
 * holds a null field.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.copytrading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMyCopyPublicAgentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView mFragmentContainer;

  @NonNull
  public final HeaderBar mHeaderBar;

  /**
   * Private, so an instance comes only from bind, after both views have been found and cast.
   */
  private ActivityMyCopyPublicAgentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView mFragmentContainer, @NonNull HeaderBar mHeaderBar) {
    this.rootView = rootView;
    this.mFragmentContainer = mFragmentContainer;
    this.mHeaderBar = mHeaderBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCopyPublicAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCopyPublicAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so here the parent only supplies layout
    // params. Attachment is done separately by addView below.
    View root = inflater.inflate(R.layout.activity_my_copy_public_agent, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCopyPublicAgentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID so the error below can name it.
    int id;
    missingId: {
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMyCopyPublicAgentBinding((ConstraintLayout) rootView, mFragmentContainer,
          mHeaderBar);
    }
    // getResourceName gives the full package:type/entry name. If only the header bar lookup
    // failed, the message ends in id/mHeaderBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
