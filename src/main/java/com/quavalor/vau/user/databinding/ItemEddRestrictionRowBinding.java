/*
 * Gives typed access to the six views of the item_edd_restriction_row layout, whose root is a
 * LinearLayout. Three of them are of the AuBadge, AuCountDown and AuDivider component types and
 * three are text views. The inflate overloads lead to bind, which resolves all six by ID in a
 * fixed order. It either returns a fully populated holder or throws for the first missing ID.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuCountDown;
import com.torrovo.ui.component.AuDivider;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEddRestrictionRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuBadge badgeRestrictionStatus;

  @NonNull
  public final AuCountDown countdownRestriction;

  @NonNull
  public final AuDivider dividerRestriction;

  @NonNull
  public final AppCompatTextView tvRestrictionDuration;

  @NonNull
  public final AppCompatTextView tvRestrictionInstruction;

  @NonNull
  public final AppCompatTextView tvRestrictionScene;

  private ItemEddRestrictionRowBinding(@NonNull LinearLayout rootView,
      @NonNull AuBadge badgeRestrictionStatus, @NonNull AuCountDown countdownRestriction,
      @NonNull AuDivider dividerRestriction,
      @NonNull AppCompatTextView tvRestrictionDuration,
      @NonNull AppCompatTextView tvRestrictionInstruction,
      @NonNull AppCompatTextView tvRestrictionScene) {
    this.rootView = rootView;
    this.badgeRestrictionStatus = badgeRestrictionStatus;
    this.countdownRestriction = countdownRestriction;
    this.dividerRestriction = dividerRestriction;
    this.tvRestrictionDuration = tvRestrictionDuration;
    this.tvRestrictionInstruction = tvRestrictionInstruction;
    this.tvRestrictionScene = tvRestrictionScene;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEddRestrictionRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no parent layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEddRestrictionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the row itself; parent has to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_edd_restriction_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEddRestrictionRowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    // Lookups run badge, countdown and divider, then the three text views; the first null leaves
    // the block with id set to that view's ID.
    missingId: {
      id = R.id.badgeRestrictionStatus;
      // findChildViewById is generic, so assigning its result to AuBadge inserts a cast. A view of
      // another class under this ID throws ClassCastException instead of taking the missing-view
      // path.
      AuBadge badgeRestrictionStatus = ViewBindings.findChildViewById(rootView, id);
      if (badgeRestrictionStatus == null) {
        break missingId;
      }

      id = R.id.countdownRestriction;
      AuCountDown countdownRestriction = ViewBindings.findChildViewById(rootView, id);
      if (countdownRestriction == null) {
        break missingId;
      }

      id = R.id.dividerRestriction;
      AuDivider dividerRestriction = ViewBindings.findChildViewById(rootView, id);
      if (dividerRestriction == null) {
        break missingId;
      }

      id = R.id.tvRestrictionDuration;
      AppCompatTextView tvRestrictionDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRestrictionDuration == null) {
        break missingId;
      }

      id = R.id.tvRestrictionInstruction;
      AppCompatTextView tvRestrictionInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvRestrictionInstruction == null) {
        break missingId;
      }

      id = R.id.tvRestrictionScene;
      AppCompatTextView tvRestrictionScene = ViewBindings.findChildViewById(rootView, id);
      if (tvRestrictionScene == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast needs a LinearLayout.
      return new ItemEddRestrictionRowBinding((LinearLayout) rootView, badgeRestrictionStatus,
          countdownRestriction, dividerRestriction, tvRestrictionDuration, tvRestrictionInstruction,
          tvRestrictionScene);
    }
    // For example, a layout without tvRestrictionScene passes the first five lookups, and this
    // line reports that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
