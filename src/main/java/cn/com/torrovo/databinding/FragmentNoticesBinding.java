/*
 * Binds the fragment_notices layout: a LinearLayout root holding a LinearLayout, a RecyclerView
 * and a SmartRefreshLayout. inflate builds the tree, bind checks each child by id, and the
 * constructor stores them.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentNoticesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout ids contain underscores, such as ll_Empty_Notices, while the field names drop them
   * and use camel case. bind pairs each id with its field.
   */
  @NonNull
  public final LinearLayout llEmptyNotices;

  @NonNull
  public final RecyclerView mRecyclerViewNotices;

  @NonNull
  public final SmartRefreshLayout mRefreshLayoutNotices;

  private FragmentNoticesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmptyNotices, @NonNull RecyclerView mRecyclerViewNotices,
      @NonNull SmartRefreshLayout mRefreshLayoutNotices) {
    this.rootView = rootView;
    this.llEmptyNotices = llEmptyNotices;
    this.mRecyclerViewNotices = mRecyclerViewNotices;
    this.mRefreshLayoutNotices = mRefreshLayoutNotices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and addView follows only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticesBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    // There are three required lookups; the first that returns null leaves the block with id still
    // set to that child's id.
    missingId: {
      id = R.id.ll_Empty_Notices;
      LinearLayout llEmptyNotices = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyNotices == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_Notices;
      RecyclerView mRecyclerViewNotices = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewNotices == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout_Notices;
      SmartRefreshLayout mRefreshLayoutNotices = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayoutNotices == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new FragmentNoticesBinding((LinearLayout) rootView, llEmptyNotices,
          mRecyclerViewNotices, mRefreshLayoutNotices);
    }
    // If mRecyclerView_Notices is absent, the message ends with a resource name of the form
    // package:id/mRecyclerView_Notices.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
