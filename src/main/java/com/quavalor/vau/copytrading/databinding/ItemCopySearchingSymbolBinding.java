/*
 * Binds the small item_copy_searching_symbol layout. Inflation produces the tree, and bind finds
 * three children by id under the ConstraintLayout root: the more image and the two name texts.
 * Bind throws if one is absent and otherwise stores them in final fields for direct use.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCopySearchingSymbolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its name, more is an AppCompatImageView found under R.id.more.
   */
  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final AppCompatTextView tvAllName;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Reached only from bind, once all three views have been found.
   */
  private ItemCopySearchingSymbolBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView more, @NonNull AppCompatTextView tvAllName,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.more = more;
    this.tvAllName = tvAllName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopySearchingSymbolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopySearchingSymbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for LayoutParams. Attaching is separate, so bind gets the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.item_copy_searching_symbol, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopySearchingSymbolBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // The three lookups run in the order more, tvAllName, tvName. With tvAllName absent, the break
    // leaves id equal to R.id.tvAllName and the later tvName lookup never runs.
    missingId: {
      id = R.id.more;
      AppCompatImageView more = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.tvAllName;
      AppCompatTextView tvAllName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllName == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout only here, after every child has been found.
      return new ItemCopySearchingSymbolBinding((ConstraintLayout) rootView, more, tvAllName,
          tvName);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
