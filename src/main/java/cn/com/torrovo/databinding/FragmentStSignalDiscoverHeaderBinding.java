/*
 * Binds the discover header layout. inflate creates the layout's view tree, and bind walks it to
 * collect five child views into final fields: a banner, its card, its indicator and two text
 * views. The lookups run in the written order and stop at the first absent view, which ends in a
 * NullPointerException that names that view's id. Callers reach the views through the fields, and
 * getRoot returns the ConstraintLayout to place on screen.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.CustomBanner;
import com.quavalor.vau.base.ui.widget.BannerIndicatorView;

public final class FragmentStSignalDiscoverHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomBanner mBanner;

  @NonNull
  public final CardView mCardView;

  @NonNull
  public final BannerIndicatorView mDiscoverIndicator;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private FragmentStSignalDiscoverHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomBanner mBanner, @NonNull CardView mCardView,
      @NonNull BannerIndicatorView mDiscoverIndicator, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mBanner = mBanner;
    this.mCardView = mCardView;
    this.mDiscoverIndicator = mDiscoverIndicator;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStSignalDiscoverHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so layout_
    // attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStSignalDiscoverHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of the parent. A given
    // parent only supplies layout params here, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_st_signal_discover_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStSignalDiscoverHeaderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.mBanner;
      CustomBanner mBanner = ViewBindings.findChildViewById(rootView, id);
      if (mBanner == null) {
        break missingId;
      }

      id = R.id.mCardView;
      CardView mCardView = ViewBindings.findChildViewById(rootView, id);
      if (mCardView == null) {
        break missingId;
      }

      id = R.id.mDiscoverIndicator;
      BannerIndicatorView mDiscoverIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mDiscoverIndicator == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentStSignalDiscoverHeaderBinding((ConstraintLayout) rootView, mBanner,
          mCardView, mDiscoverIndicator, tvContent, tvTitle);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing title view is
    // reported with a name ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
