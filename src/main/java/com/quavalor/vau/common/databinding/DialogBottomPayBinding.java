/*
 * Binds the dialog_bottom_pay layout, a ConstraintLayout root with twenty-three required children,
 * to final public fields: a Barrier, two containers, two image views, a SlideToConfirmLayout,
 * fifteen text views and two plain Views. An instance comes from inflate, which inflates the
 * layout and then calls bind, or from bind called directly on a tree the caller inflated. bind
 * checks each id in field order and constructs the binding only when every one resolves. The first
 * absent id is turned into its resource name and thrown as a NullPointerException.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.business.card.widget.SlideToConfirmLayout;
import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a View subclass, so it is found and cast like any other child.
   */
  @NonNull
  public final Barrier barrierBottomOfAmount;

  /**
   * A nested ConstraintLayout inside the root, and a separate object from the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final NestedScrollView contentContainer;

  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * Matches the layout id loading_view, which differs from the field name; renaming that id in the
   * layout must be mirrored in bind.
   */
  @NonNull
  public final AppCompatImageView loadingView;

  @NonNull
  public final SlideToConfirmLayout slideToConfirmLayout;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAmountEquivalent;

  @NonNull
  public final AppCompatTextView tvAmountTitle;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvIDCheck;

  @NonNull
  public final AppCompatTextView tvIfReject;

  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final AppCompatTextView tvPayWith;

  @NonNull
  public final AppCompatTextView tvPayWithTitle;

  @NonNull
  public final AppCompatTextView tvReject;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTimeTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTotalAmount;

  /**
   * Typed as a plain View, so bind skips the cast and accepts any view class under this id.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewLine;

  /**
   * Takes the root plus twenty-three children in the same order bind passes them; many share the
   * AppCompatTextView type, so a swapped argument still compiles and binds the wrong view.
   */
  private DialogBottomPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottomOfAmount, @NonNull ConstraintLayout bottomContainer,
      @NonNull NestedScrollView contentContainer, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatImageView loadingView,
      @NonNull SlideToConfirmLayout slideToConfirmLayout, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvAmountEquivalent, @NonNull AppCompatTextView tvAmountTitle,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvIDCheck, @NonNull AppCompatTextView tvIfReject,
      @NonNull AppCompatTextView tvNext, @NonNull AppCompatTextView tvPayWith,
      @NonNull AppCompatTextView tvPayWithTitle, @NonNull AppCompatTextView tvReject,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTimeTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTotalAmount,
      @NonNull View viewBg, @NonNull View viewLine) {
    // Fields are final and set once here, so a binding never switches to a different view tree.
    this.rootView = rootView;
    this.barrierBottomOfAmount = barrierBottomOfAmount;
    this.bottomContainer = bottomContainer;
    this.contentContainer = contentContainer;
    this.ivLogo = ivLogo;
    this.loadingView = loadingView;
    this.slideToConfirmLayout = slideToConfirmLayout;
    this.tvAmount = tvAmount;
    this.tvAmountEquivalent = tvAmountEquivalent;
    this.tvAmountTitle = tvAmountTitle;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvIDCheck = tvIDCheck;
    this.tvIfReject = tvIfReject;
    this.tvNext = tvNext;
    this.tvPayWith = tvPayWith;
    this.tvPayWithTitle = tvPayWithTitle;
    this.tvReject = tvReject;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTitle = tvTitle;
    this.tvTotalAmount = tvTotalAmount;
    this.viewBg = viewBg;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer ConstraintLayout, not bottomContainer or contentContainer.
    return rootView;
  }

  @NonNull
  public static DialogBottomPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view; the addView below attaches it once and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_bottom_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomPayBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, which is the one that failed when control
    // leaves the labeled block.
    int id;
    // Each break missingId jumps past the constructor call straight to the throw after the block.
    missingId: {
      id = R.id.barrierBottomOfAmount;
      // First lookup; if it fails, id is R.id.barrierBottomOfAmount and no other id is tried.
      Barrier barrierBottomOfAmount = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierBottomOfAmount == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      NestedScrollView contentContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.loading_view;
      AppCompatImageView loadingView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.slideToConfirmLayout;
      // If a view with this id is of any other class, the cast throws ClassCastException, not the
      // missing-id exception.
      SlideToConfirmLayout slideToConfirmLayout = (SlideToConfirmLayout) ViewBindings.findChildViewById(rootView, id);
      if (slideToConfirmLayout == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountEquivalent;
      AppCompatTextView tvAmountEquivalent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountEquivalent == null) {
        break missingId;
      }

      id = R.id.tvAmountTitle;
      AppCompatTextView tvAmountTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvIDCheck;
      AppCompatTextView tvIDCheck = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIDCheck == null) {
        break missingId;
      }

      id = R.id.tvIfReject;
      AppCompatTextView tvIfReject = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIfReject == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AppCompatTextView tvNext = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPayWith;
      AppCompatTextView tvPayWith = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayWith == null) {
        break missingId;
      }

      id = R.id.tvPayWithTitle;
      AppCompatTextView tvPayWithTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayWithTitle == null) {
        break missingId;
      }

      id = R.id.tvReject;
      AppCompatTextView tvReject = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      AppCompatTextView tvTimeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      AppCompatTextView tvTotalAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.viewBg;
      // viewBg and viewLine are taken without a cast; only their presence is checked.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null; the root is cast to
      // ConstraintLayout without an id check.
      return new DialogBottomPayBinding((ConstraintLayout) rootView, barrierBottomOfAmount,
          bottomContainer, contentContainer, ivLogo, loadingView, slideToConfirmLayout, tvAmount,
          tvAmountEquivalent, tvAmountTitle, tvContent, tvDesc, tvIDCheck, tvIfReject, tvNext,
          tvPayWith, tvPayWithTitle, tvReject, tvTime, tvTimeTitle, tvTitle, tvTotalAmount, viewBg,
          viewLine);
    }
    // If tvIDCheck is absent while the eleven views before it were found, id is R.id.tvIDCheck and
    // the message ends with a name of the form package:id/tvIDCheck; none of the later ids are
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown here even though nothing was dereferenced, so callers
    // catching by exception type must expect it from bind and from both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
