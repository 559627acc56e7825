/*
 * Binds a single-letter navigation row: its root layout and one text view. inflate builds the tree
 * and calls bind. bind uses the root itself as llNavLetterRoot and searches below it only for
 * tvNavLetterRoot, throwing with that id's name if it is absent.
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

public final class ItemNavLetterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root, since bind assigns it from the cast root rather than from
   * a lookup.
   */
  @NonNull
  public final ConstraintLayout llNavLetterRoot;

  @NonNull
  public final TextView tvNavLetterRoot;

  private ItemNavLetterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llNavLetterRoot, @NonNull TextView tvNavLetterRoot) {
    this.rootView = rootView;
    this.llNavLetterRoot = llNavLetterRoot;
    this.tvNavLetterRoot = tvNavLetterRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_nav_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavLetterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id is set before this cast because the root is not looked up. The only path to the
      // exception below goes through the tvNavLetterRoot lookup, which sets id first.
      ConstraintLayout llNavLetterRoot = (ConstraintLayout) rootView;

      id = R.id.tvNavLetterRoot;
      TextView tvNavLetterRoot = ViewBindings.findChildViewById(rootView, id);
      if (tvNavLetterRoot == null) {
        break missingId;
      }

      return new ItemNavLetterBinding((ConstraintLayout) rootView, llNavLetterRoot,
          tvNavLetterRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
