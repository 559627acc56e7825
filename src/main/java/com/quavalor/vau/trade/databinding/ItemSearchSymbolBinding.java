/*
 * Binds one search symbol row. The inflate overloads load R.layout.item_search_symbol, and bind
 * pulls out the follow image, icon, content text and name text by id. It stores them with the root
 * layout in final fields. Lookups run in field order and stop at the first absent view, which
 * becomes a NullPointerException naming that id, so no partly filled binding is returned.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSearchSymbolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AuFontTextView tvContent;

  @NonNull
  public final AuFontTextView tvName;

  private ItemSearchSymbolBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFollow,
      @NonNull AppCompatImageView ivIcon, @NonNull AuFontTextView tvContent,
      @NonNull AuFontTextView tvName) {
    this.rootView = rootView;
    this.ivFollow = ivFollow;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSymbolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSymbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_symbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSymbolBinding bind(@NonNull View rootView) {
    // A missing required child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // The ids here mix forms (iv_follow, ivIcon, tv_content, tv_name), and each must match the
      // layout exactly, or bind throws at that lookup rather than later.
      id = R.id.iv_follow;
      ImageView ivFollow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AuFontTextView tvContent = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AuFontTextView tvName = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // fails with ClassCastException even after all children were found.
      return new ItemSearchSymbolBinding((ConstraintLayout) rootView, ivFollow, ivIcon, tvContent,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
