/*
 * Gives typed access to an empty-state layout with an icon, message and title text views and a
 * ViewStub for deferred content. inflate attaches the layout to the caller's parent and binds
 * against that parent. bind finds the four children in order, building the binding only when all
 * are present and otherwise throwing with the resource name of the first missing id.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder; instances come only from bind.
 */
public final class LayoutNoDataScrollViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivIconNd;

  @NonNull
  public final TextView tvMsgNd;

  /**
   * A ViewStub removes itself from its parent when inflated, so after that this field refers to
   * the detached stub, not the view it produced; keep the view that inflate() returns.
   */
  @NonNull
  public final ViewStub tvNextNd;

  @NonNull
  public final TextView tvTitleNd;

  private LayoutNoDataScrollViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivIconNd, @NonNull TextView tvMsgNd, @NonNull ViewStub tvNextNd,
      @NonNull TextView tvTitleNd) {
    this.rootView = rootView;
    this.ivIconNd = ivIconNd;
    this.tvMsgNd = tvMsgNd;
    this.tvNextNd = tvNextNd;
    this.tvTitleNd = tvTitleNd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the layout is always attached to it and then serves as the root.
   */
  @NonNull
  public static LayoutNoDataScrollViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the views under parent, so bind is given parent rather than
    // the return value.
    inflater.inflate(R.layout.layout_no_data_scroll_view, parent);
    return bind(parent);
  }

  /**
   * Lookups stop at the first miss; with tvNextNd absent, ivIconNd and tvMsgNd are found and the
   * error names tvNextNd.
   */
  @NonNull
  public static LayoutNoDataScrollViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.ivIconNd;
      AppCompatImageView ivIconNd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconNd == null) {
        break missingId;
      }

      id = R.id.tvMsgNd;
      TextView tvMsgNd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsgNd == null) {
        break missingId;
      }

      id = R.id.tvNextNd;
      // bind runs immediately after inflate here, so the stub is still in the hierarchy and can be
      // found by id.
      ViewStub tvNextNd = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (tvNextNd == null) {
        break missingId;
      }

      id = R.id.tvTitleNd;
      TextView tvTitleNd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleNd == null) {
        break missingId;
      }

      return new LayoutNoDataScrollViewBinding(rootView, ivIconNd, tvMsgNd, tvNextNd, tvTitleNd);
    }
    // id still holds the value whose lookup failed, which is the one named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
