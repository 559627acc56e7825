/*
 * Binds the layout_perp_bottom_amount_keyboard_bar layout, a ConstraintLayout root that holds a
 * done text view and a minimum-order-size text view. bind treats the root itself as
 * mClAmountKeyboardBar and then looks up the two children by id. It constructs the binding only
 * when both are found and otherwise throws a NullPointerException naming the missing id. Both
 * inflate overloads go through bind, so every binding returned has all fields set.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPerpBottomAmountKeyboardBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private rootView; it is exposed under its own name so callers need not cast
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout mClAmountKeyboardBar;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final AuFontTextView tvMinimumOrderSize;

  private LayoutPerpBottomAmountKeyboardBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mClAmountKeyboardBar, @NonNull TextView tvDone,
      @NonNull AuFontTextView tvMinimumOrderSize) {
    this.rootView = rootView;
    this.mClAmountKeyboardBar = mClAmountKeyboardBar;
    this.tvDone = tvDone;
    this.tvMinimumOrderSize = tvMinimumOrderSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPerpBottomAmountKeyboardBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPerpBottomAmountKeyboardBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutParams are built for parent's type while the view stays detached; the addView below
    // attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_perp_bottom_amount_keyboard_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPerpBottomAmountKeyboardBarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before a missing child could be reported; id is not yet set at this
      // point, which is fine because no break can come before the first assignment.
      ConstraintLayout mClAmountKeyboardBar = (ConstraintLayout) rootView;

      id = R.id.tvDone;
      TextView tvDone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvMinimumOrderSize;
      // AuFontTextView comes from a separate UI component package; the view with this id in the
      // layout must be that class for the cast to succeed.
      AuFontTextView tvMinimumOrderSize = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinimumOrderSize == null) {
        break missingId;
      }

      // The root is cast twice and passed twice, so rootView and mClAmountKeyboardBar end up as
      // one instance.
      return new LayoutPerpBottomAmountKeyboardBarBinding((ConstraintLayout) rootView,
          mClAmountKeyboardBar, tvDone, tvMinimumOrderSize);
    }
    // Only tvDone or tvMinimumOrderSize can be reported here; when both are absent the message
    // names tvDone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
