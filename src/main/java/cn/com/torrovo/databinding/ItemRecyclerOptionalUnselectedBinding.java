/*
 * Links the item_recycler_optional_unselected layout to an image view and a text view beneath a
 * FrameLayout root. inflate builds the tree and passes it to bind. bind checks both ids in order
 * and throws naming the first id it could not find.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemRecyclerOptionalUnselectedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final TextView tvName;

  private ItemRecyclerOptionalUnselectedBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAdd, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerOptionalUnselectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerOptionalUnselectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item root itself is returned and passed to bind.
    View root = inflater.inflate(R.layout.item_recycler_optional_unselected, parent, false);
    // Requires a non-null parent when this flag is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerOptionalUnselectedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // If both ivAdd and tvName are absent, the error names ivAdd, because the block exits at the
      // first null.
      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ItemRecyclerOptionalUnselectedBinding((FrameLayout) rootView, ivAdd, tvName);
    }
    // Reached only after a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
