/*
 * Binds the header_recycler_home layout, rooted in a LinearLayout, to six required children: a
 * LinearLayout, a Banner, a BannerIndicatorView and three TextViews. The inflate overloads create
 * the tree and pass its root to bind, which resolves the children in a fixed order. A complete
 * binding is returned only when all six are found. The first absent id stops bind with a
 * NullPointerException naming it.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.BannerIndicatorView;

import com.youth.banner.Banner;

public final class HeaderRecyclerHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBanner;

  /**
   * Typed as the Banner class, so the view with id mBanner must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final Banner mBanner;

  @NonNull
  public final BannerIndicatorView mIndicator;

  @NonNull
  public final TextView tvBannerEventState;

  @NonNull
  public final TextView tvBannerEventTime;

  @NonNull
  public final TextView tvBannerEventTitle;

  private HeaderRecyclerHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBanner, @NonNull Banner mBanner,
      @NonNull BannerIndicatorView mIndicator, @NonNull TextView tvBannerEventState,
      @NonNull TextView tvBannerEventTime, @NonNull TextView tvBannerEventTitle) {
    this.rootView = rootView;
    this.llBanner = llBanner;
    this.mBanner = mBanner;
    this.mIndicator = mIndicator;
    this.tvBannerEventState = tvBannerEventState;
    this.tvBannerEventTime = tvBannerEventTime;
    this.tvBannerEventTitle = tvBannerEventTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRecyclerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRecyclerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without attaching during inflation, the inflater returns the root itself; addView then
    // attaches it if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_recycler_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRecyclerHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Trace: if tvBannerEventTime is absent, the first four lookups succeed, id holds
    // R.id.tvBannerEventTime at the break, and tvBannerEventTitle is never looked up.
    missingId: {
      id = R.id.llBanner;
      LinearLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.mBanner;
      Banner mBanner = ViewBindings.findChildViewById(rootView, id);
      if (mBanner == null) {
        break missingId;
      }

      id = R.id.mIndicator;
      BannerIndicatorView mIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mIndicator == null) {
        break missingId;
      }

      id = R.id.tvBannerEventState;
      TextView tvBannerEventState = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerEventState == null) {
        break missingId;
      }

      id = R.id.tvBannerEventTime;
      TextView tvBannerEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerEventTime == null) {
        break missingId;
      }

      id = R.id.tvBannerEventTitle;
      TextView tvBannerEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerEventTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; the cast needs the root to be a
      // LinearLayout.
      return new HeaderRecyclerHomeBinding((LinearLayout) rootView, llBanner, mBanner, mIndicator,
          tvBannerEventState, tvBannerEventTime, tvBannerEventTitle);
    }
    // getResourceName gives the id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
