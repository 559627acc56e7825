/*
 * Gives typed access to the popup_residence_result layout: a LinearLayout, a RecyclerView and a
 * TextView under a LinearLayout root. inflate and bind share one contract: bind either returns a
 * binding with every field set or throws, naming the first absent view in the order llNoResult,
 * mRecyclerViewResult, tvWhoops. getRoot exposes the root for adding to a window or parent.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class PopupResidenceResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by id, distinct from rootView even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llNoResult;

  @NonNull
  public final RecyclerView mRecyclerViewResult;

  @NonNull
  public final TextView tvWhoops;

  private PopupResidenceResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoResult, @NonNull RecyclerView mRecyclerViewResult,
      @NonNull TextView tvWhoops) {
    this.rootView = rootView;
    this.llNoResult = llNoResult;
    this.mRecyclerViewResult = mRecyclerViewResult;
    this.tvWhoops = tvWhoops;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupResidenceResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupResidenceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_residence_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupResidenceResultBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so when tvWhoops alone is missing the message ends in
    // "id/tvWhoops".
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

      id = R.id.tvWhoops;
      TextView tvWhoops = ViewBindings.findChildViewById(rootView, id);
      if (tvWhoops == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new PopupResidenceResultBinding((LinearLayout) rootView, llNoResult,
          mRecyclerViewResult, tvWhoops);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
