/*
 * Binds a card layout whose ConstraintLayout root holds a FrameLayout, an image view and a text
 * label. Both inflate overloads build the layout and pass it to bind, which looks up those three
 * children by ID and reuses the root itself as optionRoot, so optionRoot and getRoot return the
 * same object. A missing child ends bind with a NullPointerException naming that ID's resource.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeItemPerpSettingOptionCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final ConstraintLayout optionRoot;

  @NonNull
  public final AuFontTextView tvOptionLabel;

  private TradeItemPerpSettingOptionCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout imageContainer, @NonNull AppCompatImageView ivPreview,
      @NonNull ConstraintLayout optionRoot, @NonNull AuFontTextView tvOptionLabel) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.ivPreview = ivPreview;
    this.optionRoot = optionRoot;
    this.tvOptionLabel = tvOptionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeItemPerpSettingOptionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemPerpSettingOptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so that bind receives the card root rather than parent;
    // with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.trade_item_perp_setting_option_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeItemPerpSettingOptionCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageContainer;
      FrameLayout imageContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      AppCompatImageView ivPreview = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // Not looked up by ID: optionRoot is rootView cast to ConstraintLayout, so it cannot be
      // missing, though the cast throws ClassCastException for another root class. id is left
      // unchanged, so a later failure still reports the right lookup.
      ConstraintLayout optionRoot = (ConstraintLayout) rootView;

      id = R.id.tvOptionLabel;
      AuFontTextView tvOptionLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOptionLabel == null) {
        break missingId;
      }

      return new TradeItemPerpSettingOptionCardBinding((ConstraintLayout) rootView, imageContainer,
          ivPreview, optionRoot, tvOptionLabel);
    }
    // Reached only via a break, with id holding the lookup that returned null, for example
    // R.id.tvOptionLabel when only the label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
