/*
 * Binds the list item layout that shows a name, a date and detail text, plus a bottom view. The
 * inflate methods pass the new view to bind. bind looks up the four children in order and either
 * builds the binding or throws with the missing id's name.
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

/**
 * All fields are final and set once, and each points at a view found under the ConstraintLayout
 * root.
 */
public final class ItemRecyclerFxStreetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with this id is accepted, and only its existence is
   * checked.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  private ItemRecyclerFxStreetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull TextView tvDate, @NonNull TextView tvDetail,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.tvDate = tvDate;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerFxStreetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at parent.addView.
   */
  @NonNull
  public static ItemRecyclerFxStreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the item view. The parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.item_recycler_fx_street, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout passes the lookups but fails at the cast in the return.
   */
  @NonNull
  public static ItemRecyclerFxStreetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomView;
      // findChildViewById looks under the root's children, not at the root itself.
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }
      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views.
      return new ItemRecyclerFxStreetBinding((ConstraintLayout) rootView, bottomView, tvDate,
          tvDetail, tvName);
    }
    // Example: if tvDetail is absent, the loop stops at the third lookup, and the message names
    // tvDetail. tvName is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
