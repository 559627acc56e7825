/*
 * Holds typed references to the four required views of the item_pending_acount_list layout, whose
 * root is a ConstraintLayout. Both inflate methods end in bind. bind checks tv_pending,
 * tv_pendingDesc, tvResubmit and view1 in that order and throws a NullPointerException naming the
 * first one it cannot find; otherwise it returns a binding with every field set.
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

public final class ItemPendingAcountListBinding implements ViewBinding {
  /**
   * Stored after a cast to ConstraintLayout in bind, so a root of another type passed to bind
   * fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPending;

  @NonNull
  public final TextView tvPendingDesc;

  @NonNull
  public final TextView tvResubmit;

  /**
   * Looked up as a plain View, so any view type carrying the id view1 satisfies bind.
   */
  @NonNull
  public final View view1;

  private ItemPendingAcountListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPending, @NonNull TextView tvPendingDesc, @NonNull TextView tvResubmit,
      @NonNull View view1) {
    this.rootView = rootView;
    this.tvPending = tvPending;
    this.tvPendingDesc = tvPendingDesc;
    this.tvResubmit = tvResubmit;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPendingAcountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPendingAcountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root. The parent only
    // supplies layout parameters here, and it is attached to by addView when requested, which then
    // needs it to be non-null.
    View root = inflater.inflate(R.layout.item_pending_acount_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPendingAcountListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If, for example, tvResubmit is absent, the first two lookups succeed, id holds
    // R.id.tvResubmit at the break, and view1 is never checked.
    missingId: {
      id = R.id.tv_pending;
      TextView tvPending = ViewBindings.findChildViewById(rootView, id);
      if (tvPending == null) {
        break missingId;
      }

      id = R.id.tv_pendingDesc;
      TextView tvPendingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingDesc == null) {
        break missingId;
      }

      id = R.id.tvResubmit;
      TextView tvResubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvResubmit == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new ItemPendingAcountListBinding((ConstraintLayout) rootView, tvPending, tvPendingDesc,
          tvResubmit, view1);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
