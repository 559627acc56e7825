/*
 * Binds the activity_market_depth_orders layout: a title wrapped in IncludeMainTitleBinding, a
 * ConstraintLayout, a RecyclerView and two TextViews. The inflate methods inflate the layout and
 * hand its root to bind. bind resolves the five ids in a fixed order, then builds the binding or
 * throws, naming the first id it could not find.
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

/**
 * All fields are final and set once in the private constructor, which only bind calls.
 */
public final class ActivityMarketDepthOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the view with id login_title_view, not the view itself.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final ConstraintLayout mConstraintLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvProductName;

  private ActivityMarketDepthOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeMainTitleBinding loginTitleView,
      @NonNull ConstraintLayout mConstraintLayout, @NonNull RecyclerView mRecyclerView,
      @NonNull TextView tvOrderId, @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.loginTitleView = loginTitleView;
    this.mConstraintLayout = mConstraintLayout;
    this.mRecyclerView = mRecyclerView;
    this.tvOrderId = tvOrderId;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketDepthOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the root is inflated unattached and
   * then added by a direct addView call.
   */
  @NonNull
  public static ActivityMarketDepthOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_market_depth_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, since the constructor call casts it; another root class
   * throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static ActivityMarketDepthOrdersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // The wrap runs only after the null check, so IncludeMainTitleBinding.bind is never handed
      // null from here.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.mConstraintLayout;
      ConstraintLayout mConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (mConstraintLayout == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new ActivityMarketDepthOrdersBinding((ConstraintLayout) rootView,
          binding_loginTitleView, mConstraintLayout, mRecyclerView, tvOrderId, tvProductName);
    }
    // With id still set to the failed lookup, getResourceName yields the full name, so a missing
    // mRecyclerView gives a message ending in id/mRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
