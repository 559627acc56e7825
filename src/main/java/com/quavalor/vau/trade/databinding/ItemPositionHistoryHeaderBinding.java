/*
 * Binds the item_position_history_header layout and exposes its four AuFontTextView children
 * through typed fields. inflate builds the tree and passes it to bind, and bind can also be used
 * alone on an existing tree. bind checks tvNetPnl, tvNetPnlTitle, tvPnl and tvPnlTitle in that
 * order and throws on the first one missing, so a returned binding never carries a null field.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPositionHistoryHeaderBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AuFontTextView tvNetPnl;

  @NonNull public final AuFontTextView tvNetPnlTitle;

  @NonNull public final AuFontTextView tvPnl;

  @NonNull public final AuFontTextView tvPnlTitle;

  private ItemPositionHistoryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuFontTextView tvNetPnl, @NonNull AuFontTextView tvNetPnlTitle,
      @NonNull AuFontTextView tvPnl, @NonNull AuFontTextView tvPnlTitle) {
    this.rootView = rootView;
    this.tvNetPnl = tvNetPnl;
    this.tvNetPnlTitle = tvNetPnlTitle;
    this.tvPnl = tvPnl;
    this.tvPnlTitle = tvPnlTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPositionHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPositionHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout params from parent. The
    // returned view stays the row's root, which is what bind expects.
    View root = inflater.inflate(R.layout.item_position_history_header, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPositionHistoryHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvNetPnl;
      AuFontTextView tvNetPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvNetPnl == null) {
        break missingId;
      }

      id = R.id.tvNetPnlTitle;
      AuFontTextView tvNetPnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNetPnlTitle == null) {
        break missingId;
      }

      id = R.id.tvPnl;
      AuFontTextView tvPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvPnl == null) {
        break missingId;
      }

      id = R.id.tvPnlTitle;
      AuFontTextView tvPnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPnlTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four lookups succeed. A wrong root type
      // therefore shows up as ClassCastException, not as the missing-view error.
      return new ItemPositionHistoryHeaderBinding((ConstraintLayout) rootView, tvNetPnl,
          tvNetPnlTitle, tvPnl, tvPnlTitle);
    }
    // id holds the id that failed, and it is converted here to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
