/*
 * Binds the fragment_ibcommission_incomplete layout, which adds a tv_next TextView to the usual
 * empty-state container, recycler view and refresh layout, to final fields. Both inflate overloads
 * hand the inflated root to bind, and a root inflated elsewhere can go to bind directly. bind
 * resolves the four ids in the order they are declared and stops at the first missing one. It then
 * throws a NullPointerException naming that id; otherwise it returns a holder with the root cast
 * to LinearLayout.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentIbcommissionIncompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view found under R.id.ll_Empty_Incomplete.
   */
  @NonNull
  public final LinearLayout llEmptyIncomplete;

  @NonNull
  public final MyRecyclerView mRecyclerViewIncomplete;

  @NonNull
  public final SmartRefreshLayout mRefreshLayoutIncomplete;

  /**
   * Holds the view found under R.id.tv_next, the last of the four lookups.
   */
  @NonNull
  public final TextView tvNext;

  private FragmentIbcommissionIncompleteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmptyIncomplete, @NonNull MyRecyclerView mRecyclerViewIncomplete,
      @NonNull SmartRefreshLayout mRefreshLayoutIncomplete, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.llEmptyIncomplete = llEmptyIncomplete;
    this.mRecyclerViewIncomplete = mRecyclerViewIncomplete;
    this.mRefreshLayoutIncomplete = mRefreshLayoutIncomplete;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIbcommissionIncompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the caller gets a root that belongs to
    // no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIbcommissionIncompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that inflate returns the layout root; the addView below
    // attaches it only on request. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ibcommission_incomplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIbcommissionIncompleteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id first, so a break leaves id at the value that failed.
    missingId: {
      id = R.id.ll_Empty_Incomplete;
      LinearLayout llEmptyIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyIncomplete == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_Incomplete;
      MyRecyclerView mRecyclerViewIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewIncomplete == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout_Incomplete;
      SmartRefreshLayout mRefreshLayoutIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayoutIncomplete == null) {
        break missingId;
      }

      // Checked last, so a layout missing both tv_next and an earlier id reports only the earlier
      // one.
      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new FragmentIbcommissionIncompleteBinding((LinearLayout) rootView, llEmptyIncomplete,
          mRecyclerViewIncomplete, mRefreshLayoutIncomplete, tvNext);
    }
    // Example: with every view present except tv_next, the first three checks pass, id ends at
    // R.id.tv_next, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
