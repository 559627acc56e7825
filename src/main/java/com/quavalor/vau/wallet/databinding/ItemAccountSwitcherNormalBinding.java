/*
 * Binds a row layout with a ConstraintLayout root and four text views for amount, account number,
 * account type and nickname. The inflate overloads build the row and call bind. bind resolves the
 * four views in order and throws a NullPointerException naming the first absent id, and callers
 * then fill the text through the public fields.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAccountSwitcherNormalBinding implements ViewBinding {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountSwitcherNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root receive layout parameters for that
    // container. A true attachToParent then adds the root through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_account_switcher_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountSwitcherNormalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view not found. With
      // only tvAccountNo missing, tvAccountAmount is found, the next lookup returns null, and id
      // holds R.id.tvAccountNo.
      id = R.id.tvAccountAmount;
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

      // The root is cast only after the four children have been found, so a wrong root class
      // surfaces as a ClassCastException instead of the missing-view message.
      return new ItemAccountSwitcherNormalBinding((ConstraintLayout) rootView, tvAccountAmount,
          tvAccountNo, tvAccountType, tvNickName);
    }
    // getResourceName turns the stored numeric id into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
