/*
 * Links the item_recycler_main_new_comer_event layout to two text-view fields beneath a
 * ConstraintLayout root. inflate builds the tree and delegates to bind. bind checks both ids in
 * order and stops at the first one missing. The resulting holder is immutable.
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

public final class ItemRecyclerMainNewComerEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEventContent;

  @NonNull
  public final TextView tvEventNext;

  private ItemRecyclerMainNewComerEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvEventContent, @NonNull TextView tvEventNext) {
    this.rootView = rootView;
    this.tvEventContent = tvEventContent;
    this.tvEventNext = tvEventNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerMainNewComerEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerMainNewComerEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the item's own root. This is the view that
    // bind inspects.
    View root = inflater.inflate(R.layout.item_recycler_main_new_comer_event, parent, false);
    // parent must be non-null whenever this flag is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerMainNewComerEventBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tvEventContent;
      TextView tvEventContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEventContent == null) {
        break missingId;
      }

      // Reached only if tvEventContent was found. A layout missing both views reports
      // tvEventContent.
      id = R.id.tvEventNext;
      TextView tvEventNext = ViewBindings.findChildViewById(rootView, id);
      if (tvEventNext == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ItemRecyclerMainNewComerEventBinding((ConstraintLayout) rootView, tvEventContent,
          tvEventNext);
    }
    // Turns the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
