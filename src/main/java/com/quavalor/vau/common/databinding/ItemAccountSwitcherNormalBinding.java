/*
 * Binds the ConstraintLayout root of item_account_switcher_normal and its four AppCompatTextView
 * children to final fields. inflate creates the tree from the layout and delegates to bind. bind
 * looks up the amount, number, type and nickname views in that order and builds the object only
 * after all four are present. A missing view raises an exception naming its ID, so a usable
 * instance always has all four text views.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAccountSwitcherNormalBinding implements ViewBinding {
  /**
   * Private root. Callers reach it through getRoot, for example to pass it to a list holder or
   * container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvAccountAmount;

  @NonNull
  public final AppCompatTextView tvAccountNo;

  @NonNull
  public final AppCompatTextView tvAccountType;

  @NonNull
  public final AppCompatTextView tvNickName;

  /**
   * Private, so every instance comes through bind with four non-null children.
   */
  private ItemAccountSwitcherNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvAccountAmount, @NonNull AppCompatTextView tvAccountNo,
      @NonNull AppCompatTextView tvAccountType, @NonNull AppCompatTextView tvNickName) {
    this.rootView = rootView;
    this.tvAccountAmount = tvAccountAmount;
    this.tvAccountNo = tvAccountNo;
    this.tvAccountType = tvAccountType;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountSwitcherNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no LayoutParams from a parent here; the caller must set them when adding the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountSwitcherNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root while attachToRoot stays false, so the call
    // returns the root itself.
    View root = inflater.inflate(R.layout.item_account_switcher_normal, parent, false);
    // Manual add, so the reference kept for bind is the inflated root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountSwitcherNormalBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id always holds the ID being checked when a break happens. If tvAccountType is missing, id
    // equals R.id.tvAccountType and the two views already found are discarded.
    missingId: {
      id = R.id.tvAccountAmount;
      // A view with this ID but a class other than AppCompatTextView throws ClassCastException
      // instead of being reported as missing.
      AppCompatTextView tvAccountAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountAmount == null) {
        break missingId;
      }

      id = R.id.tvAccountNo;
      AppCompatTextView tvAccountNo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNo == null) {
        break missingId;
      }

      id = R.id.tvAccountType;
      AppCompatTextView tvAccountType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      AppCompatTextView tvNickName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. rootView must be a ConstraintLayout or the
      // cast throws.
      return new ItemAccountSwitcherNormalBinding((ConstraintLayout) rootView, tvAccountAmount,
          tvAccountNo, tvAccountType, tvNickName);
    }
    // Turns the numeric ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
