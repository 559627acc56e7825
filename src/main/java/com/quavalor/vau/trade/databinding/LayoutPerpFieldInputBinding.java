/*
 * Binds the layout_perp_field_input layout, whose views are inflated directly into a container
 * supplied by the caller. That container becomes the binding's root. bind searches under the given
 * view for the edit field, its input layout, the mode selector, two titles and a tips view, and
 * builds the binding only if all six are found. Otherwise it throws a NullPointerException naming
 * the first missing id. Because the root is the caller's container, a binding made this way owns
 * none of its root's other children.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.PasteCheckerEditText;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPerpFieldInputBinding implements ViewBinding {
  /**
   * Plain View because it holds the caller's container, which can be any ViewGroup, not a view
   * declared by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PasteCheckerEditText etInput;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final AuFontTextView modeSelector;

  @NonNull
  public final AppCompatTextView tvInputBigTitle;

  @NonNull
  public final AppCompatTextView tvInputTitle;

  @NonNull
  public final AuFontTextView tvTips;

  private LayoutPerpFieldInputBinding(@NonNull View rootView, @NonNull PasteCheckerEditText etInput,
      @NonNull ConstraintLayout inputLayout, @NonNull AuFontTextView modeSelector,
      @NonNull AppCompatTextView tvInputBigTitle, @NonNull AppCompatTextView tvInputTitle,
      @NonNull AuFontTextView tvTips) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.inputLayout = inputLayout;
    this.modeSelector = modeSelector;
    this.tvInputBigTitle = tvInputBigTitle;
    this.tvInputTitle = tvInputTitle;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPerpFieldInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent the layout's views would have nothing to attach to, so null is refused
    // immediately with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent; there is no detached variant of inflate
    // for this layout.
    inflater.inflate(R.layout.layout_perp_field_input, parent);
    // bind receives the container, so getRoot later returns the caller's own ViewGroup and not a
    // new view.
    return bind(parent);
  }

  @NonNull
  public static LayoutPerpFieldInputBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.etInput;
      // PasteCheckerEditText is an app widget; the view with this id must be that class, or the
      // cast throws ClassCastException before the null check is reached.
      PasteCheckerEditText etInput = (PasteCheckerEditText) ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      ConstraintLayout inputLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.modeSelector;
      AuFontTextView modeSelector = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (modeSelector == null) {
        break missingId;
      }

      id = R.id.tvInputBigTitle;
      AppCompatTextView tvInputBigTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInputBigTitle == null) {
        break missingId;
      }

      id = R.id.tvInputTitle;
      AppCompatTextView tvInputTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInputTitle == null) {
        break missingId;
      }

      id = R.id.tvTips;
      AuFontTextView tvTips = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Passed through uncast because the root field is plain View, so any container type is
      // accepted here.
      return new LayoutPerpFieldInputBinding(rootView, etInput, inputLayout, modeSelector,
          tvInputBigTitle, tvInputTitle, tvTips);
    }
    // Lookups run etInput, inputLayout, modeSelector, tvInputBigTitle, tvInputTitle, tvTips, so a
    // container lacking modeSelector and tvTips reports modeSelector.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
