/*
 * Wraps the activity_open_card_result layout, exposing its ConstraintLayout root and six required
 * children: a bottom container, HeaderBar, image, RecyclerView, a TextView and an AuButton. Both
 * inflate overloads delegate to bind, and bind is the only path to the private constructor, so
 * every field of a returned binding is non-null.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuButton;

public final class ActivityOpenCardResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvMaybeLater;

  /**
   * Typed AuButton even though its id is tvNext; the assignment from findChildViewById fails with
   * ClassCastException if the view under that id in this layout is not an AuButton.
   */
  @NonNull
  public final AuButton tvNext;

  private ActivityOpenCardResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomContainer, @NonNull HeaderBar headerBar,
      @NonNull ImageView ivTopBg, @NonNull RecyclerView mRecyclerView,
      @NonNull TextView tvMaybeLater, @NonNull AuButton tvNext) {
    this.rootView = rootView;
    this.clBottomContainer = clBottomContainer;
    this.headerBar = headerBar;
    this.ivTopBg = ivTopBg;
    this.mRecyclerView = mRecyclerView;
    this.tvMaybeLater = tvMaybeLater;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenCardResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenCardResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attaching, if requested, happens on the next lines so bind
    // receives the same root either way.
    View root = inflater.inflate(R.layout.activity_open_card_result, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenCardResultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // For example, if tvMaybeLater is missing, clBottomContainer through mRecyclerView are found,
    // the break happens with id set to R.id.tvMaybeLater, and tvNext is never examined.
    missingId: {
      id = R.id.clBottomContainer;
      ConstraintLayout clBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBottomContainer == null) {
        break missingId;
      }

      id = R.id.headerBar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvMaybeLater;
      TextView tvMaybeLater = ViewBindings.findChildViewById(rootView, id);
      if (tvMaybeLater == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityOpenCardResultBinding((ConstraintLayout) rootView, clBottomContainer,
          headerBar, ivTopBg, mRecyclerView, tvMaybeLater, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view, using its resource name, for example one ending in
    // id/tvMaybeLater.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
