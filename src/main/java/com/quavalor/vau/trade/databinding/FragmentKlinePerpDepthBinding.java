/*
 * Binds the fragment_kline_perp_depth layout, a FrameLayout root with a DepthMapView and an
 * AuXmlEmptyView. inflate creates the tree without attaching it, adds it to the parent on request
 * and passes it to bind. bind returns the binding only when both views are found by id.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.perp.widget.depth.DepthMapView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuXmlEmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentKlinePerpDepthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DepthMapView depthMapView;

  @NonNull
  public final AuXmlEmptyView emptyView;

  private FragmentKlinePerpDepthBinding(@NonNull FrameLayout rootView,
      @NonNull DepthMapView depthMapView, @NonNull AuXmlEmptyView emptyView) {
    this.rootView = rootView;
    this.depthMapView = depthMapView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKlinePerpDepthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKlinePerpDepthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root, which bind casts to
    // FrameLayout; with attach true the call would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_kline_perp_depth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKlinePerpDepthBinding bind(@NonNull View rootView) {
    int id;
    // Checks stop at the first failure, with id naming it. If depthMapView is absent, emptyView is
    // never looked up and the exception names depthMapView.
    missingId: {
      id = R.id.depthMapView;
      DepthMapView depthMapView = (DepthMapView) ViewBindings.findChildViewById(rootView, id);
      if (depthMapView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      AuXmlEmptyView emptyView = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new FragmentKlinePerpDepthBinding((FrameLayout) rootView, depthMapView, emptyView);
    }
    // getResourceName maps the int id back to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
