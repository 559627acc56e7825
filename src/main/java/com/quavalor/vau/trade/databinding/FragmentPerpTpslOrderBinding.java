/*
 * Wraps the fragment_perp_tpsl_order layout in a holder that exposes its root ConstraintLayout and
 * the PerpFilterActionBar with ID headerBar. Both inflate overloads route through bind, which
 * looks the header up once and throws if the layout has none.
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

public final class FragmentPerpTpslOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PerpFilterActionBar headerBar;

  private FragmentPerpTpslOrderBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentPerpTpslOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpTpslOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater uses parent only for layout params. The view is
    // attached below only when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_perp_tpsl_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpTpslOrderBinding bind(@NonNull View rootView) {
    int id;
    // id records the ID being looked up, so the break hands the failing ID to the message code
    // after the block.
    missingId: {
      id = R.id.headerBar;
      PerpFilterActionBar headerBar = (PerpFilterActionBar) ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; a different root type raises ClassCastException.
      return new FragmentPerpTpslOrderBinding((ConstraintLayout) rootView, headerBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
