/*
 * Binds the trade_item_kline_analysis layout, a ConstraintLayout root holding one image view and
 * three text views. Both inflate overloads build the tree and pass its root to bind. bind looks up
 * the four ids in order and either returns a binding that holds all of them or throws for the
 * first id it cannot find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeItemKlineAnalysisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AuFontTextView tvTime;

  @NonNull
  public final AuFontTextView tvTitle;

  @NonNull
  public final AuFontTextView tvUpDown;

  private TradeItemKlineAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AuFontTextView tvTime,
      @NonNull AuFontTextView tvTitle, @NonNull AuFontTextView tvUpDown) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUpDown = tvUpDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeItemKlineAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemKlineAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own root, so bind searches the right
    // tree. If attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.trade_item_kline_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeItemKlineAnalysisBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run ivArrow, tvTime, tvTitle, then tvUpDown. A null result leaves the block with id
    // still set to the failed lookup, so a layout lacking both tvTime and tvUpDown reports only
    // tvTime.
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AuFontTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AuFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpDown;
      AuFontTextView tvUpDown = ViewBindings.findChildViewById(rootView, id);
      if (tvUpDown == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast throws a ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new TradeItemKlineAnalysisBinding((ConstraintLayout) rootView, ivArrow, tvTime,
          tvTitle, tvUpDown);
    }
    // getResourceName converts the failed id into its package:type/entry name for the message.
    // Nothing here runs unless a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
