/*
 * Binds one funding history row: eight text views plus a ConstraintLayout Group named gpComment,
 * all under a ConstraintLayout root. inflate builds the row layout, adds it to a parent only when
 * asked, and passes its root to bind. bind looks up all nine views in a fixed order and builds the
 * binding only when every one is found; otherwise it throws, naming the first missing id. The
 * fields are final, so a binding always points at the views found when bind ran.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFundingHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group rather than a text view; its visibility is applied to the views it
   * references, and it is looked up like any other child.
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

  private ItemFundingHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpComment,
      @NonNull AuFontTextView tvAmount, @NonNull AuFontTextView tvAmountValue,
      @NonNull AuFontTextView tvComment, @NonNull AuFontTextView tvCommentTitle,
      @NonNull AuFontTextView tvTime, @NonNull AuFontTextView tvTitle,
      @NonNull AuFontTextView tvType, @NonNull AuFontTextView tvTypeValue) {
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
  public static ItemFundingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the XML root's layout params are dropped and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFundingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the false keeps the inflater from attaching, which
    // is left to the check below.
    View root = inflater.inflate(R.layout.item_funding_history, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFundingHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    // id tracks the view being searched, so a break leaves it naming the first absent view; e.g.
    // if tvComment is missing, the lookups stop there and tvCommentTitle through tvTypeValue are
    // never searched.
    missingId: {
      id = R.id.gpComment;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so a root carrying this id would not match.
      Group gpComment = ViewBindings.findChildViewById(rootView, id);
      if (gpComment == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AuFontTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountValue;
      AuFontTextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tvComment;
      AuFontTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentTitle;
      AuFontTextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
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

      id = R.id.tvType;
      AuFontTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvTypeValue;
      AuFontTextView tvTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new ItemFundingHistoryBinding((ConstraintLayout) rootView, gpComment, tvAmount,
          tvAmountValue, tvComment, tvCommentTitle, tvTime, tvTitle, tvType, tvTypeValue);
    }
    // getResourceName yields the id's resource name, so the exception message identifies the view
    // by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
