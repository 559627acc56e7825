/*
 * Binds the fragment_deal_item_optional layout: a RelativeLayout root holding an include_no_data
 * LinearLayout and a MyRecyclerView. inflate builds the tree and defers to bind, which checks both
 * IDs in order and throws naming the first one absent. On success both fields are non-null for the
 * life of the instance.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;

public final class FragmentDealItemOptionalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout includeNoData;

  @NonNull
  public final MyRecyclerView mRecyclerView;

  private FragmentDealItemOptionalBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout includeNoData, @NonNull MyRecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.includeNoData = includeNoData;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDealItemOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDealItemOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only shapes layout params, and attaching is done below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_deal_item_optional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealItemOptionalBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The ID include_no_data maps to the field includeNoData and must resolve to a LinearLayout,
      // or the assignment throws ClassCastException.
      id = R.id.include_no_data;
      LinearLayout includeNoData = ViewBindings.findChildViewById(rootView, id);
      if (includeNoData == null) {
        break missingId;
      }

      // Checked after includeNoData, so when both views are missing the message names
      // include_no_data.
      id = R.id.mRecyclerView;
      MyRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // Succeeds only when the root is a RelativeLayout, matching the narrowed type that getRoot
      // returns.
      return new FragmentDealItemOptionalBinding((RelativeLayout) rootView, includeNoData,
          mRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
