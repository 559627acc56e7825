/*
 * Binds the activity_edit_watch_list layout to typed references for its HeaderBar, RecyclerView
 * and ViewStub. Both inflation and direct binding end in bind, which looks up the three views by
 * id in that order. bind constructs the instance only when every view is found; otherwise it
 * throws a NullPointerException naming the first missing id. The root must be a LinearLayout for
 * the cast in bind to pass.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEditWatchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Keeps only the stub reference. Inflating the stub replaces it in the hierarchy without
   * updating this field.
   */
  @NonNull
  public final ViewStub mVsNoData;

  private ActivityEditWatchListBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBar mHeaderBar, @NonNull RecyclerView mRecyclerView,
      @NonNull ViewStub mVsNoData) {
    this.rootView = rootView;
    this.mHeaderBar = mHeaderBar;
    this.mRecyclerView = mRecyclerView;
    this.mVsNoData = mVsNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditWatchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditWatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but never lets the inflater attach, so the returned view is
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_edit_watch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditWatchListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mVsNoData;
      ViewStub mVsNoData = ViewBindings.findChildViewById(rootView, id);
      if (mVsNoData == null) {
        break missingId;
      }

      return new ActivityEditWatchListBinding((LinearLayout) rootView, mHeaderBar, mRecyclerView,
          mVsNoData);
    }
    // For example, if mHeaderBar is found but mRecyclerView is not, id is still R.id.mRecyclerView
    // here and mVsNoData is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
