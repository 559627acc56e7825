/*
 * Gives typed access to the popup_search_result layout: a LinearLayout root with a child
 * LinearLayout and a RecyclerView. inflate creates the tree and passes it to bind, which looks up
 * both children by id and returns a binding only when both exist. If either one is absent, it
 * throws with that view's resource name.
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

public final class PopupSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoResult;

  @NonNull
  public final RecyclerView mRecyclerViewResult;

  private PopupSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoResult, @NonNull RecyclerView mRecyclerViewResult) {
    this.rootView = rootView;
    this.llNoResult = llNoResult;
    this.mRecyclerViewResult = mRecyclerViewResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; the root is added when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, a missing llNoResult is reported before
    // mRecyclerViewResult is ever looked up.
    missingId: {
      id = R.id.ll_NoResult;
      LinearLayout llNoResult = ViewBindings.findChildViewById(rootView, id);
      if (llNoResult == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_Result;
      RecyclerView mRecyclerViewResult = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewResult == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new PopupSearchResultBinding((LinearLayout) rootView, llNoResult, mRecyclerViewResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
