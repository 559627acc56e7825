/*
 * Binds the views of the activity_st_follow_trading_detail layout to typed fields, with the
 * ConstraintLayout root doubling as clParent. inflate builds the layout and hands its root to
 * bind. bind looks up the included title and follow-info layouts, a MyRecyclerView and two text
 * views in order, and wraps each included layout in its own binding class. The first view not
 * found stops the lookups and is reported by id in a NullPointerException.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;

public final class ActivityStFollowTradingDetailBinding implements ViewBinding {
  /**
   * Same view object as clParent; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final IncludeMainTitleBinding layoutCommonTitle;

  @NonNull
  public final LayoutFollowInfoBinding layoutFollowInfo;

  @NonNull
  public final MyRecyclerView mRecyclerView;

  @NonNull
  public final TextView tvCopyTrading;

  @NonNull
  public final TextView tvHistoryLabel;

  private ActivityStFollowTradingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull IncludeMainTitleBinding layoutCommonTitle,
      @NonNull LayoutFollowInfoBinding layoutFollowInfo, @NonNull MyRecyclerView mRecyclerView,
      @NonNull TextView tvCopyTrading, @NonNull TextView tvHistoryLabel) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.layoutCommonTitle = layoutCommonTitle;
    this.layoutFollowInfo = layoutFollowInfo;
    this.mRecyclerView = mRecyclerView;
    this.tvCopyTrading = tvCopyTrading;
    this.tvHistoryLabel = tvHistoryLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStFollowTradingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStFollowTradingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root. Attaching is done
    // below, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_st_follow_trading_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStFollowTradingDetailBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view currently sought, so a break exits with the id of the first view
    // not found.
    missingId: {
      // The root is used as clParent without a lookup; the cast fails if the layout's root is not
      // a ConstraintLayout.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.layoutCommonTitle;
      View layoutCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonTitle == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_layoutCommonTitle = IncludeMainTitleBinding.bind(layoutCommonTitle);

      id = R.id.layoutFollowInfo;
      View layoutFollowInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowInfo == null) {
        break missingId;
      }
      // The follow-info view found above is turned into a nested LayoutFollowInfoBinding, as the
      // title was two steps earlier.
      LayoutFollowInfoBinding binding_layoutFollowInfo = LayoutFollowInfoBinding.bind(layoutFollowInfo);

      id = R.id.mRecyclerView;
      MyRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvCopyTrading;
      TextView tvCopyTrading = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyTrading == null) {
        break missingId;
      }

      id = R.id.tvHistoryLabel;
      TextView tvHistoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryLabel == null) {
        break missingId;
      }

      // Reached only after all five lookups found a view.
      return new ActivityStFollowTradingDetailBinding((ConstraintLayout) rootView, clParent,
          binding_layoutCommonTitle, binding_layoutFollowInfo, mRecyclerView, tvCopyTrading,
          tvHistoryLabel);
    }
    // Example: if mRecyclerView is present but tvCopyTrading is not, id is R.id.tvCopyTrading
    // here, the message names it, and tvHistoryLabel is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
