/*
 * Binds the item_recycler_live_message layout: a ConstraintLayout root and its single TextView
 * child. inflate creates the tree and passes it to bind. bind checks for the one child and builds
 * the instance only if it is found; otherwise it throws an exception naming the ID.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerLiveMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  /**
   * Private; bind passes it a root and a child it has already checked.
   */
  private ItemRecyclerLiveMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerLiveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no LayoutParams are applied to the root; the caller sets them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerLiveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's LayoutParams while attachToRoot stays false, so the returned
    // view is the item root.
    View root = inflater.inflate(R.layout.item_recycler_live_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerLiveMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // With one lookup, a break can only mean tvContent is missing, so id is always R.id.tvContent
    // on that path.
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemRecyclerLiveMessageBinding((ConstraintLayout) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of tvContent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
