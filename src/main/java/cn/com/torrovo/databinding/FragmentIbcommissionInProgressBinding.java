/*
 * Binds the fragment_ibcommission_in_progress layout to a holder that exposes its empty-state
 * container, recycler view and refresh layout as final fields, with the root returned by getRoot.
 * Inflation in either overload ends in bind, which also serves roots inflated elsewhere. bind
 * looks up each id in turn and throws a NullPointerException naming the first missing one, so a
 * binding exists only when every view is found.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentIbcommissionInProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view found under R.id.ll_Empty_InProgress.
   */
  @NonNull
  public final LinearLayout llEmptyInProgress;

  @NonNull
  public final MyRecyclerView mRecyclerViewInProgress;

  @NonNull
  public final SmartRefreshLayout mRefreshLayoutInProgress;

  private FragmentIbcommissionInProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmptyInProgress, @NonNull MyRecyclerView mRecyclerViewInProgress,
      @NonNull SmartRefreshLayout mRefreshLayoutInProgress) {
    this.rootView = rootView;
    this.llEmptyInProgress = llEmptyInProgress;
    this.mRecyclerViewInProgress = mRecyclerViewInProgress;
    this.mRefreshLayoutInProgress = mRefreshLayoutInProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIbcommissionInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller is responsible for placing getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIbcommissionInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it. attachToParent then controls the explicit add, and a true value needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_ibcommission_in_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIbcommissionInProgressBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets every failed lookup share one error path instead of repeating the
    // throw.
    missingId: {
      id = R.id.ll_Empty_InProgress;
      LinearLayout llEmptyInProgress = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyInProgress == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_InProgress;
      // A view with this id of a class other than MyRecyclerView would throw ClassCastException
      // here.
      MyRecyclerView mRecyclerViewInProgress = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewInProgress == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout_InProgress;
      SmartRefreshLayout mRefreshLayoutInProgress = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayoutInProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentIbcommissionInProgressBinding((LinearLayout) rootView, llEmptyInProgress,
          mRecyclerViewInProgress, mRefreshLayoutInProgress);
    }
    // The id last assigned before the break identifies the missing view. For example, an absent
    // ll_Empty_InProgress is reported before the other two are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
