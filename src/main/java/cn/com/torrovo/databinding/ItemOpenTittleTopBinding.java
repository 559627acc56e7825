/*
 * Binds the item_open_tittle_top layout, a ConstraintLayout with two TextView children, tv_Pending
 * and tv_PendingDesc. inflate builds the tree and can attach it. bind looks up both children and
 * returns them with the root, or throws with the name of the first one missing.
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

public final class ItemOpenTittleTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPending;

  @NonNull
  public final TextView tvPendingDesc;

  private ItemOpenTittleTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPending, @NonNull TextView tvPendingDesc) {
    this.rootView = rootView;
    this.tvPending = tvPending;
    this.tvPendingDesc = tvPendingDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenTittleTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenTittleTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the root is returned in both cases. A null
    // parent is valid only with attachToParent false.
    View root = inflater.inflate(R.layout.item_open_tittle_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenTittleTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tv_Pending is checked before tv_PendingDesc, so a layout lacking both is reported as missing
    // tv_Pending.
    missingId: {
      id = R.id.tv_Pending;
      TextView tvPending = ViewBindings.findChildViewById(rootView, id);
      if (tvPending == null) {
        break missingId;
      }

      id = R.id.tv_PendingDesc;
      TextView tvPendingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemOpenTittleTopBinding((ConstraintLayout) rootView, tvPending, tvPendingDesc);
    }
    // Resolves the stored id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
