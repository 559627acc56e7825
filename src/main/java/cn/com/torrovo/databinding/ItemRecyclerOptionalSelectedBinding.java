/*
 * Links the item_recycler_optional_selected layout to fields. bind finds a checkbox, two image
 * views and a text view beneath a FrameLayout root. inflate creates the tree from the layout and
 * delegates to bind. The first missing child aborts construction with its resource name, so a
 * returned binding has all four fields filled.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemRecyclerOptionalSelectedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivToTop;

  @NonNull
  public final TextView tvName;

  private ItemRecyclerOptionalSelectedBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull ImageView ivEdit, @NonNull ImageView ivToTop,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivEdit = ivEdit;
    this.ivToTop = ivToTop;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerOptionalSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerOptionalSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the layout params. The returned root is the item itself, and
    // attaching is done below when requested.
    View root = inflater.inflate(R.layout.item_recycler_optional_selected, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerOptionalSelectedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cbSelect;
      // The type comes from the assignment, so a view with this id that is not a CheckBox fails
      // with ClassCastException instead of the missing-view error.
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      // Lookups run in declaration order. If ivEdit and ivToTop were both missing, only ivEdit
      // would be named.
      id = R.id.ivToTop;
      ImageView ivToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivToTop == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemRecyclerOptionalSelectedBinding((FrameLayout) rootView, cbSelect, ivEdit,
          ivToTop, tvName);
    }
    // id holds the failing lookup's value at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
