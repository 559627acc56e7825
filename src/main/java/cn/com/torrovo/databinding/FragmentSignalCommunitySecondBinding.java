/*
 * Binds a community item layout whose root is itself a ConstraintLayout, exposing the header
 * image, several inner layouts, two images and two text views as typed fields. inflate builds the
 * tree and passes it to bind. bind looks up each child in order and throws a NullPointerException
 * naming the first absent id. The root is exposed twice, through getRoot and as clItem, and both
 * are the same object.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentSignalCommunitySecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView civCommunityHeader;

  @NonNull
  public final ConstraintLayout clFirst;

  /**
   * Refers to the root itself, not to a child, so changes made through clItem and through getRoot
   * affect the same view.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clLevel;

  @NonNull
  public final ConstraintLayout clRisk;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView tvCommunityTitle;

  @NonNull
  public final TextView tvRiskCount;

  /**
   * Private: only bind calls it, and only after every lookup has returned a non-null view.
   */
  private FragmentSignalCommunitySecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView civCommunityHeader, @NonNull ConstraintLayout clFirst,
      @NonNull ConstraintLayout clItem, @NonNull ConstraintLayout clLeft,
      @NonNull ConstraintLayout clLevel, @NonNull ConstraintLayout clRisk,
      @NonNull ImageView ivLevel, @NonNull ImageView ivLike, @NonNull TextView tvCommunityTitle,
      @NonNull TextView tvRiskCount) {
    this.rootView = rootView;
    this.civCommunityHeader = civCommunityHeader;
    this.clFirst = clFirst;
    this.clItem = clItem;
    this.clLeft = clLeft;
    this.clLevel = clLevel;
    this.clRisk = clRisk;
    this.ivLevel = ivLevel;
    this.ivLike = ivLike;
    this.tvCommunityTitle = tvCommunityTitle;
    this.tvRiskCount = tvRiskCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignalCommunitySecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignalCommunitySecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the check below decides. A null parent is allowed only
    // together with attachToParent false, because addView is called on parent.
    View root = inflater.inflate(R.layout.fragment_signal_community_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignalCommunitySecondBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.civ_community_header;
      // The declared ShapeableImageView type is applied on assignment, so a view of another class
      // with this id throws ClassCastException instead of breaking out.
      ShapeableImageView civCommunityHeader = ViewBindings.findChildViewById(rootView, id);
      if (civCommunityHeader == null) {
        break missingId;
      }

      id = R.id.clFirst;
      ConstraintLayout clFirst = ViewBindings.findChildViewById(rootView, id);
      if (clFirst == null) {
        break missingId;
      }

      // No lookup and no change to id, since the root cannot be missing. This cast fails with
      // ClassCastException before any later lookup runs if the root is not a ConstraintLayout.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.cl_left;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.clLevel;
      ConstraintLayout clLevel = ViewBindings.findChildViewById(rootView, id);
      if (clLevel == null) {
        break missingId;
      }

      id = R.id.clRisk;
      ConstraintLayout clRisk = ViewBindings.findChildViewById(rootView, id);
      if (clRisk == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.tv_community_title;
      TextView tvCommunityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityTitle == null) {
        break missingId;
      }

      id = R.id.tv_risk_count;
      TextView tvRiskCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskCount == null) {
        break missingId;
      }

      return new FragmentSignalCommunitySecondBinding((ConstraintLayout) rootView, civCommunityHeader,
          clFirst, clItem, clLeft, clLevel, clRisk, ivLevel, ivLike, tvCommunityTitle, tvRiskCount);
    }
    // Resolves whichever id was held when the block was left. For example, if cl_left is absent
    // the message names cl_left, even though civ_community_header and clFirst were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
