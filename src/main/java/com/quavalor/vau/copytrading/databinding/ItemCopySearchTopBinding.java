/*
 * Wraps the item_copy_search_top layout. Inflation builds the view tree, bind looks up seven
 * required children by id under the ConstraintLayout root and throws on the first absent one, and
 * the private constructor stores the results in final public fields. Callers then read ivIcon,
 * tvName and the rest directly instead of calling findViewById.
 */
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCopySearchTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFm;

  /**
   * Typed as AuAvatar, so the view under R.id.ivIcon must be of that class, or the cast in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final AuAvatar ivIcon;

  @NonNull
  public final AppCompatImageView ivUsers;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final AppCompatTextView tvType;

  @NonNull
  public final AppCompatTextView tvTypeNum;

  /**
   * Only bind reaches this constructor, and only after every lookup has succeeded, so no field is
   * ever null.
   */
  private ItemCopySearchTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFm, @NonNull AuAvatar ivIcon,
      @NonNull AppCompatImageView ivUsers, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvNum, @NonNull AppCompatTextView tvType,
      @NonNull AppCompatTextView tvTypeNum) {
    this.rootView = rootView;
    this.ivFm = ivFm;
    this.ivIcon = ivIcon;
    this.ivUsers = ivUsers;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvType = tvType;
    this.tvTypeNum = tvTypeNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopySearchTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and has no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopySearchTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout root, not the parent, which is what bind
    // needs. The parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.item_copy_search_top, parent, false);
    // Passing true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopySearchTopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // id is updated before each lookup in the listed order. If both ivUsers and tvType are absent,
    // the break happens while id holds R.id.ivUsers.
    missingId: {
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

      id = R.id.tvNum;
      AppCompatTextView tvNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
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

      // Reached only after all seven lookups returned non-null. The cast fails if the layout root
      // is not a ConstraintLayout.
      return new ItemCopySearchTopBinding((ConstraintLayout) rootView, ivFm, ivIcon, ivUsers,
          tvName, tvNum, tvType, tvTypeNum);
    }
    // Resolves the id of the first missing view to its resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
