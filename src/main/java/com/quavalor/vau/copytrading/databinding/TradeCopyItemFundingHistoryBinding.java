/*
 * Resolves nine child views of a layout rooted in a ConstraintLayout, one Group and eight
 * AuFontTextView instances, and holds them as final fields. inflate creates the views from the
 * layout resource and passes the root to bind, which can also be called on an existing root. bind
 * finds each id in declaration order and returns a binding only when all nine exist; otherwise it
 * throws, so a constructed binding never holds a null field.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeCopyItemFundingHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is not a container. It applies its visibility and elevation to the
   * views the layout lists for it, so hiding it hides those views together.
   */
  @NonNull
  public final Group gpComment;

  @NonNull
  public final AuFontTextView tvAmount;

  @NonNull
  public final AuFontTextView tvAmountValue;

  @NonNull
  public final AuFontTextView tvComment;

  @NonNull
  public final AuFontTextView tvCommentTitle;

  @NonNull
  public final AuFontTextView tvTime;

  @NonNull
  public final AuFontTextView tvTitle;

  @NonNull
  public final AuFontTextView tvType;

  @NonNull
  public final AuFontTextView tvTypeValue;

  /**
   * Called only from bind after every lookup has returned a view.
   */
  private TradeCopyItemFundingHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group gpComment, @NonNull AuFontTextView tvAmount,
      @NonNull AuFontTextView tvAmountValue, @NonNull AuFontTextView tvComment,
      @NonNull AuFontTextView tvCommentTitle, @NonNull AuFontTextView tvTime,
      @NonNull AuFontTextView tvTitle, @NonNull AuFontTextView tvType,
      @NonNull AuFontTextView tvTypeValue) {
    this.rootView = rootView;
    this.gpComment = gpComment;
    this.tvAmount = tvAmount;
    this.tvAmountValue = tvAmountValue;
    this.tvComment = tvComment;
    this.tvCommentTitle = tvCommentTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvTypeValue = tvTypeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeCopyItemFundingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeCopyItemFundingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout params while attach stays false. Adding root afterwards
    // attaches it, which throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.trade_copy_item_funding_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeCopyItemFundingHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A null lookup breaks out of the block with id left on the failing view. If the first seven
    // views resolve but tvType does not, id is R.id.tvType and the message names it, and
    // tvTypeValue is never checked.
    missingId: {
      id = R.id.gpComment;
      Group gpComment = (Group) ViewBindings.findChildViewById(rootView, id);
      if (gpComment == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AuFontTextView tvAmount = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountValue;
      AuFontTextView tvAmountValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tvComment;
      AuFontTextView tvComment = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentTitle;
      AuFontTextView tvCommentTitle =
          (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AuFontTextView tvTime = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AuFontTextView tvTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      AuFontTextView tvType = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvTypeValue;
      AuFontTextView tvTypeValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeValue == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all nine lookups, so a root of another type
      // fails here with ClassCastException.
      return new TradeCopyItemFundingHistoryBinding((ConstraintLayout) rootView, gpComment,
          tvAmount, tvAmountValue, tvComment, tvCommentTitle, tvTime, tvTitle, tvType,
          tvTypeValue);
    }
    // Only reached through break; getResourceName maps the stored id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
