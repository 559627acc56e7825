/*
 * Gives typed access to the views of the activity_st_signal_detail_profile layout. inflate builds
 * the view tree, then bind resolves each required child by id in declaration order and throws at
 * the first one missing. Only a complete set reaches the private constructor. The included title
 * layout is exposed as a nested IncludeMainTitleBinding, and the root appears both through getRoot
 * and through the view field.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.tablayout.TabLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Every public field is final and non-null because the constructor is reached only after all
 * lookups in bind succeed.
 */
public final class ActivityStSignalDetailProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here btnOpenSocialTrading is a TextView, unlike the ConstraintLayout of the same name in
   * ActivityStSignalDetailBinding, so code shared between the two bindings cannot treat the field
   * as one type.
   */
  @NonNull
  public final TextView btnOpenSocialTrading;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clTopView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivAddAvatar;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivEditRight;

  @NonNull
  public final ImageView ivFaceStatus;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final IncludeMainTitleBinding layoutCommonTitle;

  @NonNull
  public final LinearLayout llMySelfContainer;

  @NonNull
  public final TabLayout mTabLayout;

  /**
   * This is typed as a CheckBox, so callers read and set its state through the CompoundButton
   * methods such as isChecked and setChecked.
   */
  @NonNull
  public final CheckBox switchBecomeSignal;

  @NonNull
  public final TextView tvCopies;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFavourites;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final TextView tvFollowing;

  @NonNull
  public final TextView tvNickname;

  /**
   * This holds the root ConstraintLayout itself, assigned in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout view;

  /**
   * The private constructor is reached only from bind. Its arguments must stay in the same order
   * as the field list, since many neighbouring parameters share a type.
   */
  private ActivityStSignalDetailProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnOpenSocialTrading, @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout clTopView, @NonNull FrameLayout container,
      @NonNull ImageView ivAddAvatar, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivEditRight, @NonNull ImageView ivFaceStatus, @NonNull ImageView ivLevel,
      @NonNull ImageView ivRank, @NonNull IncludeMainTitleBinding layoutCommonTitle,
      @NonNull LinearLayout llMySelfContainer, @NonNull TabLayout mTabLayout,
      @NonNull CheckBox switchBecomeSignal, @NonNull TextView tvCopies, @NonNull TextView tvDesc,
      @NonNull TextView tvFavourites, @NonNull TextView tvFollowers, @NonNull TextView tvFollowing,
      @NonNull TextView tvNickname, @NonNull ConstraintLayout view) {
    this.rootView = rootView;
    this.btnOpenSocialTrading = btnOpenSocialTrading;
    this.clTop = clTop;
    this.clTopView = clTopView;
    this.container = container;
    this.ivAddAvatar = ivAddAvatar;
    this.ivAvatar = ivAvatar;
    this.ivEditRight = ivEditRight;
    this.ivFaceStatus = ivFaceStatus;
    this.ivLevel = ivLevel;
    this.ivRank = ivRank;
    this.layoutCommonTitle = layoutCommonTitle;
    this.llMySelfContainer = llMySelfContainer;
    this.mTabLayout = mTabLayout;
    this.switchBecomeSignal = switchBecomeSignal;
    this.tvCopies = tvCopies;
    this.tvDesc = tvDesc;
    this.tvFavourites = tvFavourites;
    this.tvFollowers = tvFollowers;
    this.tvFollowing = tvFollowing;
    this.tvNickname = tvNickname;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStSignalDetailProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStSignalDetailProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; attaching is done by hand so
    // that the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_st_signal_detail_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStSignalDetailProfileBinding bind(@NonNull View rootView) {
    // This records the id of the current lookup so the throw after the block can report the view
    // that failed.
    int id;
    missingId: {
      id = R.id.btnOpenSocialTrading;
      TextView btnOpenSocialTrading = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSocialTrading == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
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

      id = R.id.ivAddAvatar;
      ImageView ivAddAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivEditRight;
      ImageView ivEditRight = ViewBindings.findChildViewById(rootView, id);
      if (ivEditRight == null) {
        break missingId;
      }

      id = R.id.ivFaceStatus;
      ImageView ivFaceStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceStatus == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivRank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      // This include is found by a literal int id, then bound like any nested binding; its own
      // bind can throw for views missing inside it.
      id = 2131362958;
      View layoutCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonTitle == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_layoutCommonTitle = IncludeMainTitleBinding.bind(layoutCommonTitle);

      id = R.id.llMySelfContainer;
      LinearLayout llMySelfContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMySelfContainer == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.switchBecomeSignal;
      CheckBox switchBecomeSignal = ViewBindings.findChildViewById(rootView, id);
      if (switchBecomeSignal == null) {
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

      // The cast fails with a ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout view = (ConstraintLayout) rootView;

      return new ActivityStSignalDetailProfileBinding((ConstraintLayout) rootView,
          btnOpenSocialTrading, clTop, clTopView, container, ivAddAvatar, ivAvatar, ivEditRight,
          ivFaceStatus, ivLevel, ivRank, binding_layoutCommonTitle, llMySelfContainer, mTabLayout,
          switchBecomeSignal, tvCopies, tvDesc, tvFavourites, tvFollowers, tvFollowing, tvNickname,
          view);
    }
    // This is reached only through a break; getResourceName converts the last attempted id into a
    // readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
