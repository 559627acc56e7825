/*
 * Binds the fragment_deal_item_st_optional layout, whose RelativeLayout root holds a LinearLayout
 * under include_no_data and a MyRecyclerView. Both inflate overloads end in bind, which checks the
 * two children in that order and only then builds the binding, so neither field is ever null.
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

public final class FragmentDealItemStOptionalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout includeNoData;

  @NonNull
  public final MyRecyclerView mRecyclerView;

  private FragmentDealItemStOptionalBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentDealItemStOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params until a
    // caller adds it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDealItemStOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_deal_item_st_optional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDealItemStOptionalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Checked before mRecyclerView, so if both are missing the exception names include_no_data,
      // with a message ending in id/include_no_data.
      id = R.id.include_no_data;
      LinearLayout includeNoData = ViewBindings.findChildViewById(rootView, id);
      if (includeNoData == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      MyRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after both lookups pass; a root of another type
      // throws ClassCastException here.
      return new FragmentDealItemStOptionalBinding((RelativeLayout) rootView, includeNoData,
          mRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
