/*
 * Gives typed access to the video-details layout: a ConstraintLayout root holding a card, a
 * divider, a header, a refreshable list, four text views and a JzvdStd player. inflate creates the
 * tree from R.layout.reach_activity_video_details and delegates to bind. bind resolves the ten
 * children in a fixed order and stops at the first absent one, reporting its resource name in a
 * NullPointerException. Fields are final, so the binding reflects exactly the tree it was built
 * from.
 */
package com.quavalor.vau.home.databinding;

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
import com.quavalor.vau.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachActivityVideoDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup.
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
   * Declared as android.widget.TextView rather than AppCompatTextView like the other text fields;
   * the generic lookup's result is cast on assignment, so a view of another type under this ID
   * throws ClassCastException.
   */
  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final AppCompatTextView tvVideoTitle;

  @NonNull
  public final AppCompatTextView tvViews;

  /**
   * Lookup, like the others, is only by ID; the player is not configured or started by this class.
   */
  @NonNull
  public final JzvdStd videoPlayer;

  private ReachActivityVideoDetailsBinding(@NonNull ConstraintLayout rootView,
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
  public static ReachActivityVideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached and its layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachActivityVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root itself, the view bind needs,
    // instead of the parent.
    View root = inflater.inflate(R.layout.reach_activity_video_details, parent, false);
    // parent is dereferenced here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachActivityVideoDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets every failed lookup share one exit; since id is updated before each
    // lookup, the exit code knows which view was missing.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.line;
      // Because line is typed as View, this lookup cannot fail on type, only on absence.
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
      JzvdStd videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only after all ten lookups; a root that is not a ConstraintLayout fails this cast
      // with ClassCastException.
      return new ReachActivityVideoDetailsBinding((ConstraintLayout) rootView, cardView, line,
          mHeaderBar, mRecyclerView, mRefreshLayout, tvVideoContent, tvVideoTime, tvVideoTitle,
          tvViews, videoPlayer);
    }
    // For a missing videoPlayer, the message reads "Missing required view with ID: " followed by
    // the package-qualified name ending in "id/videoPlayer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
