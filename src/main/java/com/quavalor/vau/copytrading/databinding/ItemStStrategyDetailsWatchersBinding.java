/*
 * Holds direct references to the three children of the watcher row layout, an AuAvatar and two
 * AuFontTextViews, under a ConstraintLayout root. Both inflate overloads build the view tree and
 * then call bind, so every instance passes the same per-id checks as one bound to an existing
 * view.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuAvatar;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemStStrategyDetailsWatchersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuAvatar ivAvatar;

  @NonNull
  public final AuFontTextView tvId;

  @NonNull
  public final AuFontTextView tvTime;

  private ItemStStrategyDetailsWatchersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuAvatar ivAvatar, @NonNull AuFontTextView tvId, @NonNull AuFontTextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvId = tvId;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStStrategyDetailsWatchersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout_* attributes of the XML root are dropped, and the
    // caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStStrategyDetailsWatchersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_st_strategy_details_watchers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStStrategyDetailsWatchersBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // The checks run as avatar, tvId, tvTime, so if both text views are missing, the exception
    // names tvId.
    missingId: {
      id = R.id.ivAvatar;
      AuAvatar ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvId;
      AuFontTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AuFontTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the view passed in to be the ConstraintLayout root itself; any other
      // type fails here with ClassCastException.
      return new ItemStStrategyDetailsWatchersBinding((ConstraintLayout) rootView, ivAvatar, tvId,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
