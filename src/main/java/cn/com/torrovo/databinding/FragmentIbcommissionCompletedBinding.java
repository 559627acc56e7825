/*
 * Binds the children of the fragment_ibcommission_completed layout, namely its empty-state
 * LinearLayout, its MyRecyclerView and its SmartRefreshLayout, to final fields. inflate produces
 * the view tree and hands it to bind, and callers that already have the tree call bind themselves.
 * bind checks the ids in declaration order and throws a NullPointerException that names the first
 * absent one. Only a fully resolved tree yields a binding instance.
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

public final class FragmentIbcommissionCompletedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view found under R.id.ll_Empty_Completed.
   */
  @NonNull
  public final LinearLayout llEmptyCompleted;

  @NonNull
  public final MyRecyclerView mRecyclerViewCompleted;

  @NonNull
  public final SmartRefreshLayout mRefreshLayoutCompleted;

  private FragmentIbcommissionCompletedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmptyCompleted, @NonNull MyRecyclerView mRecyclerViewCompleted,
      @NonNull SmartRefreshLayout mRefreshLayoutCompleted) {
    this.rootView = rootView;
    this.llEmptyCompleted = llEmptyCompleted;
    this.mRecyclerViewCompleted = mRecyclerViewCompleted;
    this.mRefreshLayoutCompleted = mRefreshLayoutCompleted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIbcommissionCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root has no parent layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIbcommissionCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false here. Attaching is done by the addView below only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ibcommission_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIbcommissionCompletedBinding bind(@NonNull View rootView) {
    // Records the id under test so the error path knows which lookup failed.
    int id;
    missingId: {
      id = R.id.ll_Empty_Completed;
      LinearLayout llEmptyCompleted = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyCompleted == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_Completed;
      MyRecyclerView mRecyclerViewCompleted = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewCompleted == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout_Completed;
      SmartRefreshLayout mRefreshLayoutCompleted = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayoutCompleted == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws if the root is not a
      // LinearLayout.
      return new FragmentIbcommissionCompletedBinding((LinearLayout) rootView, llEmptyCompleted,
          mRecyclerViewCompleted, mRefreshLayoutCompleted);
    }
    // Example: a layout missing only mRefreshLayout_Completed passes the first two checks and
    // breaks at the third, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
