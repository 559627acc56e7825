/*
 * Binds the empty-state container, recycler view and refresh layout of the
 * fragment_ibclients_active layout to public final fields. Both inflate overloads funnel into
 * bind, which also accepts a root inflated elsewhere. bind resolves the three ids in a fixed order
 * and stops at the first missing one with a NullPointerException naming it. Otherwise it wraps the
 * root, cast to LinearLayout, together with the children it found.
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

public final class FragmentIbclientsActiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view found under R.id.ll_Empty_Active.
   */
  @NonNull
  public final LinearLayout llEmptyActive;

  @NonNull
  public final MyRecyclerView mRecyclerViewActive;

  @NonNull
  public final SmartRefreshLayout mRefreshLayoutActive;

  private FragmentIbclientsActiveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmptyActive, @NonNull MyRecyclerView mRecyclerViewActive,
      @NonNull SmartRefreshLayout mRefreshLayoutActive) {
    this.rootView = rootView;
    this.llEmptyActive = llEmptyActive;
    this.mRecyclerViewActive = mRecyclerViewActive;
    this.mRefreshLayoutActive = mRefreshLayoutActive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIbclientsActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIbclientsActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching happens separately, so the same root is
    // returned either way. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ibclients_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIbclientsActiveBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and reaches the error path, with id
    // holding the last id tried.
    missingId: {
      id = R.id.ll_Empty_Active;
      LinearLayout llEmptyActive = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyActive == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_Active;
      MyRecyclerView mRecyclerViewActive = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewActive == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout_Active;
      SmartRefreshLayout mRefreshLayoutActive = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayoutActive == null) {
        break missingId;
      }

      // A root that is not a LinearLayout causes a ClassCastException here.
      return new FragmentIbclientsActiveBinding((LinearLayout) rootView, llEmptyActive,
          mRecyclerViewActive, mRefreshLayoutActive);
    }
    // For example, if ll_Empty_Active is present but mRecyclerView_Active is absent, the message
    // names mRecyclerView_Active, and mRefreshLayout_Active is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
