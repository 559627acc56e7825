/*
 * Binds the item_nav_letter layout, whose ConstraintLayout root is exposed twice, as the private
 * rootView and as the public llNavLetterRoot. It also holds one TextView child found by ID.
 * inflate creates the views and bind does the lookup.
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

public final class ItemNavLetterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
    // The root is cast outside the labeled block because it needs no lookup and cannot be missing.
    // A root of another type fails here with ClassCastException before any child is searched.
    ConstraintLayout llNavLetterRoot = (ConstraintLayout) rootView;

    int id;
    // Only tv_NavLetterRoot is searched for, so it is the only ID the error path below can report.
    missingId: {
      id = R.id.tv_NavLetterRoot;
      TextView tvNavLetterRoot = ViewBindings.findChildViewById(rootView, id);
      if (tvNavLetterRoot == null) {
        break missingId;
      }

      // llNavLetterRoot and the root argument are the same object, so getRoot() and
      // llNavLetterRoot give one view.
      return new ItemNavLetterBinding((ConstraintLayout) rootView, llNavLetterRoot, tvNavLetterRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
