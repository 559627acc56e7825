package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuAvatar;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the item_copy_searching layout. Each inflate overload builds the tree and calls bind,
 * which resolves seven children by id in a fixed order under the root. Bind stops with a
 * NullPointerException naming the first absent child; otherwise it builds the instance whose final
 * public fields give direct access to the button, images and texts.
 */
public final class ItemCopySearchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.auButton and cast to AuButton in bind, so the layout must declare that class
   * for the id.
   */
  @NonNull
  public final AuButton auButton;

  @NonNull
  public final AppCompatImageView ivFm;

  @NonNull
  public final AuAvatar ivIcon;

  @NonNull
  public final AppCompatImageView ivUsers;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvType;

  @NonNull
  public final AppCompatTextView tvTypeNum;

  /**
   * Called only from bind with references already checked for null; it just stores them.
   */
  private ItemCopySearchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton auButton, @NonNull AppCompatImageView ivFm, @NonNull AuAvatar ivIcon,
      @NonNull AppCompatImageView ivUsers, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvType, @NonNull AppCompatTextView tvTypeNum) {
    this.rootView = rootView;
    this.auButton = auButton;
    this.ivFm = ivFm;
    this.ivIcon = ivIcon;
    this.ivUsers = ivUsers;
    this.tvName = tvName;
    this.tvType = tvType;
    this.tvTypeNum = tvTypeNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopySearchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopySearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the call returns the layout root rather than the parent.
    // Attaching, when asked for, follows as a separate addView.
    View root = inflater.inflate(R.layout.item_copy_searching, parent, false);
    // parent must be non-null when attachToParent is true, or the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopySearchingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Because id is written before each search, a break leaves it holding the missing view's id.
    // For example, a missing tvName leaves R.id.tvName, even if tvType is also absent.
    missingId: {
      id = R.id.auButton;
      AuButton auButton = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (auButton == null) {
        break missingId;
      }

      id = R.id.ivFm;
      AppCompatImageView ivFm = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFm == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AuAvatar ivIcon = (AuAvatar) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivUsers;
      AppCompatImageView ivUsers = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUsers == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvType;
      AppCompatTextView tvType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvTypeNum;
      AppCompatTextView tvTypeNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeNum == null) {
        break missingId;
      }

      // All seven lookups succeeded to get here. The root is cast to ConstraintLayout, which
      // throws if the layout root is another type.
      return new ItemCopySearchingBinding((ConstraintLayout) rootView, auButton, ivFm, ivIcon,
          ivUsers, tvName, tvType, tvTypeNum);
    }
    // Looks up the readable resource name for the failed id before building the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
