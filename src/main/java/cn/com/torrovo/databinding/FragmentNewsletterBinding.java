/*
 * Binds the fragment_newsletter layout, rooted in a FrameLayout, exposing a CustomBanner and a
 * BannerIndicatorView, a CardView, a RecyclerView, a SmartRefreshLayout and two TextViews. inflate
 * creates the tree and passes it to bind. bind resolves each child by id and stops at the first
 * one missing. The private constructor only stores the results.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.CustomBanner;
import com.quavalor.vau.base.ui.widget.BannerIndicatorView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentNewsletterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomBanner mBanner;

  @NonNull
  public final CardView mCardView;

  @NonNull
  public final BannerIndicatorView mIndicator;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvTime;

  private FragmentNewsletterBinding(@NonNull FrameLayout rootView, @NonNull CustomBanner mBanner,
      @NonNull CardView mCardView, @NonNull BannerIndicatorView mIndicator,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull TextView tvContentTitle, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.mBanner = mBanner;
    this.mCardView = mCardView;
    this.mIndicator = mIndicator;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.tvContentTitle = tvContentTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsletterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so bind always receives the layout's own root. When attachToParent is
    // true the root is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_newsletter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsletterBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    // Lookups stop at the first null. For example, with mIndicator absent, mRecyclerView and every
    // later child are never searched, and the message names mIndicator.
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

      id = R.id.mIndicator;
      BannerIndicatorView mIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mIndicator == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast to FrameLayout is the last step that can fail; once it succeeds, every field is
      // non-null.
      return new FragmentNewsletterBinding((FrameLayout) rootView, mBanner, mCardView, mIndicator,
          mRecyclerView, mRefreshLayout, tvContentTitle, tvTime);
    }
    // getResourceName gives the package:id/entry form of the id that was set just before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
