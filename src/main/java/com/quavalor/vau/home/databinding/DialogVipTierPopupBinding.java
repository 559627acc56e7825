/*
 * Binds the six required children of R.layout.dialog_vip_tier_popup to typed fields. bind resolves
 * them by id in a fixed order and calls the private constructor only once each is found, so every
 * public field is non-null. The first absent child ends the lookups and is named in a
 * NullPointerException. The inflate overloads inflate the layout, attach it on request, and pass
 * the root to bind.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogVipTierPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AuButton tvActionBottom;

  @NonNull
  public final AuButton tvActionTop;

  @NonNull
  public final AuFontTextView tvDesc;

  @NonNull
  public final AuFontTextView tvTitle;

  /**
   * A plain View with no cast in bind, so any widget class with id viewLine fits.
   */
  @NonNull
  public final View viewLine;

  private DialogVipTierPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBg, @NonNull AuButton tvActionBottom,
      @NonNull AuButton tvActionTop, @NonNull AuFontTextView tvDesc, @NonNull AuFontTextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvActionBottom = tvActionBottom;
    this.tvActionTop = tvActionTop;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipTierPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipTierPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only shapes the root's layout params. Attaching
    // happens through addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vip_tier_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipTierPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if tvDesc is missing, ivBg, tvActionBottom and tvActionTop are found and id is
      // R.id.tvDesc at the break. tvTitle and viewLine are then never looked up.
      id = R.id.ivBg;
      AppCompatImageView ivBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvActionBottom;
      // A view with this id that is not an AuButton throws ClassCastException here instead of the
      // missing-view error.
      AuButton tvActionBottom = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvActionBottom == null) {
        break missingId;
      }

      id = R.id.tvActionTop;
      AuButton tvActionTop = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvActionTop == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AuFontTextView tvDesc = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AuFontTextView tvTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // tvActionBottom and tvActionTop share the AuButton type, as do tvDesc and tvTitle with
      // AuFontTextView, so swapping either pair would still compile.
      return new DialogVipTierPopupBinding((ConstraintLayout) rootView, ivBg, tvActionBottom,
          tvActionTop, tvDesc, tvTitle, viewLine);
    }
    // getResourceName gives a name such as one ending in id/tvDesc, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
