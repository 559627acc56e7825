/*
 * Holds typed references to the views of the fragment_perp_trigger_order layout, a
 * ConstraintLayout root with one required PerpFilterActionBar child. Callers either inflate the
 * layout through an inflate overload, which always ends in bind, or call bind on a view they
 * inflated themselves. bind checks that the child exists and only then builds the holder, so an
 * instance always has a non-null headerBar.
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

public final class FragmentPerpTriggerOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PerpFilterActionBar headerBar;

  private FragmentPerpTriggerOrderBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentPerpTriggerOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpTriggerOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout root
    // rather than the parent. parent only supplies the layout params, and the attach is done just
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_perp_trigger_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpTriggerOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.headerBar;
      PerpFilterActionBar headerBar = (PerpFilterActionBar) ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      return new FragmentPerpTriggerOrderBinding((ConstraintLayout) rootView, headerBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
