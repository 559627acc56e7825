/*
 * Gives typed access to the views of the activity_deal_log layout: a RecyclerView, a
 * SmartRefreshLayout, a time row ConstraintLayout, a title bar as a nested binding and three text
 * views. The inflate overloads build the view tree and pass its root to bind, which looks up each
 * required child by ID, builds the binding through the private constructor, or throws naming the
 * first absent ID. parentLayout and getRoot both refer to the root ConstraintLayout, so they are
 * the same object.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityDealLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlTime;

  @NonNull
  public final TextView ivSelectTime;

  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  /**
   * Not looked up by ID: bind fills it with the root itself, so it can never be missing.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTime;

  private ActivityDealLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlTime, @NonNull TextView ivSelectTime,
      @NonNull IncludeMainTitleBinding loginTitleView, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull ConstraintLayout parentLayout,
      @NonNull TextView tvNext, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ctlTime = ctlTime;
    this.ivSelectTime = ivSelectTime;
    this.loginTitleView = loginTitleView;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.parentLayout = parentLayout;
    this.tvNext = tvNext;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDealLogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDealLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root that bind expects.
    // When attachToParent is true, the root is added by hand, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_deal_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDealLogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the first missing one.
    int id;
    // Example: if mRefreshLayout is absent, the lookups before it succeed, id holds
    // R.id.mRefreshLayout when the break runs, and the thrown message names that ID.
    missingId: {
      id = R.id.ctlTime;
      ConstraintLayout ctlTime = ViewBindings.findChildViewById(rootView, id);
      if (ctlTime == null) {
        break missingId;
      }

      id = R.id.iv_select_time;
      TextView ivSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTime == null) {
        break missingId;
      }

      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      // SmartRefreshLayout comes from the SmartRefresh library. A view of another type under this
      // ID throws ClassCastException on assignment instead of breaking out.
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      // The root serves as parentLayout, so this step never breaks out of the block. If the root
      // is not a ConstraintLayout, the cast throws ClassCastException here, before tv_next and
      // tv_time are checked.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ActivityDealLogBinding((ConstraintLayout) rootView, ctlTime, ivSelectTime,
          binding_loginTitleView, mRecyclerView, mRefreshLayout, parentLayout, tvNext, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
