/*
 * Maps the insight layout's views onto final fields: a ConstraintLayout root, a NestedScrollView
 * with its LinearLayout content, an error view, a title, a skeleton placeholder and six ViewStubs.
 * inflate builds the tree from R.layout.reach_ai_news_activity_insight and hands its root to bind.
 * bind resolves all eleven children in a fixed order and throws, naming the first absent one. The
 * stubs are held uninflated; a caller inflates them later through these fields.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuTitle;
import com.torrovo.ui.component.AuXmlEmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachAiNewsActivityInsightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID anywhere under the root, so it need not be a direct child of the root.
   */
  @NonNull
  public final LinearLayout insightScrollContent;

  @NonNull
  public final NestedScrollView insightScrollView;

  @NonNull
  public final AuXmlEmptyView mErrorView;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final SkeletonView mSkeletonView;

  /**
   * Points at the ViewStub, not at its content; ViewStub.inflate removes the stub from the
   * hierarchy and returns the new view, so that return value, not this field, must be kept to
   * reach the inflated content.
   */
  @NonNull
  public final ViewStub mVsBottom;

  @NonNull
  public final ViewStub mVsComment;

  @NonNull
  public final ViewStub mVsHeader;

  @NonNull
  public final ViewStub mVsImage;

  @NonNull
  public final ViewStub mVsMainStrategy;

  /**
   * Like the other five stubs, it must still be present when bind runs; once a stub has been
   * inflated it is gone from the tree, so calling bind afterwards fails at its lookup.
   */
  @NonNull
  public final ViewStub mVsSubStrategy;

  private ReachAiNewsActivityInsightBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout insightScrollContent, @NonNull NestedScrollView insightScrollView,
      @NonNull AuXmlEmptyView mErrorView, @NonNull AuTitle mHeaderBar,
      @NonNull SkeletonView mSkeletonView, @NonNull ViewStub mVsBottom,
      @NonNull ViewStub mVsComment, @NonNull ViewStub mVsHeader, @NonNull ViewStub mVsImage,
      @NonNull ViewStub mVsMainStrategy, @NonNull ViewStub mVsSubStrategy) {
    this.rootView = rootView;
    this.insightScrollContent = insightScrollContent;
    this.insightScrollView = insightScrollView;
    this.mErrorView = mErrorView;
    this.mHeaderBar = mHeaderBar;
    this.mSkeletonView = mSkeletonView;
    this.mVsBottom = mVsBottom;
    this.mVsComment = mVsComment;
    this.mVsHeader = mVsHeader;
    this.mVsImage = mVsImage;
    this.mVsMainStrategy = mVsMainStrategy;
    this.mVsSubStrategy = mVsSubStrategy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachAiNewsActivityInsightBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached; the caller passes getRoot() to setContentView or adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachAiNewsActivityInsightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.reach_ai_news_activity_insight, parent, false);
    // Needs a non-null parent when true, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachAiNewsActivityInsightBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The eleven lookups run top to bottom; when several views are absent, the exception names
    // only the earliest in this order.
    missingId: {
      id = R.id.insightScrollContent;
      LinearLayout insightScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (insightScrollContent == null) {
        break missingId;
      }

      id = R.id.insightScrollView;
      NestedScrollView insightScrollView = ViewBindings.findChildViewById(rootView, id);
      if (insightScrollView == null) {
        break missingId;
      }

      id = R.id.mErrorView;
      AuXmlEmptyView mErrorView = ViewBindings.findChildViewById(rootView, id);
      if (mErrorView == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      // Found by its stub ID; the inflated content's own ID is looked up nowhere in this class.
      id = R.id.mVsBottom;
      ViewStub mVsBottom = ViewBindings.findChildViewById(rootView, id);
      if (mVsBottom == null) {
        break missingId;
      }

      id = R.id.mVsComment;
      ViewStub mVsComment = ViewBindings.findChildViewById(rootView, id);
      if (mVsComment == null) {
        break missingId;
      }

      id = R.id.mVsHeader;
      ViewStub mVsHeader = ViewBindings.findChildViewById(rootView, id);
      if (mVsHeader == null) {
        break missingId;
      }

      id = R.id.mVsImage;
      ViewStub mVsImage = ViewBindings.findChildViewById(rootView, id);
      if (mVsImage == null) {
        break missingId;
      }

      id = R.id.mVsMainStrategy;
      ViewStub mVsMainStrategy = ViewBindings.findChildViewById(rootView, id);
      if (mVsMainStrategy == null) {
        break missingId;
      }

      id = R.id.mVsSubStrategy;
      ViewStub mVsSubStrategy = ViewBindings.findChildViewById(rootView, id);
      if (mVsSubStrategy == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ReachAiNewsActivityInsightBinding((ConstraintLayout) rootView,
          insightScrollContent, insightScrollView, mErrorView, mHeaderBar, mSkeletonView, mVsBottom,
          mVsComment, mVsHeader, mVsImage, mVsMainStrategy, mVsSubStrategy);
    }
    // Turns the stored int ID into its package:type/entry name, e.g. "…:id/mVsImage" when that
    // stub is missing; an ID absent from the resources throws Resources.NotFoundException here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
