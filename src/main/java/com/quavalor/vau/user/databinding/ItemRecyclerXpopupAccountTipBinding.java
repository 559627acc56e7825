/*
 * Binds the item_recycler_xpopup_account_tip layout, giving typed access to a label, a title and
 * three SerialTextView tips. inflate creates the view and passes it to bind, and bind also accepts
 * a view inflated elsewhere. Each child is located by ID in order, and the first absent one aborts
 * the bind with a NullPointerException that carries its resource name.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.SerialTextView;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerXpopupAccountTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLabel;

  /**
   * Three separate tip views with their own IDs; bind demands all three, so a layout variant with
   * fewer tips cannot be bound by this class.
   */
  @NonNull
  public final SerialTextView tvTip1;

  @NonNull
  public final SerialTextView tvTip2;

  @NonNull
  public final SerialTextView tvTip3;

  @NonNull
  public final TextView tvTitle;

  private ItemRecyclerXpopupAccountTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLabel, @NonNull SerialTextView tvTip1, @NonNull SerialTextView tvTip2,
      @NonNull SerialTextView tvTip3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerXpopupAccountTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerXpopupAccountTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so the binding always wraps the item layout;
    // when attachToParent is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.item_recycler_xpopup_account_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerXpopupAccountTipBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the ID being searched, so the error path can name it; for
    // example, a missing tvTip2 stops the checks there, and tvTip3 and tvTitle are never examined.
    missingId: {
      id = R.id.tvLabel;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      SerialTextView tvTip1 = (SerialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      SerialTextView tvTip2 = (SerialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tvTip3;
      SerialTextView tvTip3 = (SerialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is assumed to be a ConstraintLayout; a different root type gives
      // ClassCastException instead of the missing-view error.
      return new ItemRecyclerXpopupAccountTipBinding((ConstraintLayout) rootView, tvLabel, tvTip1,
          tvTip2, tvTip3, tvTitle);
    }
    // getResourceName expands the failed numeric ID into its package:id/name form so the exception
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
