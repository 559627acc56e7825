/*
 * Binds the activated card-entrance layout, a ConstraintLayout root holding a background image and
 * two text views. Unlike the prompt and upgrade bindings, no field aliases the root; only getRoot
 * exposes it. inflate builds the tree detached, attaches it when asked and passes the root to
 * bind. bind needs all three children present and otherwise throws, naming the first missing one.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class VsLayoutWalletCardEntranceActivatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCardEntranceBg;

  @NonNull
  public final AppCompatTextView tvCardEntranceLabel;

  @NonNull
  public final AppCompatTextView tvCardEntranceNum;

  private VsLayoutWalletCardEntranceActivatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCardEntranceBg, @NonNull AppCompatTextView tvCardEntranceLabel,
      @NonNull AppCompatTextView tvCardEntranceNum) {
    this.rootView = rootView;
    this.ivCardEntranceBg = ivCardEntranceBg;
    this.tvCardEntranceLabel = tvCardEntranceLabel;
    this.tvCardEntranceNum = tvCardEntranceNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsLayoutWalletCardEntranceActivatedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation applies no parent layout params and nothing is attached; the
    // caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsLayoutWalletCardEntranceActivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching is a separate addView step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vs_layout_wallet_card_entrance_activated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsLayoutWalletCardEntranceActivatedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that finds nothing stores its ID and leaves the block, so the check order
    // ivCardEntranceBg, tvCardEntranceLabel, tvCardEntranceNum decides which missing view is
    // named.
    missingId: {
    
      AppCompatImageView ivCardEntranceBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivCardEntranceBg);
      if (ivCardEntranceBg == null) {
        id = R.id.ivCardEntranceBg;
        break missingId;
      }
      AppCompatTextView tvCardEntranceLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvCardEntranceLabel);
      if (tvCardEntranceLabel == null) {
        id = R.id.tvCardEntranceLabel;
        break missingId;
      }
      // findChildViewById searches only below rootView, so a view with this ID on the root itself
      // would not be found here.
      AppCompatTextView tvCardEntranceNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvCardEntranceNum);
      if (tvCardEntranceNum == null) {
        id = R.id.tvCardEntranceNum;
        break missingId;
      }
      // The root is cast only once all three children are found, so a root of the wrong type fails
      // with ClassCastException, not the missing-view message.
      return new VsLayoutWalletCardEntranceActivatedBinding((ConstraintLayout) rootView, ivCardEntranceBg, tvCardEntranceLabel, tvCardEntranceNum);
    }
    // Converts the stored ID to its resource name so the exception names the view rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
