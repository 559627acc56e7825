/*
 * Wraps the fragment_other_msg layout: a LinearLayout root holding a second LinearLayout, a
 * RecyclerView and a SmartRefreshLayout, with typed access to each. inflate produces the view
 * tree, and bind resolves the three children by ID, returning the binding or throwing when one is
 * absent.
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

public final class FragmentOtherMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmptyOther;

  @NonNull
  public final RecyclerView mRecyclerViewOther;

  @NonNull
  public final SmartRefreshLayout mRefreshLayoutOther;

  /**
   * Private, so every instance comes from bind with all three children already found.
   */
  private FragmentOtherMsgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmptyOther, @NonNull RecyclerView mRecyclerViewOther,
      @NonNull SmartRefreshLayout mRefreshLayoutOther) {
    this.rootView = rootView;
    this.llEmptyOther = llEmptyOther;
    this.mRecyclerViewOther = mRecyclerViewOther;
    this.mRefreshLayoutOther = mRefreshLayoutOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attach is false here and the view is added by hand, so the return
    // value is always the layout root.
    View root = inflater.inflate(R.layout.fragment_other_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The XML ID ll_Empty_Other keeps its underscores and mixed case, while the field drops them
      // as llEmptyOther; a search by one spelling misses the other.
      id = R.id.ll_Empty_Other;
      LinearLayout llEmptyOther = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyOther == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_Other;
      RecyclerView mRecyclerViewOther = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewOther == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout_Other;
      SmartRefreshLayout mRefreshLayoutOther = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayoutOther == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Only rootView and llEmptyOther share a type, so swapping
      // the other two arguments would not compile.
      return new FragmentOtherMsgBinding((LinearLayout) rootView, llEmptyOther, mRecyclerViewOther,
          mRefreshLayoutOther);
    }
    // Reached only by a break, with id still holding the missing resource; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
