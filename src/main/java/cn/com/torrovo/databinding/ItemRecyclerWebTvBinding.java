/*
 * Binds the item_recycler_web_tv layout to a ConstraintLayout root and seven children: a plain
 * View, a CardView, two ImageViews and three TextViews. The inflate overloads inflate, optionally
 * attach, then call bind. bind resolves the seven ids in a fixed order and builds the holder only
 * if all exist, otherwise it throws naming the first missing id. The public fields are final and
 * non-null for the binding's lifetime, so adapters can fill them without null checks.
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

public final class ItemRecyclerWebTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivViews;

  @NonNull
  public final ImageView mImageView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvViews;

  private ItemRecyclerWebTvBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull CardView cardView, @NonNull ImageView ivViews, @NonNull ImageView mImageView,
      @NonNull TextView tvDate, @NonNull TextView tvName, @NonNull TextView tvViews) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.cardView = cardView;
    this.ivViews = ivViews;
    this.mImageView = mImageView;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerWebTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerWebTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params matching it; the false flag
    // leaves attachment to the branch below.
    View root = inflater.inflate(R.layout.item_recycler_web_tv, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case parent has to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerWebTvBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Lookups run in the order bottomView, cardView, ivViews, mImageView, tvDate, tvName, tvViews;
    // the first null ends the block with id set to that child's id.
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cardView;
      // A view found under this id that is not a CardView makes this assignment throw
      // ClassCastException; the same holds for each typed lookup below.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvViews;
      TextView tvViews = ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root must be a ConstraintLayout
      // or the cast throws.
      return new ItemRecyclerWebTvBinding((ConstraintLayout) rootView, bottomView, cardView,
          ivViews, mImageView, tvDate, tvName, tvViews);
    }
    // Example: with cardView absent, the block breaks at the second step, id equals R.id.cardView,
    // and ivViews through tvViews are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
