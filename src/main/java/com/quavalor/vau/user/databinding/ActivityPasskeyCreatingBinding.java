/*
 * Binds the activity_passkey_creating layout, a ConstraintLayout holding a header bar, a result
 * icon, a LinkSpanTextView result text, a tips label and a next label. The inflate overloads
 * create the view tree and pass it to bind. bind fetches the five children in the listed order and
 * either returns a holder of them or throws for the first absent one. Every field is final, so the
 * holder never changes after construction.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBindings;
import unnamed.RootViewHolder;

public final class ActivityPasskeyCreatingBinding implements RootViewHolder {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final AppCompatImageView resultIconIv;

  /**
   * Declared as LinkSpanTextView, so in bind the assignment of the found view fails with a
   * ClassCastException if the layout uses a plain TextView for this ID.
   */
  @NonNull
  public final LinkSpanTextView resultTextTv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView tvNext;

  private ActivityPasskeyCreatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar mHeaderBar, @NonNull AppCompatImageView resultIconIv,
      @NonNull LinkSpanTextView resultTextTv, @NonNull TextView tipsTv, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.mHeaderBar = mHeaderBar;
    this.resultIconIv = resultIconIv;
    this.resultTextTv = resultTextTv;
    this.tipsTv = tipsTv;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasskeyCreatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasskeyCreatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards means bind gets the layout's own
    // root, never the parent. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_passkey_creating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasskeyCreatingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.resultIconIv;
      AppCompatImageView resultIconIv = ViewBindings.findChildViewById(rootView, id);
      if (resultIconIv == null) {
        break missingId;
      }

      id = R.id.resultTextTv;
      LinkSpanTextView resultTextTv = ViewBindings.findChildViewById(rootView, id);
      if (resultTextTv == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null views; the cast requires the layout
      // root to be a ConstraintLayout.
      return new ActivityPasskeyCreatingBinding((ConstraintLayout) rootView, mHeaderBar,
          resultIconIv, resultTextTv, tipsTv, tvNext);
    }
    // If tvNext were the only absent view, id would still hold R.id.tvNext here, and the message
    // would end with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
