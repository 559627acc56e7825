/*
 * Wraps the view tree of the layout_card_main_rebates layout in an object whose final fields point
 * straight at ten of its child views. Callers get one either from an inflate overload, which
 * inflates the layout and then hands the new tree to bind, or by calling bind on a tree they
 * already hold. bind looks up every child once, and the fields never change after construction.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so that code working with any binding can reach the card's root through
 * getRoot.
 */
public final class LayoutCardMainRebatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuTitle auTitleRebates;

  @NonNull
  public final Barrier barrierBottomOfRebates;

  @NonNull
  public final Space spaceBottomRebates;

  @NonNull
  public final Space spaceBottomTitle;

  @NonNull
  public final TextView tvArrivingSoon;

  @NonNull
  public final TextView tvArrivingSoonLabel;

  @NonNull
  public final TextView tvTotalEarned;

  @NonNull
  public final TextView tvTotalEarnedLabel;

  @NonNull
  public final View viewBgOfArrivingSoon;

  @NonNull
  public final View viewBgOfTotalEarned;

  /**
   * Private, so bind is the only way to build an instance, and bind calls this only after every
   * child lookup has returned a non-null view.
   */
  private LayoutCardMainRebatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuTitle auTitleRebates, @NonNull Barrier barrierBottomOfRebates,
      @NonNull Space spaceBottomRebates, @NonNull Space spaceBottomTitle,
      @NonNull TextView tvArrivingSoon, @NonNull TextView tvArrivingSoonLabel,
      @NonNull TextView tvTotalEarned, @NonNull TextView tvTotalEarnedLabel,
      @NonNull View viewBgOfArrivingSoon, @NonNull View viewBgOfTotalEarned) {
    this.rootView = rootView;
    this.auTitleRebates = auTitleRebates;
    this.barrierBottomOfRebates = barrierBottomOfRebates;
    this.spaceBottomRebates = spaceBottomRebates;
    this.spaceBottomTitle = spaceBottomTitle;
    this.tvArrivingSoon = tvArrivingSoon;
    this.tvArrivingSoonLabel = tvArrivingSoonLabel;
    this.tvTotalEarned = tvTotalEarned;
    this.tvTotalEarnedLabel = tvTotalEarnedLabel;
    this.viewBgOfArrivingSoon = viewBgOfArrivingSoon;
    this.viewBgOfTotalEarned = viewBgOfTotalEarned;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardMainRebatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardMainRebatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, even when the caller asks to attach. The parent still
    // supplies layout params, and the returned view stays the layout's own root rather than the
    // parent. Adding it by hand below keeps that root as the view that gets bound.
    View root = inflater.inflate(R.layout.layout_card_main_rebates, parent, false);
    // Precondition: attachToParent set to true needs a non-null parent, or addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardMainRebatesBinding bind(@NonNull View rootView) {
    // Keeps the id currently being looked up, so that after a break out of the labelled block it
    // still names the view that was not found.
    int id;
    // Any lookup that returns null breaks out of this block. The constructor call at its end runs
    // only when all ten lookups succeed.
    missingId: {
      id = R.id.auTitleRebates;
      // findChildViewById searches the views beneath rootView, not rootView itself. The cast
      // throws ClassCastException if a view with this id exists but is not an AuTitle.
      AuTitle auTitleRebates = (AuTitle) ViewBindings.findChildViewById(rootView, id);
      if (auTitleRebates == null) {
        break missingId;
      }

      id = R.id.barrierBottomOfRebates;
      Barrier barrierBottomOfRebates = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierBottomOfRebates == null) {
        break missingId;
      }

      id = R.id.spaceBottomRebates;
      Space spaceBottomRebates = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceBottomRebates == null) {
        break missingId;
      }

      id = R.id.spaceBottomTitle;
      Space spaceBottomTitle = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceBottomTitle == null) {
        break missingId;
      }

      id = R.id.tvArrivingSoon;
      TextView tvArrivingSoon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvArrivingSoon == null) {
        break missingId;
      }

      id = R.id.tvArrivingSoonLabel;
      TextView tvArrivingSoonLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvArrivingSoonLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalEarned;
      TextView tvTotalEarned = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEarned == null) {
        break missingId;
      }

      id = R.id.tvTotalEarnedLabel;
      TextView tvTotalEarnedLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEarnedLabel == null) {
        break missingId;
      }

      id = R.id.viewBgOfArrivingSoon;
      View viewBgOfArrivingSoon = ViewBindings.findChildViewById(rootView, id);
      if (viewBgOfArrivingSoon == null) {
        break missingId;
      }

      id = R.id.viewBgOfTotalEarned;
      View viewBgOfTotalEarned = ViewBindings.findChildViewById(rootView, id);
      if (viewBgOfTotalEarned == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException, even when every child was found.
      return new LayoutCardMainRebatesBinding((ConstraintLayout) rootView, auTitleRebates,
          barrierBottomOfRebates, spaceBottomRebates, spaceBottomTitle, tvArrivingSoon,
          tvArrivingSoonLabel, tvTotalEarned, tvTotalEarnedLabel, viewBgOfArrivingSoon,
          viewBgOfTotalEarned);
    }
    // Reached only through a break. Example: if tvTotalEarned is absent, the six lookups before it
    // succeed and id is left at R.id.tvTotalEarned. getResourceName then turns that id into its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
