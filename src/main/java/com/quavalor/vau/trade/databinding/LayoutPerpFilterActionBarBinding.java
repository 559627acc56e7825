/*
 * Binds the filter action bar, whose layout is inflated directly into a caller-supplied parent
 * instead of being returned as its own root. inflate adds the layout's content to parent, then
 * bind looks up the close-all button and the checkbox under that parent. The parent therefore
 * doubles as the binding's root.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPerpFilterActionBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AuButton auTagCloseAll;

  @NonNull
  public final AuCheckBox hideOther;

  private LayoutPerpFilterActionBarBinding(@NonNull View rootView,
      @NonNull AuButton auTagCloseAll, @NonNull AuCheckBox hideOther) {
    this.rootView = rootView;
    this.auTagCloseAll = auTagCloseAll;
    this.hideOther = hideOther;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPerpFilterActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because parent is the only root this binding can return.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so bind must be given parent rather
    // than the value returned here.
    inflater.inflate(R.layout.layout_perp_filter_action_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPerpFilterActionBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.auTagCloseAll;
      AuButton auTagCloseAll = ViewBindings.findChildViewById(rootView, id);
      if (auTagCloseAll == null) {
        break missingId;
      }

      id = R.id.hideOther;
      AuCheckBox hideOther = ViewBindings.findChildViewById(rootView, id);
      if (hideOther == null) {
        break missingId;
      }

      return new LayoutPerpFilterActionBarBinding(rootView, auTagCloseAll, hideOther);
    }
    // Reached only by a break; id names whichever of the two views was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
