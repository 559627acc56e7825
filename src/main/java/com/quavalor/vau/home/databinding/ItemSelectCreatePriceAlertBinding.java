/*
 * Binds the create-price-alert option row, which holds a ConstraintLayout root and one title text
 * view. bind reuses the root itself as clItemRoot, so only the title needs a lookup by id, and
 * bind throws naming that id when it is absent. Both inflate overloads build the layout and route
 * through bind.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSelectCreatePriceAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not found by id: bind assigns the root view itself, so this field and getRoot() return
   * the same layout.
   */
  @NonNull
  public final ConstraintLayout clItemRoot;

  @NonNull
  public final AppCompatTextView title;

  private ItemSelectCreatePriceAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemRoot, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.clItemRoot = clItemRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectCreatePriceAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCreatePriceAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached with addView rather than by the inflater, so it gets parent's layout
    // params either way. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_create_price_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCreatePriceAlertBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The cast comes before the title lookup, so a root that isn't a ConstraintLayout throws
      // ClassCastException before any missing-view error can occur.
      ConstraintLayout clItemRoot = (ConstraintLayout) rootView;

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemSelectCreatePriceAlertBinding((ConstraintLayout) rootView, clItemRoot, title);
    }
    // title is the only lookup that can fail, so id is always R.id.title here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
