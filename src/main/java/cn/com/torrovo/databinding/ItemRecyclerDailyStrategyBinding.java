/*
 * Binds one item_recycler_daily_strategy row: a ConstraintLayout root and eight child views, among
 * them a CardView, an inner ConstraintLayout and two images. Every inflate call goes through bind,
 * which finds the ids in a fixed order and builds the object only when none is missing; otherwise
 * it throws, naming the first missing id.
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

public final class ItemRecyclerDailyStrategyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivViews;

  @NonNull
  public final ImageView mImageView;

  /**
   * R.id.tvDate is one constant shared with other row layouts; bind searches only under the given
   * root, so it picks up this row's own date view.
   */
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViews;

  /**
   * Reached only from bind, which has already checked each argument for null.
   */
  private ItemRecyclerDailyStrategyBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull CardView cardView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivViews,
      @NonNull ImageView mImageView, @NonNull TextView tvDate, @NonNull TextView tvTitle,
      @NonNull TextView tvViews) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.ivViews = ivViews;
    this.mImageView = mImageView;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerDailyStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerDailyStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the row root that bind expects,
    // even when a parent is given for layout params.
    View root = inflater.inflate(R.layout.item_recycler_daily_strategy, parent, false);
    // Requires a non-null parent when true; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerDailyStrategyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Each check breaks out on null, leaving id at the id that failed.
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ivViews;
      ImageView ivViews = ViewBindings.findChildViewById(rootView, id);
      if (ivViews == null) {
        break missingId;
      }

      id = R.id.mImageView;
      ImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViews;
      TextView tvViews = ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      // Casting after all eight lookups means a missing view is reported before a wrong root class
      // would be.
      return new ItemRecyclerDailyStrategyBinding((ConstraintLayout) rootView, bottomView, cardView,
          constraintLayout, ivViews, mImageView, tvDate, tvTitle, tvViews);
    }
    // Example: if only ivViews is missing, the checks for bottomView, cardView and
    // constraintLayout pass, id stays at R.id.ivViews, and its full resource name is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
