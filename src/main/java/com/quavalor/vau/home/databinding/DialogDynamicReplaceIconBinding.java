/*
 * Binds the views of R.layout.dialog_dynamic_replace_icon to typed fields. Either inflate overload
 * inflates that layout and passes its root to bind. bind looks up each required child by id in a
 * fixed order, casts it to its field's type and hands all of them to the private constructor.
 * Since the constructor runs only after every lookup succeeds, each public field of an instance is
 * non-null and never reassigned. A missing child instead makes bind throw a NullPointerException
 * naming that child's id.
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

public final class DialogDynamicReplaceIconBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to ConstraintLayout only after all child
   * lookups pass, so a root of another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIconDefault;

  @NonNull
  public final AppCompatImageView ivIconVip;

  @NonNull
  public final AuFontTextView tvBadgeDefault;

  @NonNull
  public final AuFontTextView tvBadgeVip;

  @NonNull
  public final AuFontTextView tvBadgeVipLocked;

  @NonNull
  public final AuButton tvCancel;

  @NonNull
  public final AuButton tvChange;

  @NonNull
  public final AuFontTextView tvInUseDefault;

  @NonNull
  public final AuFontTextView tvInUseVip;

  @NonNull
  public final AuFontTextView tvSubtitle;

  /**
   * Kept as a plain View and not cast in bind, so any widget class with id viewCardDefault fits;
   * only its presence is checked.
   */
  @NonNull
  public final View viewCardDefault;

  @NonNull
  public final View viewCardVip;

  private DialogDynamicReplaceIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIconDefault, @NonNull AppCompatImageView ivIconVip,
      @NonNull AuFontTextView tvBadgeDefault, @NonNull AuFontTextView tvBadgeVip,
      @NonNull AuFontTextView tvBadgeVipLocked, @NonNull AuButton tvCancel,
      @NonNull AuButton tvChange, @NonNull AuFontTextView tvInUseDefault,
      @NonNull AuFontTextView tvInUseVip, @NonNull AuFontTextView tvSubtitle,
      @NonNull View viewCardDefault, @NonNull View viewCardVip) {
    this.rootView = rootView;
    this.ivIconDefault = ivIconDefault;
    this.ivIconVip = ivIconVip;
    this.tvBadgeDefault = tvBadgeDefault;
    this.tvBadgeVip = tvBadgeVip;
    this.tvBadgeVipLocked = tvBadgeVipLocked;
    this.tvCancel = tvCancel;
    this.tvChange = tvChange;
    this.tvInUseDefault = tvInUseDefault;
    this.tvInUseVip = tvInUseVip;
    this.tvSubtitle = tvSubtitle;
    this.viewCardDefault = viewCardDefault;
    this.viewCardVip = viewCardVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so no parent supplies layout params for the root.
   */
  @NonNull
  public static DialogDynamicReplaceIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only to build layout params for the root and never lets the
   * inflater attach it; attaching is done by addView below. A null parent works only while
   * attachToParent is false.
   */
  @NonNull
  public static DialogDynamicReplaceIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_dynamic_replace_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogDynamicReplaceIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if tvBadgeVip is absent, id still holds R.id.tvBadgeVip when the block is left,
      // and the eight lookups after it never run.
      id = R.id.ivIconDefault;
      AppCompatImageView ivIconDefault = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconDefault == null) {
        break missingId;
      }

      id = R.id.ivIconVip;
      AppCompatImageView ivIconVip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconVip == null) {
        break missingId;
      }

      id = R.id.tvBadgeDefault;
      AuFontTextView tvBadgeDefault = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeDefault == null) {
        break missingId;
      }

      id = R.id.tvBadgeVip;
      AuFontTextView tvBadgeVip = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeVip == null) {
        break missingId;
      }

      id = R.id.tvBadgeVipLocked;
      AuFontTextView tvBadgeVipLocked = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeVipLocked == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      // A view under this id that belongs to another class fails this cast with ClassCastException
      // rather than with the missing-view message.
      AuButton tvCancel = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvChange;
      AuButton tvChange = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvInUseDefault;
      AuFontTextView tvInUseDefault = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInUseDefault == null) {
        break missingId;
      }

      id = R.id.tvInUseVip;
      AuFontTextView tvInUseVip = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInUseVip == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AuFontTextView tvSubtitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.viewCardDefault;
      View viewCardDefault = ViewBindings.findChildViewById(rootView, id);
      if (viewCardDefault == null) {
        break missingId;
      }

      id = R.id.viewCardVip;
      View viewCardVip = ViewBindings.findChildViewById(rootView, id);
      if (viewCardVip == null) {
        break missingId;
      }

      // Several arguments share a type, so a swapped pair would still compile; their order must
      // follow the constructor's parameters.
      return new DialogDynamicReplaceIconBinding((ConstraintLayout) rootView, ivIconDefault,
          ivIconVip, tvBadgeDefault, tvBadgeVip, tvBadgeVipLocked, tvCancel, tvChange,
          tvInUseDefault, tvInUseVip, tvSubtitle, viewCardDefault, viewCardVip);
    }
    // getResourceName turns the int id into its full resource name, ending in id/ and the entry
    // name, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
