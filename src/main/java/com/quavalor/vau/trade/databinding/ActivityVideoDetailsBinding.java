/*
 * Binds the activity_video_details layout, rooted in a ConstraintLayout, to typed references for
 * ten child views. These are a CardView, a plain View, a HeaderBar, a RecyclerView, a
 * SmartRefreshLayout, four text views and a JzvdStd. The inflate overloads and bind follow one
 * path: the layout is inflated without attaching, optionally added to a parent, and then bind
 * resolves the ten ids in a fixed order. bind then either calls the private constructor or throws
 * on the first absent id. All references are final, so a binding always reflects the tree it was
 * built from.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.trade.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVideoDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Typed as a plain View, so a view of any class under R.id.line satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View line;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final AppCompatTextView tvVideoContent;

  /**
   * Declared as TextView rather than AppCompatTextView, so this lookup accepts any TextView
   * subclass.
   */
  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final AppCompatTextView tvVideoTitle;

  @NonNull
  public final AppCompatTextView tvViews;

  @NonNull
  public final JzvdStd videoPlayer;

  /**
   * Arguments arrive in the order bind resolves them, and bind calls this only after every lookup
   * has succeeded.
   */
  private ActivityVideoDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull View line, @NonNull HeaderBar mHeaderBar,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull AppCompatTextView tvVideoContent, @NonNull TextView tvVideoTime,
      @NonNull AppCompatTextView tvVideoTitle, @NonNull AppCompatTextView tvViews,
      @NonNull JzvdStd videoPlayer) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.line = line;
    this.mHeaderBar = mHeaderBar;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.tvVideoContent = tvVideoContent;
    this.tvVideoTime = tvVideoTime;
    this.tvVideoTitle = tvVideoTitle;
    this.tvViews = tvViews;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but attachToRoot false, so it returns the
    // ConstraintLayout root itself. Attaching afterwards keeps bind working on that root.
    View root = inflater.inflate(R.layout.activity_video_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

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

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvVideoContent;
      AppCompatTextView tvVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoContent == null) {
        break missingId;
      }

      id = R.id.tvVideoTime;
      // The result is assigned to a TextView local, so a view under this id that is not a TextView
      // fails with ClassCastException rather than a missing-view error.
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      AppCompatTextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tvViews;
      AppCompatTextView tvViews = ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      // Last lookup. If only videoPlayer is absent, the nine earlier views are found and
      // discarded, and the exception names R.id.videoPlayer.
      JzvdStd videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Calling bind on another root type
      // throws ClassCastException after all ten lookups pass.
      return new ActivityVideoDetailsBinding((ConstraintLayout) rootView, cardView, line, mHeaderBar,
          mRecyclerView, mRefreshLayout, tvVideoContent, tvVideoTime, tvVideoTitle, tvViews,
          videoPlayer);
    }
    // id holds the first id whose lookup returned null, because each check breaks out immediately
    // after assigning it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
