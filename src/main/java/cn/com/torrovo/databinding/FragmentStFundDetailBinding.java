/*
 * Wraps the fund-detail fragment layout, exposing its root, a recycler view and a pull-to-refresh
 * container as typed fields. Callers inflate through either inflate method or hand an existing
 * root to bind. bind resolves each required child in a fixed order and returns a binding only when
 * every one is found. The first absent child aborts the whole bind with an exception naming that
 * child's resource.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentStFundDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flParent;

  @NonNull
  public final MyRecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  private FragmentStFundDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flParent, @NonNull MyRecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mRefreshLayout) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStFundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStFundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_st_fund_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStFundDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flParent is the root itself rather than a looked-up child. This cast, and the one at
      // construction, throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout flParent = (ConstraintLayout) rootView;

      // id always holds the lookup being tried, so the exception names the first absent view. For
      // example, if the recycler is found but the refresh layout is not, id ends as
      // R.id.mRefreshLayout and the message reads "Missing required view with ID:
      // <package>:id/mRefreshLayout".
      id = R.id.mRecyclerView;
      MyRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      // This line is reached only after both lookups succeed. Leaving the labeled block early
      // skips straight to the exception below.
      return new FragmentStFundDetailBinding((ConstraintLayout) rootView, flParent, mRecyclerView,
          mRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
