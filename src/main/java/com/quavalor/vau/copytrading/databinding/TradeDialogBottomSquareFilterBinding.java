/*
 * Gives typed access to the list, title and two buttons of the trade_dialog_bottom_square_filter
 * layout, built either by inflating the layout or by binding an existing root. bind maps the root
 * itself to clRoot, then finds the four children by id, and throws a NullPointerException that
 * names the first id it cannot find.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeDialogBottomSquareFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AuButton tvConfirm;

  @NonNull
  public final AuButton tvReset;

  /**
   * bind passes the same object as rootView and clRoot, so either reference reaches the root
   * ConstraintLayout.
   */
  private TradeDialogBottomSquareFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull RecyclerView rvList,
      @NonNull AppCompatTextView title, @NonNull AuButton tvConfirm, @NonNull AuButton tvReset) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.rvList = rvList;
    this.title = title;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeDialogBottomSquareFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeDialogBottomSquareFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true, so bind gets the layout root rather than
    // the parent. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.trade_dialog_bottom_square_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeDialogBottomSquareFilterBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still holding that child's id; for example, a missing
    // tvConfirm leaves id as R.id.tvConfirm for the message.
    missingId: {
      // The root view itself is the clRoot container.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The root cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view error.
      id = R.id.rvList;
      RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AuButton tvConfirm = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvReset;
      AuButton tvReset = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      return new TradeDialogBottomSquareFilterBinding((ConstraintLayout) rootView, clRoot, rvList,
          title, tvConfirm, tvReset);
    }
    // Turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
