/*
 * Binds the item_login_title layout. inflate builds the ConstraintLayout root from the resource
 * and can attach it, then bind finds the three title TextViews under it and stores them with the
 * root. A binding is returned only when all three are present. Otherwise bind throws with the name
 * of the first missing ID.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemLoginTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitleBottom;

  @NonNull
  public final TextView tvTitleCenter;

  @NonNull
  public final TextView tvTitleTop;

  private ItemLoginTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitleBottom, @NonNull TextView tvTitleCenter,
      @NonNull TextView tvTitleTop) {
    this.rootView = rootView;
    this.tvTitleBottom = tvTitleBottom;
    this.tvTitleCenter = tvTitleCenter;
    this.tvTitleTop = tvTitleTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterwards rather than by the inflater, so a null parent is
    // allowed only when it is false.
    View root = inflater.inflate(R.layout.item_login_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run bottom, center, top, and id is set before each one. If both tvTitleCenter
    // and tvTitleTop are absent, the error names tvTitleCenter.
    missingId: {
      id = R.id.tvTitleBottom;
      TextView tvTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBottom == null) {
        break missingId;
      }

      id = R.id.tvTitleCenter;
      TextView tvTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCenter == null) {
        break missingId;
      }

      id = R.id.tvTitleTop;
      TextView tvTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemLoginTitleBinding((ConstraintLayout) rootView, tvTitleBottom, tvTitleCenter,
          tvTitleTop);
    }
    // Reached only through a break, when id holds the resource ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
