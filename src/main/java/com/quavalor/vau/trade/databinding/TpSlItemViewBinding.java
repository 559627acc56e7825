/*
 * Binds the tp_sl_item_view layout, which is inflated straight into a caller-supplied parent and
 * bound through that parent, to fourteen child-view fields. inflate adds the layout's content to
 * the parent and then runs bind on the parent, so getRoot returns that parent. bind looks up each
 * child by id in field order. The first missing child ends the lookups and becomes a
 * NullPointerException naming it, so no instance is built while a view is missing.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.PasteCheckerEditText;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TpSlItemViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent was passed to inflate, not a view taken from
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clPriceEdit;

  @NonNull
  public final ConstraintLayout clSetting;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final PasteCheckerEditText etComputeMode;

  @NonNull
  public final PasteCheckerEditText etPriceEdit;

  @NonNull
  public final AppCompatImageView ivPriceEditAdd;

  @NonNull
  public final AppCompatImageView ivPriceEditSub;

  @NonNull
  public final AuFontTextView tvComputeModeEditTitle;

  @NonNull
  public final AuFontTextView tvComputeModeEditTitleBottom;

  @NonNull
  public final AuFontTextView tvPriceEditTitle;

  @NonNull
  public final AuFontTextView tvPriceEditTitleBottom;

  @NonNull
  public final AuFontTextView tvTips;

  @NonNull
  public final AuFontTextView tvTitle;

  @NonNull
  public final AuFontTextView tvTitleAction;

  private TpSlItemViewBinding(@NonNull View rootView, @NonNull ConstraintLayout clPriceEdit,
      @NonNull ConstraintLayout clSetting, @NonNull AppCompatImageView deleteIcon,
      @NonNull PasteCheckerEditText etComputeMode, @NonNull PasteCheckerEditText etPriceEdit,
      @NonNull AppCompatImageView ivPriceEditAdd, @NonNull AppCompatImageView ivPriceEditSub,
      @NonNull AuFontTextView tvComputeModeEditTitle,
      @NonNull AuFontTextView tvComputeModeEditTitleBottom,
      @NonNull AuFontTextView tvPriceEditTitle, @NonNull AuFontTextView tvPriceEditTitleBottom,
      @NonNull AuFontTextView tvTips, @NonNull AuFontTextView tvTitle,
      @NonNull AuFontTextView tvTitleAction) {
    this.rootView = rootView;
    this.clPriceEdit = clPriceEdit;
    this.clSetting = clSetting;
    this.deleteIcon = deleteIcon;
    this.etComputeMode = etComputeMode;
    this.etPriceEdit = etPriceEdit;
    this.ivPriceEditAdd = ivPriceEditAdd;
    this.ivPriceEditSub = ivPriceEditSub;
    this.tvComputeModeEditTitle = tvComputeModeEditTitle;
    this.tvComputeModeEditTitleBottom = tvComputeModeEditTitleBottom;
    this.tvPriceEditTitle = tvPriceEditTitle;
    this.tvPriceEditTitleBottom = tvPriceEditTitleBottom;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvTitleAction = tvTitleAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate variant: a parent is required, because the binding's root is the parent
   * itself.
   */
  @NonNull
  public static TpSlItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check despite @NonNull, since the annotation is not enforced at run time; a null
    // parent fails here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent; its
    // return value is ignored because bind searches parent instead.
    inflater.inflate(R.layout.tp_sl_item_view, parent);
    // Lookups walk parent's children in order, so if parent already held views with the same ids,
    // for example after a second inflate into it, the earliest matching views are bound.
    return bind(parent);
  }

  @NonNull
  public static TpSlItemViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id naming the missing view, and a full run
    // returns from inside the block.
    missingId: {
      id = R.id.clPriceEdit;
      ConstraintLayout clPriceEdit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPriceEdit == null) {
        break missingId;
      }

      id = R.id.clSetting;
      ConstraintLayout clSetting = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSetting == null) {
        break missingId;
      }

      // delete_icon is the only id here written with an underscore; every other id matches its
      // field name.
      id = R.id.delete_icon;
      AppCompatImageView deleteIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      // etComputeMode and etPriceEdit are cast to PasteCheckerEditText, so a view of another type
      // carrying this id throws ClassCastException instead of the missing-view error.
      id = R.id.etComputeMode;
      PasteCheckerEditText etComputeMode = (PasteCheckerEditText) ViewBindings.findChildViewById(rootView, id);
      if (etComputeMode == null) {
        break missingId;
      }

      id = R.id.etPriceEdit;
      PasteCheckerEditText etPriceEdit = (PasteCheckerEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPriceEdit == null) {
        break missingId;
      }

      id = R.id.ivPriceEditAdd;
      AppCompatImageView ivPriceEditAdd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPriceEditAdd == null) {
        break missingId;
      }

      id = R.id.ivPriceEditSub;
      AppCompatImageView ivPriceEditSub = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPriceEditSub == null) {
        break missingId;
      }

      id = R.id.tvComputeModeEditTitle;
      AuFontTextView tvComputeModeEditTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComputeModeEditTitle == null) {
        break missingId;
      }

      id = R.id.tvComputeModeEditTitleBottom;
      AuFontTextView tvComputeModeEditTitleBottom = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComputeModeEditTitleBottom == null) {
        break missingId;
      }

      id = R.id.tvPriceEditTitle;
      AuFontTextView tvPriceEditTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceEditTitle == null) {
        break missingId;
      }

      id = R.id.tvPriceEditTitleBottom;
      AuFontTextView tvPriceEditTitleBottom = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceEditTitleBottom == null) {
        break missingId;
      }

      id = R.id.tvTips;
      AuFontTextView tvTips = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AuFontTextView tvTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleAction;
      AuFontTextView tvTitleAction = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAction == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View works as the root here.
      return new TpSlItemViewBinding(rootView, clPriceEdit, clSetting, deleteIcon, etComputeMode,
          etPriceEdit, ivPriceEditAdd, ivPriceEditSub, tvComputeModeEditTitle,
          tvComputeModeEditTitleBottom, tvPriceEditTitle, tvPriceEditTitleBottom, tvTips, tvTitle,
          tvTitleAction);
    }
    // Reached only via break; for example, if every lookup up to tvTips succeeds but tvTitle is
    // missing, id is R.id.tvTitle and the message ends in its resource name, id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
