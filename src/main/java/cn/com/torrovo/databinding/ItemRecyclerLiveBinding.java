/*
 * Links the item_recycler_live layout to fields. bind looks up eight required children beneath a
 * ConstraintLayout root, in the order the fields are declared: a plain view, a nested
 * ConstraintLayout, a CardView, an image view and four text views. inflate creates the tree from
 * the layout and delegates to bind. A missing child stops the lookup at once and is reported by
 * resource name. A successful bind therefore yields a holder in which every field is non-null.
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

public final class ItemRecyclerLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView liveCardView;

  @NonNull
  public final ImageView liveImageView;

  @NonNull
  public final TextView tvHistoryDate;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoLength;

  /**
   * Private, so instances come only from bind, after every child has been checked for null.
   */
  private ItemRecyclerLiveBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull ConstraintLayout constraintLayout, @NonNull CardView liveCardView,
      @NonNull ImageView liveImageView, @NonNull TextView tvHistoryDate, @NonNull TextView tvInfo,
      @NonNull TextView tvTitle, @NonNull TextView tvVideoLength) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.constraintLayout = constraintLayout;
    this.liveCardView = liveCardView;
    this.liveImageView = liveImageView;
    this.tvHistoryDate = tvHistoryDate;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.tvVideoLength = tvVideoLength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root stays detached and carries no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the item root itself. Attaching, if asked
    // for, is done explicitly below.
    View root = inflater.inflate(R.layout.item_recycler_live, parent, false);
    // Calls addView on parent directly, which requires a non-null parent whenever this flag is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerLiveBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each step sets id before searching, which keeps the error message in step with whichever
      // lookup fails.
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      // The type comes from the assignment. A view with this id that is not a ConstraintLayout
      // throws ClassCastException rather than reaching the missing-id path.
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

      // This lookup and the three after it are all text views. If both tv_historyDate and tv_info
      // were absent, only tv_historyDate is reported, since the first break exits the block.
      id = R.id.tv_historyDate;
      TextView tvHistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryDate == null) {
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

      // Last lookup: reaching the return below means all eight children were found.
      id = R.id.tv_videoLength;
      TextView tvVideoLength = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLength == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout at the layout's top. The arguments match the
      // constructor's order.
      return new ItemRecyclerLiveBinding((ConstraintLayout) rootView, bottomView, constraintLayout,
          liveCardView, liveImageView, tvHistoryDate, tvInfo, tvTitle, tvVideoLength);
    }
    // id still holds the failing lookup, for example tv_videoLength if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
