/*
 * Wraps the fragment_perp_position layout in a holder that exposes its root ConstraintLayout and
 * the PerpFilterActionBar with ID headerBar. Either inflate overload ends in bind, which resolves
 * the header once and throws if it is absent.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.perp.widget.PerpFilterActionBar;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPerpPositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PerpFilterActionBar headerBar;

  private FragmentPerpPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull PerpFilterActionBar headerBar) {
    this.rootView = rootView;
    this.headerBar = headerBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching while parent still supplies layout
    // params. Attachment is done separately below, only when asked.
    View root = inflater.inflate(R.layout.fragment_perp_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpPositionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so the break leaves it naming the view that was not found for
    // the message below.
    missingId: {
      id = R.id.headerBar;
      PerpFilterActionBar headerBar = (PerpFilterActionBar) ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, or the cast raises ClassCastException.
      return new FragmentPerpPositionBinding((ConstraintLayout) rootView, headerBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
