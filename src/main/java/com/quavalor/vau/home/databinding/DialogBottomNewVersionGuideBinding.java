/*
 * Gives typed access to the three views of the dialog_bottom_new_version_guide layout: a
 * ViewPager2, a BannerIndicatorView and a TextView. The inflate overloads create the tree and
 * delegate to bind. bind looks up each child by id and stops at the first one absent. Otherwise it
 * casts the root to LinearLayout and wraps everything in a new instance.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.base.ui.widget.BannerIndicatorView;
import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomNewVersionGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerIndicatorView indicator;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final TextView tvNext;

  private DialogBottomNewVersionGuideBinding(@NonNull LinearLayout rootView,
      @NonNull BannerIndicatorView indicator, @NonNull ViewPager2 mViewPager,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.mViewPager = mViewPager;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomNewVersionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomNewVersionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done separately by addView, so
    // the returned root stays the layout's own view; attachToParent true with a null parent throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bottom_new_version_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomNewVersionGuideBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports exactly the view not found. The order
    // indicator, mViewPager, tvNext decides which one is named when several are absent.
    missingId: {
      id = R.id.indicator;
      BannerIndicatorView indicator = (BannerIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager2 mViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout.
      return new DialogBottomNewVersionGuideBinding((LinearLayout) rootView, indicator, mViewPager,
          tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
