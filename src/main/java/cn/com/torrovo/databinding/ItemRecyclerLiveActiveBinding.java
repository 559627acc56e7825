/*
 * Links the item_recycler_live_active layout to fields. bind resolves six children under a
 * ConstraintLayout root: a plain view, a nested ConstraintLayout, a CardView, an image view and
 * two text views. inflate wraps layout inflation around bind. If any child is missing,
 * construction fails with that child's resource name, so a returned binding always has every field
 * filled.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemRecyclerLiveActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  /**
   * This is a different view from rootView. getRoot returns the outer ConstraintLayout, while this
   * one is found by id beneath it.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView liveCardView;

  @NonNull
  public final ImageView liveImageView;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  private ItemRecyclerLiveActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull ConstraintLayout constraintLayout,
      @NonNull CardView liveCardView, @NonNull ImageView liveImageView, @NonNull TextView tvInfo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.constraintLayout = constraintLayout;
    this.liveCardView = liveCardView;
    this.liveImageView = liveImageView;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerLiveActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerLiveActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the layout's size attributes resolve for
    // that container type.
    View root = inflater.inflate(R.layout.item_recycler_live_active, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerLiveActiveBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // findChildViewById is generic, so the type comes from this assignment. A view with this id
      // of another class fails with ClassCastException, not with the missing-view error.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.liveCardView;
      CardView liveCardView = ViewBindings.findChildViewById(rootView, id);
      if (liveCardView == null) {
        break missingId;
      }

      id = R.id.liveImageView;
      ImageView liveImageView = ViewBindings.findChildViewById(rootView, id);
      if (liveImageView == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The outer root is cast separately from the nested constraintLayout found above. A root
      // that is not a ConstraintLayout throws ClassCastException.
      return new ItemRecyclerLiveActiveBinding((ConstraintLayout) rootView, bottomView,
          constraintLayout, liveCardView, liveImageView, tvInfo, tvTitle);
    }
    // Runs only after a break, with id still set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
