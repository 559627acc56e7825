/*
 * Binds the home top-background layout, which is a single AppCompatImageView. bind casts the root
 * and stores it as both rootView and topBgView, so any image set through topBgView shows on the
 * view returned by getRoot. There are no child lookups and no missing-id path.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutHomeViewStubTopBgViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView topBgView;

  private LayoutHomeViewStubTopBgViewBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView topBgView) {
    this.rootView = rootView;
    this.topBgView = topBgView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeViewStubTopBgViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeViewStubTopBgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_view_stub_top_bg_view, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path; the one-argument inflate never reaches it because it
      // passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeViewStubTopBgViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only a root of another type can fail here, with ClassCastException.
    AppCompatImageView topBgView = (AppCompatImageView) rootView;

    return new LayoutHomeViewStubTopBgViewBinding((AppCompatImageView) rootView, topBgView);
  }
}
