/*
 * Gives typed access to an empty-state layout with an icon, a message text view and a ViewStub for
 * a bottom button. inflate attaches the layout to the caller's parent and binds against that
 * parent; bind finds the three children in order and throws naming the first one absent.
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
 * Immutable holder; only bind constructs it.
 */
public final class LayoutNoDataViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivIconNd;

  @NonNull
  public final TextView tvMsgNd;

  /**
   * Once this stub is inflated it leaves the hierarchy, so the field then refers to a detached
   * stub; use the view that inflate() returns for the button.
   */
  @NonNull
  public final ViewStub viewStubBottomBtn;

  private LayoutNoDataViewBinding(@NonNull View rootView, @NonNull AppCompatImageView ivIconNd,
      @NonNull TextView tvMsgNd, @NonNull ViewStub viewStubBottomBtn) {
    this.rootView = rootView;
    this.ivIconNd = ivIconNd;
    this.tvMsgNd = tvMsgNd;
    this.viewStubBottomBtn = viewStubBottomBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required: the views are always attached to it and it becomes the root.
   */
  @NonNull
  public static LayoutNoDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which bind then searches.
    inflater.inflate(R.layout.layout_no_data_view, parent);
    return bind(parent);
  }

  /**
   * Order is ivIconNd, tvMsgNd, viewStubBottomBtn; if only the stub is absent, the first two
   * succeed and the error names viewStubBottomBtn.
   */
  @NonNull
  public static LayoutNoDataViewBinding bind(@NonNull View rootView) {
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

      id = R.id.viewStubBottomBtn;
      // A view with this id that is not a ViewStub makes the cast throw ClassCastException.
      ViewStub viewStubBottomBtn = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStubBottomBtn == null) {
        break missingId;
      }

      return new LayoutNoDataViewBinding(rootView, ivIconNd, tvMsgNd, viewStubBottomBtn);
    }
    // id is the last id tried, the missing one, and its resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
