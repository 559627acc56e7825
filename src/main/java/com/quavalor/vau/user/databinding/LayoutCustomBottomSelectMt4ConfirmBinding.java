/*
 * Binds a LinearLayout-rooted layout holding two buttons and an included sub-layout. The
 * sub-layout is wrapped in its own ItemSelectOpenAccountBinding, so its list and text views are
 * reached through layoutMt5Item. bind checks the included view, binds its contents, then checks
 * both buttons, and throws at the first missing view. The result holds only non-null fields.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCustomBottomSelectMt4ConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * layoutMt5Item is a nested binding rather than a view. getRoot on it returns the included
   * ConstraintLayout.
   */
  @NonNull
  public final ItemSelectOpenAccountBinding layoutMt5Item;

  @NonNull
  public final AuButton tvSwitchMT4;

  @NonNull
  public final AuButton tvSwitchMT5;

  private LayoutCustomBottomSelectMt4ConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSelectOpenAccountBinding layoutMt5Item, @NonNull AuButton tvSwitchMT4,
      @NonNull AuButton tvSwitchMT5) {
    this.rootView = rootView;
    this.layoutMt5Item = layoutMt5Item;
    this.tvSwitchMT4 = tvSwitchMT4;
    this.tvSwitchMT5 = tvSwitchMT5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomBottomSelectMt4ConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomBottomSelectMt4ConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_bottom_select_mt4_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomBottomSelectMt4ConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutMt5Item;
      // The included view is found as plain View because only its presence is checked here. Its
      // children are checked by the nested bind.
      View layoutMt5Item = ViewBindings.findChildViewById(rootView, id);
      if (layoutMt5Item == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException naming an inner id, such as tvLabel,
      // and casts the included root to ConstraintLayout. Because it runs before the button
      // lookups, a gap inside the included layout is reported ahead of a missing button.
      ItemSelectOpenAccountBinding binding_layoutMt5Item = ItemSelectOpenAccountBinding.bind(layoutMt5Item);

      id = R.id.tvSwitchMT4;
      // tvSwitchMT4 and tvSwitchMT5 must be AuButton instances, or the assignment throws
      // ClassCastException.
      AuButton tvSwitchMT4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchMT4 == null) {
        break missingId;
      }

      id = R.id.tvSwitchMT5;
      AuButton tvSwitchMT5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchMT5 == null) {
        break missingId;
      }

      // The root here must be a LinearLayout, while the included layoutMt5Item root must be a
      // ConstraintLayout.
      return new LayoutCustomBottomSelectMt4ConfirmBinding((LinearLayout) rootView,
          binding_layoutMt5Item, tvSwitchMT4, tvSwitchMT5);
    }
    // This path covers only the outer ids. Failures inside the included layout are thrown from the
    // nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
