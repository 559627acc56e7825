/*
 * Gives typed access to the item_copy_discover_top_traders_child layout: an AuButton, an AuAvatar,
 * a LinearLayout and five text views under a ConstraintLayout root. Callers either inflate the
 * layout through one of two inflate overloads or pass an existing view straight to bind; both
 * paths end in bind. bind resolves the eight children by ID in declaration order and throws a
 * NullPointerException naming the first missing ID, so a returned binding has every field set.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuAvatar;
import com.torrovo.ui.component.AuButton;

import unnamed.ViewBindingLookup;
import unnamed.ViewBindingRoot;

public final class ItemCopyDiscoverTopTradersChildBinding implements ViewBindingRoot {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton buttonCopy;

  @NonNull
  public final AuAvatar ivAvatar;

  /**
   * Only the LinearLayout itself is bound. Any child views it holds are not reached by this class.
   */
  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRoi30;

  @NonNull
  public final AppCompatTextView tvRoi30Rate;

  @NonNull
  public final AppCompatTextView tvRoi7;

  @NonNull
  public final AppCompatTextView tvRoi7Title;

  private ItemCopyDiscoverTopTradersChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton buttonCopy, @NonNull AuAvatar ivAvatar, @NonNull LinearLayout llCategory,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvRoi30,
      @NonNull AppCompatTextView tvRoi30Rate, @NonNull AppCompatTextView tvRoi7,
      @NonNull AppCompatTextView tvRoi7Title) {
    this.rootView = rootView;
    this.buttonCopy = buttonCopy;
    this.ivAvatar = ivAvatar;
    this.llCategory = llCategory;
    this.tvName = tvName;
    this.tvRoi30 = tvRoi30;
    this.tvRoi30Rate = tvRoi30Rate;
    this.tvRoi7 = tvRoi7;
    this.tvRoi7Title = tvRoi7Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopyDiscoverTopTradersChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyDiscoverTopTradersChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. When it is true, the view is added to parent
    // by addView after inflation.
    View root = inflater.inflate(R.layout.item_copy_discover_top_traders_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyDiscoverTopTradersChildBinding bind(@NonNull View rootView) {
    // Declared outside the block so the code after it can still read the ID of the failed lookup.
    int id;
    // Checks stop at the first null, so later IDs are never looked up. For example, if tvRoi30 is
    // absent, the five lookups from buttonCopy through tvRoi30 run and the message names tvRoi30.
    missingId: {
      id = R.id.buttonCopy;
      AuButton buttonCopy = (AuButton) ViewBindingLookup.findChildViewById(rootView, id);
      if (buttonCopy == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AuAvatar ivAvatar = (AuAvatar) ViewBindingLookup.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llCategory;
      LinearLayout llCategory = (LinearLayout) ViewBindingLookup.findChildViewById(rootView, id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindingLookup.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRoi30;
      AppCompatTextView tvRoi30 = (AppCompatTextView) ViewBindingLookup.findChildViewById(rootView, id);
      if (tvRoi30 == null) {
        break missingId;
      }

      id = R.id.tvRoi30Rate;
      AppCompatTextView tvRoi30Rate = (AppCompatTextView) ViewBindingLookup.findChildViewById(rootView, id);
      if (tvRoi30Rate == null) {
        break missingId;
      }

      id = R.id.tvRoi7;
      AppCompatTextView tvRoi7 = (AppCompatTextView) ViewBindingLookup.findChildViewById(rootView, id);
      if (tvRoi7 == null) {
        break missingId;
      }

      id = R.id.tvRoi7Title;
      AppCompatTextView tvRoi7Title = (AppCompatTextView) ViewBindingLookup.findChildViewById(rootView, id);
      if (tvRoi7Title == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The root cast throws
      // ClassCastException unless the view is a ConstraintLayout.
      return new ItemCopyDiscoverTopTradersChildBinding((ConstraintLayout) rootView, buttonCopy,
          ivAvatar, llCategory, tvName, tvRoi30, tvRoi30Rate, tvRoi7, tvRoi7Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
