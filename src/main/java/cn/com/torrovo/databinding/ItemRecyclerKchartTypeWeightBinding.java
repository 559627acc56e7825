/*
 * Links the item_recycler_kchart_type_weight layout to fields that use the same three child ids as
 * the plain kchart type binding: right_view, tv_name and view_bottom. inflate reads this layout's
 * resource and passes the root to bind. bind checks each id and fills an immutable holder around
 * the LinearLayout root.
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

public final class ItemRecyclerKchartTypeWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View rightView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewBottom;

  private ItemRecyclerKchartTypeWeightBinding(@NonNull LinearLayout rootView,
      @NonNull View rightView, @NonNull TextView tvName, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.rightView = rightView;
    this.tvName = tvName;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerKchartTypeWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerKchartTypeWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute the root's layout params here; it is attached separately
    // below, only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.item_recycler_kchart_type_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerKchartTypeWeightBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names exactly the view that was
      // missing.
      id = R.id.right_view;
      View rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The arguments follow the field order. The root cast needs a LinearLayout, or
      // ClassCastException is thrown.
      return new ItemRecyclerKchartTypeWeightBinding((LinearLayout) rootView, rightView, tvName,
          viewBottom);
    }
    // getResourceName gives the package:type/entry form, so a missing view_bottom produces a
    // message ending in id/view_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
