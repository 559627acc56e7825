/*
 * Ties the views of the activity_st_signal_detail layout to typed fields so callers do not need
 * their own findViewById calls. The inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child by id in a fixed order and throws as soon as one is
 * absent. Only if every lookup succeeds does bind call the private constructor. Three included
 * layouts are exposed as nested binding objects rather than raw views, and the root view itself is
 * exposed twice, through getRoot and through stDetail.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.tablayout.TabLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Instances come only from bind through the private constructor, so every public field is
 * non-null. A binding is tied to the one view tree it was built from and does not follow later
 * changes to it.
 */
public final class ActivityStSignalDetailBinding implements ViewBinding {
  /**
   * This is the same ConstraintLayout object that stDetail holds; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnOpenSocialTrading;

  /**
   * This holds a nested binding, not a view, so code reaches the included layout's children
   * through this object's own fields.
   */
  @NonNull
  public final FragmentOverviewBottomBinding clBottom;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ConstraintLayout clPersonalDetail;

  @NonNull
  public final ConstraintLayout clSignal;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clTopSetting;

  @NonNull
  public final ConstraintLayout clTopView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout copyBtn;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivFaceStatus;

  @NonNull
  public final ImageView ivLocationQuestion;

  @NonNull
  public final ImageView ivRank;

  /**
   * The field is typed as a TextView, so bind fails with a ClassCastException if the layout puts a
   * different widget type under this id.
   */
  @NonNull
  public final TextView ivSetting;

  /**
   * This is a nested binding for an included layout, built from the view that bind finds under a
   * literal numeric id.
   */
  @NonNull
  public final IncludeMainTitleBinding layoutCommonTitle;

  @NonNull
  public final FragmentCommunityDetailBinding llFollowedContainer;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final RecyclerView rvTag;

  /**
   * This is not looked up by id: bind fills it with the root view itself, so it always equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout stDetail;

  @NonNull
  public final TextView tvAboutMiddleTitle;

  @NonNull
  public final TextView tvCopies;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvFavourites;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final TextView tvFollowing;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOpening;

  @NonNull
  public final TextView tvOpeningCount;

  @NonNull
  public final AppCompatTextView tvSignalCopy;

  @NonNull
  public final TextView tvSingapore;

  @NonNull
  public final TextView tvViewMore;

  /**
   * The parameter order must match the argument order in bind's single call. Swapping two
   * parameters of the same type, such as two TextViews, would still compile but would silently
   * wire the wrong views.
   */
  private ActivityStSignalDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnOpenSocialTrading, @NonNull FragmentOverviewBottomBinding clBottom,
      @NonNull ConstraintLayout clLocation, @NonNull ConstraintLayout clPersonalDetail,
      @NonNull ConstraintLayout clSignal, @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout clTopSetting, @NonNull ConstraintLayout clTopView,
      @NonNull FrameLayout container, @NonNull ConstraintLayout copyBtn,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivFaceStatus,
      @NonNull ImageView ivLocationQuestion, @NonNull ImageView ivRank, @NonNull TextView ivSetting,
      @NonNull IncludeMainTitleBinding layoutCommonTitle,
      @NonNull FragmentCommunityDetailBinding llFollowedContainer, @NonNull TabLayout mTabLayout,
      @NonNull RecyclerView rvTag, @NonNull ConstraintLayout stDetail,
      @NonNull TextView tvAboutMiddleTitle, @NonNull TextView tvCopies, @NonNull TextView tvDesc,
      @NonNull TextView tvDetail, @NonNull TextView tvFavourites, @NonNull TextView tvFollowers,
      @NonNull TextView tvFollowing, @NonNull TextView tvNickname, @NonNull TextView tvOpening,
      @NonNull TextView tvOpeningCount, @NonNull AppCompatTextView tvSignalCopy,
      @NonNull TextView tvSingapore, @NonNull TextView tvViewMore) {
    this.rootView = rootView;
    this.btnOpenSocialTrading = btnOpenSocialTrading;
    this.clBottom = clBottom;
    this.clLocation = clLocation;
    this.clPersonalDetail = clPersonalDetail;
    this.clSignal = clSignal;
    this.clTop = clTop;
    this.clTopSetting = clTopSetting;
    this.clTopView = clTopView;
    this.container = container;
    this.copyBtn = copyBtn;
    this.ivAvatar = ivAvatar;
    this.ivFaceStatus = ivFaceStatus;
    this.ivLocationQuestion = ivLocationQuestion;
    this.ivRank = ivRank;
    this.ivSetting = ivSetting;
    this.layoutCommonTitle = layoutCommonTitle;
    this.llFollowedContainer = llFollowedContainer;
    this.mTabLayout = mTabLayout;
    this.rvTag = rvTag;
    this.stDetail = stDetail;
    this.tvAboutMiddleTitle = tvAboutMiddleTitle;
    this.tvCopies = tvCopies;
    this.tvDesc = tvDesc;
    this.tvDetail = tvDetail;
    this.tvFavourites = tvFavourites;
    this.tvFollowers = tvFollowers;
    this.tvFollowing = tvFollowing;
    this.tvNickname = tvNickname;
    this.tvOpening = tvOpening;
    this.tvOpeningCount = tvOpeningCount;
    this.tvSignalCopy = tvSignalCopy;
    this.tvSingapore = tvSingapore;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStSignalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStSignalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build layout params suited to
    // that parent while keeping the inflated root as the return value. The method attaches the
    // view itself below.
    View root = inflater.inflate(R.layout.activity_st_signal_detail, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so a missing child id throws only after the view is
      // already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStSignalDetailBinding bind(@NonNull View rootView) {
    // This always holds the id of the most recent lookup, so after a break it names the view that
    // was not found.
    int id;
    // Every break missingId skips the return statement and lands on the throw after this block;
    // falling through to the end of the block is impossible because the block ends in a return.
    missingId: {
      id = R.id.btnOpenSocialTrading;
      // findChildViewById searches below rootView and returns null when nothing there has this id;
      // the generic result is assigned straight to the declared widget type.
      ConstraintLayout btnOpenSocialTrading = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSocialTrading == null) {
        break missingId;
      }

      id = R.id.clBottom;
      View clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }
      // This nested bind runs its own required-view checks on the included layout and can throw
      // before the lookups below are reached.
      FragmentOverviewBottomBinding binding_clBottom = FragmentOverviewBottomBinding.bind(clBottom);

      id = R.id.clLocation;
      ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }

      id = R.id.clPersonalDetail;
      ConstraintLayout clPersonalDetail = ViewBindings.findChildViewById(rootView, id);
      if (clPersonalDetail == null) {
        break missingId;
      }

      id = R.id.clSignal;
      ConstraintLayout clSignal = ViewBindings.findChildViewById(rootView, id);
      if (clSignal == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.clTopSetting;
      ConstraintLayout clTopSetting = ViewBindings.findChildViewById(rootView, id);
      if (clTopSetting == null) {
        break missingId;
      }

      id = R.id.clTopView;
      ConstraintLayout clTopView = ViewBindings.findChildViewById(rootView, id);
      if (clTopView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.copyBtn;
      ConstraintLayout copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFaceStatus;
      ImageView ivFaceStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceStatus == null) {
        break missingId;
      }

      id = R.id.ivLocationQuestion;
      ImageView ivLocationQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationQuestion == null) {
        break missingId;
      }

      id = R.id.ivRank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      TextView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      // Here the id is a raw int literal instead of an R.id constant; the null check and the error
      // path work the same way.
      id = 2131362946;
      View layoutCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonTitle == null) {
        break missingId;
      }
      // This binds the included title layout from the view found above, the same way as clBottom.
      IncludeMainTitleBinding binding_layoutCommonTitle = IncludeMainTitleBinding.bind(layoutCommonTitle);

      id = 2131363023;
      View llFollowedContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFollowedContainer == null) {
        break missingId;
      }
      // The included layout is bound as a FragmentCommunityDetailBinding, so its children must
      // satisfy that class's own required-view checks.
      FragmentCommunityDetailBinding binding_llFollowedContainer = FragmentCommunityDetailBinding.bind(llFollowedContainer);

      id = R.id.mTabLayout;
      TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.rvTag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      // The root is cast without any lookup, so a layout whose root is not a ConstraintLayout
      // fails here with a ClassCastException instead of the missing-view error.
      ConstraintLayout stDetail = (ConstraintLayout) rootView;

      id = R.id.tvAboutMiddleTitle;
      TextView tvAboutMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutMiddleTitle == null) {
        break missingId;
      }

      id = R.id.tvCopies;
      TextView tvCopies = ViewBindings.findChildViewById(rootView, id);
      if (tvCopies == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvFavourites;
      TextView tvFavourites = ViewBindings.findChildViewById(rootView, id);
      if (tvFavourites == null) {
        break missingId;
      }

      id = R.id.tvFollowers;
      TextView tvFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tvFollowing;
      TextView tvFollowing = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvOpening;
      TextView tvOpening = ViewBindings.findChildViewById(rootView, id);
      if (tvOpening == null) {
        break missingId;
      }

      id = R.id.tvOpeningCount;
      TextView tvOpeningCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningCount == null) {
        break missingId;
      }

      id = R.id.tvSignalCopy;
      AppCompatTextView tvSignalCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalCopy == null) {
        break missingId;
      }

      id = R.id.tvSingapore;
      TextView tvSingapore = ViewBindings.findChildViewById(rootView, id);
      if (tvSingapore == null) {
        break missingId;
      }

      id = R.id.tvViewMore;
      TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through stDetail, as a separate field, so the two
      // fields point at one object.
      return new ActivityStSignalDetailBinding((ConstraintLayout) rootView, btnOpenSocialTrading,
          binding_clBottom, clLocation, clPersonalDetail, clSignal, clTop, clTopSetting, clTopView,
          container, copyBtn, ivAvatar, ivFaceStatus, ivLocationQuestion, ivRank, ivSetting,
          binding_layoutCommonTitle, binding_llFollowedContainer, mTabLayout, rvTag, stDetail,
          tvAboutMiddleTitle, tvCopies, tvDesc, tvDetail, tvFavourites, tvFollowers, tvFollowing,
          tvNickname, tvOpening, tvOpeningCount, tvSignalCopy, tvSingapore, tvViewMore);
    }
    // getResourceName turns the saved id into its full resource name for the message; this step
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a view this binding requires; a caller would catch it to tell
    // which id was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
