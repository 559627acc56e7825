/*
 * Binds the item_st_signal_parent layout: a ConstraintLayout root holding a HorizonRecycleView, a
 * LinearLayout container and two text views. inflate inflates that layout and passes the root to
 * bind, which resolves the four children by ID and builds the binding only when all are present.
 * The result exposes final references, so code that fills the list or the labels reads them
 * straight from the fields.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.system.HorizonRecycleView;

/**
 * All references are final and set only in the private constructor, which bind alone calls.
 */
public final class ItemStSignalParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's own HorizonRecycleView, so the view with this ID must be that class or
   * a subclass.
   */
  @NonNull
  public final HorizonRecycleView childRecyclerview;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private ItemStSignalParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizonRecycleView childRecyclerview, @NonNull LinearLayout llContainer,
      @NonNull TextView tvMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.childRecyclerview = childRecyclerview;
    this.llContainer = llContainer;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStSignalParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStSignalParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while the view stays unattached; attaching is done on the
    // following lines if requested.
    View root = inflater.inflate(R.layout.item_st_signal_parent, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true fails here, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStSignalParentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each id is stored before its lookup so a break leaves the failing ID in place for the
      // message.
      id = R.id.childRecyclerview;
      // A child with this ID that is not a HorizonRecycleView throws ClassCastException at
      // assignment, not the missing-view exception.
      HorizonRecycleView childRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (childRecyclerview == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a wrong root type
      // fails at this point.
      return new ItemStSignalParentBinding((ConstraintLayout) rootView, childRecyclerview,
          llContainer, tvMore, tvTitle);
    }
    // Only a break leads here; the failing ID is turned into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
