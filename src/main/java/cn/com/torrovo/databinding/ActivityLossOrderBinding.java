/*
 * Wraps the activity_loss_order layout in typed final fields: a RecyclerView, a
 * SmartRefreshLayout, ImageFilterView and ImageView icons, nested ConstraintLayouts and text
 * views. inflate builds the tree and hands its root to bind. bind casts the root, looks up each
 * required id in a fixed order, and either constructs the binding or throws naming the first
 * absent id. The root is exposed both through getRoot and as clParent, which are one object.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityLossOrderBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot and aliased by clParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout ctlNoData;

  /**
   * ImageFilterView fields are bound like plain views. A view with this id of another class fails
   * with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ImageFilterView ivEnd;

  @NonNull
  public final ImageFilterView ivLeft;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageFilterView ivRight;

  @NonNull
  public final ConstraintLayout loginTitleView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTransactions;

  private ActivityLossOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout ctlNoData,
      @NonNull ImageFilterView ivEnd, @NonNull ImageFilterView ivLeft, @NonNull ImageView ivNoData,
      @NonNull ImageFilterView ivRight, @NonNull ConstraintLayout loginTitleView,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull TextView tvLeft, @NonNull TextView tvSubmit, @NonNull TextView tvTransactions) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ctlNoData = ctlNoData;
    this.ivEnd = ivEnd;
    this.ivLeft = ivLeft;
    this.ivNoData = ivNoData;
    this.ivRight = ivRight;
    this.loginTitleView = loginTitleView;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.tvLeft = tvLeft;
    this.tvSubmit = tvSubmit;
    this.tvTransactions = tvTransactions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLossOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLossOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root receives layout params from parent but is attached only by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.activity_loss_order, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLossOrderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong class throws ClassCastException
      // before any missing view can be reported.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // The first of eleven lookups. The order decides which id is named: if both ctl_no_data and
      // tv_submit are absent, only ctl_no_data appears in the message.
      id = R.id.ctl_no_data;
      ConstraintLayout ctlNoData = ViewBindings.findChildViewById(rootView, id);
      if (ctlNoData == null) {
        break missingId;
      }

      id = R.id.iv_end;
      ImageFilterView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageFilterView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageFilterView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.loginTitleView;
      ConstraintLayout loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      // The assignment needs a SmartRefreshLayout or subclass. Any other view type with this id
      // fails with ClassCastException, not with the missing-view message.
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTransactions;
      // Last lookup. Reaching the return means all eleven ids were found with matching types.
      TextView tvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactions == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as clParent. The second cast repeats the first
      // on the same object.
      return new ActivityLossOrderBinding((ConstraintLayout) rootView, clParent, ctlNoData, ivEnd,
          ivLeft, ivNoData, ivRight, loginTitleView, mRecyclerView, mRefreshLayout, tvLeft, tvSubmit,
          tvTransactions);
    }
    // id still holds the id that failed. If tv_left is absent while all earlier lookups pass, id
    // equals R.id.tv_left and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
