/*
 * Binds the views of one finance earn item layout to typed fields, either by inflating the layout
 * or by attaching to a view tree that already exists. Both inflate overloads end in bind, which
 * looks up each required child by id in a fixed order and hands them all to the private
 * constructor. An instance therefore either holds all six child views or is never created. The
 * fields are final and set once, so a binding stays tied to the one view tree it was built from.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFinanceEarnItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineH60;

  @NonNull
  public final AppCompatImageView ivProductIcon;

  @NonNull
  public final AuBadge tvFlga1;

  @NonNull
  public final AuBadge tvFlga2;

  @NonNull
  public final AuFontTextView tvName;

  @NonNull
  public final AuFontTextView tvRose;

  /**
   * Private so that bind is the only way to build an instance, which keeps every field non-null.
   */
  private FragmentFinanceEarnItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineH60, @NonNull AppCompatImageView ivProductIcon,
      @NonNull AuBadge tvFlga1, @NonNull AuBadge tvFlga2, @NonNull AuFontTextView tvName,
      @NonNull AuFontTextView tvRose) {
    this.rootView = rootView;
    this.guidelineH60 = guidelineH60;
    this.ivProductIcon = ivProductIcon;
    this.tvFlga1 = tvFlga1;
    this.tvFlga2 = tvFlga2;
    this.tvName = tvName;
    this.tvRose = tvRose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinanceEarnItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinanceEarnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated against it. Attaching is
    // left to the check below, so with attachToParent true and a null parent, the addView call
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_finance_earn_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinanceEarnItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.guideline_h60;
      Guideline guidelineH60 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH60 == null) {
        break missingId;
      }

      id = R.id.ivProductIcon;
      AppCompatImageView ivProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProductIcon == null) {
        break missingId;
      }

      id = R.id.tvFlga1;
      AuBadge tvFlga1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFlga1 == null) {
        break missingId;
      }

      id = R.id.tvFlga2;
      AuBadge tvFlga2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFlga2 == null) {
        break missingId;
      }

      id = R.id.tvName;
      AuFontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRose;
      AuFontTextView tvRose = ViewBindings.findChildViewById(rootView, id);
      if (tvRose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // six children were found.
      return new FragmentFinanceEarnItemBinding((ConstraintLayout) rootView, guidelineH60,
          ivProductIcon, tvFlga1, tvFlga2, tvName, tvRose);
    }
    // Reached only through a break, so id holds the first id that was not found. For example, if
    // tvFlga2 is absent, id is R.id.tvFlga2 and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
