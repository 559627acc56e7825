/*
 * Links the item_recycler_kchart_type layout to fields: inflate creates the view tree, and bind
 * resolves two plain views and one text view beneath its LinearLayout root. If a lookup fails,
 * bind throws with the name of the first id it could not find. The object holds only these view
 * references and no other state.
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

public final class ItemRecyclerKchartTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * rightView and viewBottom are typed as plain View, so callers must cast them to use any
   * widget-specific methods.
   */
  @NonNull
  public final View rightView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewBottom;

  private ItemRecyclerKchartTypeBinding(@NonNull LinearLayout rootView, @NonNull View rightView,
      @NonNull TextView tvName, @NonNull View viewBottom) {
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
  public static ItemRecyclerKchartTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerKchartTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_kchart_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerKchartTypeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order. If both right_view and tv_name were absent, only right_view
      // would be reported, because the first break leaves the block.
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

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ItemRecyclerKchartTypeBinding((LinearLayout) rootView, rightView, tvName,
          viewBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
