/*
 * Binds the R.layout.trade_dialog_bottom_action_icon_margin_mode_blocked layout, whose FrameLayout
 * root must contain one AuFontTextView with id st. inflate builds the tree and hands it to bind,
 * which looks that view up and throws NullPointerException naming the id if it is absent.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeDialogBottomActionIconMarginModeBlockedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AuFontTextView st;

  private TradeDialogBottomActionIconMarginModeBlockedBinding(@NonNull FrameLayout rootView,
      @NonNull AuFontTextView st) {
    this.rootView = rootView;
    this.st = st;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeDialogBottomActionIconMarginModeBlockedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the binding wraps the FrameLayout itself; a true attachToParent requires
   * a non-null parent.
   */
  @NonNull
  public static TradeDialogBottomActionIconMarginModeBlockedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trade_dialog_bottom_action_icon_margin_mode_blocked,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeDialogBottomActionIconMarginModeBlockedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.st;
      AuFontTextView st = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      // On a null result, id already equals R.id.st, which the failure path turns into the
      // message.
      if (st == null) {
        break missingId;
      }

      return new TradeDialogBottomActionIconMarginModeBlockedBinding((FrameLayout) rootView, st);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
