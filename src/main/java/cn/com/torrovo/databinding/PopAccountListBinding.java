/*
 * Binds the account list popup layout: a ConstraintLayout root, a loading ImageView and a
 * RecyclerView. bind looks up iv_loading and then mRecyclerView under the root, and throws a
 * NullPointerException naming the first one that is missing. The inflate overloads inflate the
 * layout and pass the resulting view to bind.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class PopAccountListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RecyclerView mRecyclerView;

  private PopAccountListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLoading,
      @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so parent only supplies layout params. It is added to
    // parent only when attachToParent is true, and a null parent with true throws at addView.
    View root = inflater.inflate(R.layout.pop_account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAccountListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root of another type therefore
      // throws ClassCastException here rather than the missing-id error.
      return new PopAccountListBinding((ConstraintLayout) rootView, ivLoading, mRecyclerView);
    }
    // id holds whichever lookup broke out; for example, iv_loading if both children are absent,
    // since that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
