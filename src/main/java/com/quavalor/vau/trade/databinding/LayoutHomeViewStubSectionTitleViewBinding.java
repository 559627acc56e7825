/*
 * Binds the home section-title layout, made of a single HomeSectionTitleView. The field
 * hotWatchlistTitleView is simply the root cast once, so it and getRoot return one object. inflate
 * builds the view detached and adds it to parent only when asked, letting the caller choose
 * between attaching now or later.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.HomeSectionTitleView;

import androidx.viewbinding.ViewBinding;

public final class LayoutHomeViewStubSectionTitleViewBinding implements ViewBinding {
  @NonNull
  private final HomeSectionTitleView rootView;

  @NonNull
  public final HomeSectionTitleView hotWatchlistTitleView;

  private LayoutHomeViewStubSectionTitleViewBinding(@NonNull HomeSectionTitleView rootView,
      @NonNull HomeSectionTitleView hotWatchlistTitleView) {
    this.rootView = rootView;
    this.hotWatchlistTitleView = hotWatchlistTitleView;
  }

  @Override
  @NonNull
  public HomeSectionTitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeViewStubSectionTitleViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeViewStubSectionTitleViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the title view itself; with true it would return
    // parent instead.
    View root = inflater.inflate(R.layout.layout_home_view_stub_section_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeViewStubSectionTitleViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the layout root is changed to another view type.
    HomeSectionTitleView hotWatchlistTitleView = (HomeSectionTitleView) rootView;

    return new LayoutHomeViewStubSectionTitleViewBinding((HomeSectionTitleView) rootView,
        hotWatchlistTitleView);
  }
}
