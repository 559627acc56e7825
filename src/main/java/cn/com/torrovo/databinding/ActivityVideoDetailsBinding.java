/*
 * Wraps the activity_video_details layout, whose LinearLayout root holds a JzvdStd player, a
 * SmartRefreshLayout, a MyRecyclerView, four text views, an image view and an included title bar.
 * bind resolves nine ids in a fixed order. The included bar is not kept as a raw view; it is bound
 * again through IncludeMainTitleBinding and reached as a nested binding. A missing id stops
 * construction, and no binding is returned.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;
import cn.jzvd.JzvdStd;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityVideoDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivViews;

  /**
   * Unlike the other fields, this holds a binding object built from the view found under
   * R.id.login_title_view, not a view.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final MyRecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final TextView tvVideoContent;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvViews;

  @NonNull
  public final JzvdStd videoPlayer;

  private ActivityVideoDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivViews,
      @NonNull IncludeMainTitleBinding loginTitleView, @NonNull MyRecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull TextView tvVideoContent,
      @NonNull TextView tvVideoTime, @NonNull TextView tvVideoTitle, @NonNull TextView tvViews,
      @NonNull JzvdStd videoPlayer) {
    this.rootView = rootView;
    this.ivViews = ivViews;
    this.loginTitleView = loginTitleView;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Follows the same inflate-then-bind path as the single-argument overload. The parent is used
    // only for layout params unless attachToParent asks for addView below.
    View root = inflater.inflate(R.layout.activity_video_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.ivViews;
      ImageView ivViews = ViewBindings.findChildViewById(rootView, id);
      if (ivViews == null) {
        break missingId;
      }

      id = R.id.login_title_view;
      // The include is first found as a plain View, so the null check can report
      // R.id.login_title_view itself before IncludeMainTitleBinding.bind is given that view.
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // This nested bind runs before the remaining seven lookups, so whatever that call does with
      // the included view happens before mRecyclerView and the later ids are looked up.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.mRecyclerView;
      MyRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_VideoContent;
      TextView tvVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoContent == null) {
        break missingId;
      }

      id = R.id.tv_VideoTime;
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.tv_VideoTitle;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tv_views;
      TextView tvViews = ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      JzvdStd videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The constructor's IncludeMainTitleBinding parameter receives binding_loginTitleView, not
      // the raw View found above.
      return new ActivityVideoDetailsBinding((LinearLayout) rootView, ivViews,
          binding_loginTitleView, mRecyclerView, mRefreshLayout, tvVideoContent, tvVideoTime,
          tvVideoTitle, tvViews, videoPlayer);
    }
    // For a missing videoPlayer, the last lookup, id still holds R.id.videoPlayer and the message
    // ends with id/videoPlayer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
