/*
 * Connects the item_recycler_home layout to typed fields so callers can reach its views without
 * looking them up by id. Either inflate method builds the view tree from the layout and passes its
 * root to bind. bind finds one image view and three text views beneath that root and stores them
 * with the LinearLayout root. Each field is set once in the constructor and never changes after
 * that.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemRecyclerHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mImageView;

  @NonNull
  public final TextView tvEventState;

  @NonNull
  public final TextView tvEventTime;

  @NonNull
  public final TextView tvEventTitle;

  private ItemRecyclerHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView mImageView,
      @NonNull TextView tvEventState, @NonNull TextView tvEventTime,
      @NonNull TextView tvEventTitle) {
    this.rootView = rootView;
    this.mImageView = mImageView;
    this.tvEventState = tvEventState;
    this.tvEventTime = tvEventTime;
    this.tvEventTitle = tvEventTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit that container. attachToRoot
    // stays false, so the inflater returns the item's own root rather than the parent, and any
    // attaching is done just below.
    View root = inflater.inflate(R.layout.item_recycler_home, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.mImageView;
      ImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.tvEventState;
      TextView tvEventState = ViewBindings.findChildViewById(rootView, id);
      if (tvEventState == null) {
        break missingId;
      }

      id = R.id.tvEventTime;
      TextView tvEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTime == null) {
        break missingId;
      }

      id = R.id.tvEventTitle;
      TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a LinearLayout. Binding any other kind of
      // root throws ClassCastException here, after all four lookups have passed.
      return new ItemRecyclerHomeBinding((LinearLayout) rootView, mImageView, tvEventState,
          tvEventTime, tvEventTitle);
    }
    // id still holds the lookup that failed. For example, if tvEventState is absent, the message
    // names that id's resource and not mImageView, which was found earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
