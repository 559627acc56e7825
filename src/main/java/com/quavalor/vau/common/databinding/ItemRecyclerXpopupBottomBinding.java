/*
 * Binds the item_recycler_xpopup_bottom layout. inflate builds the view tree and hands its root to
 * bind, which looks up the content and title TextViews by id and packages them with the
 * ConstraintLayout root. The lookups run content first and then title. They stop at the first miss
 * by throwing, so a returned binding always holds all three views.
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

public final class ItemRecyclerXpopupBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvInfoContent;

  @NonNull
  public final TextView tvInfoTitle;

  private ItemRecyclerXpopupBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvInfoContent, @NonNull TextView tvInfoTitle) {
    this.rootView = rootView;
    this.tvInfoContent = tvInfoContent;
    this.tvInfoTitle = tvInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerXpopupBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerXpopupBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_xpopup_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerXpopupBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order matters only for the error: if both views are missing, the exception names
      // tvInfoContent because it is checked first.
      id = R.id.tvInfoContent;
      TextView tvInfoContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoContent == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      return new ItemRecyclerXpopupBottomBinding((ConstraintLayout) rootView, tvInfoContent,
          tvInfoTitle);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message reads like
    // "Missing required view with ID: <package>:id/tvInfoTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
