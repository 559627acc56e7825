/*
 * Binds the item_recycler_pop_calendar layout to typed fields: a ConstraintLayout root holding a
 * plain View, a RecyclerView and a TextView. Both inflate overloads lead into bind. bind looks up
 * each child by id in a fixed order and either builds the holder or throws naming the first id it
 * could not find, so a returned binding never carries a null field.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemRecyclerPopCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvDate;

  private ItemRecyclerPopCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull RecyclerView mRecyclerView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.mRecyclerView = mRecyclerView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerPopCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerPopCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params suited to parent
    // without adding it; the add happens separately just below, before bind runs.
    View root = inflater.inflate(R.layout.item_recycler_pop_calendar, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null; the
      // one-argument overload passes null and false, which skips this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerPopCalendarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Each lookup first stores its id in id, so after a break id names exactly the child that was
    // absent.
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemRecyclerPopCalendarBinding((ConstraintLayout) rootView, bottomView,
          mRecyclerView, tvDate);
    }
    // Example: if bottomView and mRecyclerView are found but tvDate is not, id still holds
    // R.id.tvDate, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
