/*
 * Binds the fragment_iblevel_rebates layout, whose root is a ConstraintLayout, to final fields for
 * its empty-state LinearLayout, its RecyclerView and its SmartRefreshLayout. Both inflate
 * overloads route the inflated root into bind, which can also be called directly. bind looks up
 * the children in order and stops at the first missing one with a NullPointerException carrying
 * its resource name. A holder is created only when all three are found.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentIblevelRebatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view found under R.id.ll_Empty_Rebates.
   */
  @NonNull
  public final LinearLayout llEmptyRebates;

  @NonNull
  public final RecyclerView mRecyclerViewRebates;

  @NonNull
  public final SmartRefreshLayout mRefreshLayoutRebates;

  private FragmentIblevelRebatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llEmptyRebates, @NonNull RecyclerView mRecyclerViewRebates,
      @NonNull SmartRefreshLayout mRefreshLayoutRebates) {
    this.rootView = rootView;
    this.llEmptyRebates = llEmptyRebates;
    this.mRecyclerViewRebates = mRecyclerViewRebates;
    this.mRefreshLayoutRebates = mRefreshLayoutRebates;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIblevelRebatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so attaching the root and giving it layout params is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIblevelRebatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here, so it returns the layout root itself. The addView that follows
    // attaches it only when requested, and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_iblevel_rebates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIblevelRebatesBinding bind(@NonNull View rootView) {
    int id;
    // The id of the view being looked up is stored before each lookup so the error path can name
    // it.
    missingId: {
      id = R.id.ll_Empty_Rebates;
      LinearLayout llEmptyRebates = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyRebates == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_Rebates;
      // A view with this id that is not a RecyclerView would throw ClassCastException rather than
      // trigger the missing-view path.
      RecyclerView mRecyclerViewRebates = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewRebates == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout_Rebates;
      SmartRefreshLayout mRefreshLayoutRebates = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayoutRebates == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings, this cast requires a ConstraintLayout root.
      return new FragmentIblevelRebatesBinding((ConstraintLayout) rootView, llEmptyRebates,
          mRecyclerViewRebates, mRefreshLayoutRebates);
    }
    // For example, a layout lacking mRefreshLayout_Rebates passes the first two lookups, and the
    // message names mRefreshLayout_Rebates.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
