/*
 * Holds typed references to the views of the common_layout_share_screenshot layout, whose root
 * must be a ConstraintLayout. The two inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child by ID and creates an instance only when every lookup
 * succeeds; otherwise it throws. All fields are final and set once, so a binding stays tied to the
 * single tree it was built from.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonLayoutShareScreenshotBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes this same object a second time as
   * clCard.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Not looked up by ID: bind fills it with the root view cast to ConstraintLayout, so clCard and
   * getRoot() are the same object.
   */
  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final AppCompatImageView ivScreenshot;

  @NonNull
  public final AppCompatTextView tvBottomTitle;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final ConstraintLayout viewTop;

  /**
   * Private, so instances come only from bind after all views were found; arguments are stored as
   * given.
   */
  private CommonLayoutShareScreenshotBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ConstraintLayout clBottom,
                                             @NonNull ConstraintLayout clCard,
                                             @NonNull AppCompatImageView ivLogo,
                                             @NonNull AppCompatImageView ivQrCode,
                                             @NonNull AppCompatImageView ivScreenshot,
                                             @NonNull AppCompatTextView tvBottomTitle,
                                             @NonNull AppCompatTextView tvCode,
                                             @NonNull AppCompatTextView tvTime,
                                             @NonNull ConstraintLayout viewTop) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clCard = clCard;
    this.ivLogo = ivLogo;
    this.ivQrCode = ivQrCode;
    this.ivScreenshot = ivScreenshot;
    this.tvBottomTitle = tvBottomTitle;
    this.tvCode = tvCode;
    this.tvTime = tvTime;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutShareScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets default layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutShareScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachToRoot, so the call returns the layout's own root
    // rather than parent, while parent still shapes the layout params. If attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.common_layout_share_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutShareScreenshotBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block past the return, leaving id set to the ID that
    // failed. Lookups run in the order written, so only the first missing view is reported.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // The cast runs after clBottom is found. A root that is not a ConstraintLayout therefore
      // fails with ClassCastException only when clBottom exists; otherwise the missing-view error
      // comes first.
      ConstraintLayout saveArea_constraintlayout = (ConstraintLayout) rootView;

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      AppCompatImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ivScreenshot;
      AppCompatImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }

      id = R.id.tvBottomTitle;
      AppCompatTextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tvCode;
      AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewTop;
      ConstraintLayout viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new CommonLayoutShareScreenshotBinding((ConstraintLayout) rootView, clBottom,
          saveArea_constraintlayout, ivLogo, ivQrCode, ivScreenshot, tvBottomTitle, tvCode, tvTime,
          viewTop);
    }
    // getResourceName yields the full resource name, so a missing tvTime produces a message ending
    // in ":id/tvTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
