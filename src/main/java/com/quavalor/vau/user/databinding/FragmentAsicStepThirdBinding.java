/*
 * Binds the views of the fragment_asic_step_third layout to typed fields, so callers reach its
 * three RecyclerViews, five TextViews and two plain Views without repeated lookups. A caller
 * either inflates the layout through one of the inflate overloads, which always end in bind, or
 * hands an already inflated root to bind directly. bind looks up every required id, casts each
 * match to its declared type and builds the holder only when all ten are present. Otherwise it
 * throws, naming the first id it could not find. The fields are final, so a binding keeps pointing
 * at the views of one inflated tree.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAsicStepThirdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcyAccoCurrency;

  @NonNull
  public final RecyclerView rcyAccoPlat;

  @NonNull
  public final RecyclerView rcyAccoType;

  @NonNull
  public final TextView tvAccoConf;

  @NonNull
  public final TextView tvAccoCurrency;

  @NonNull
  public final TextView tvAccoPlatTip;

  @NonNull
  public final TextView tvAccoType;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final View viewSplitPlat;

  @NonNull
  public final View viewSplitType;

  /**
   * Private, so every instance comes from bind, where each argument has already been found under
   * the same root and cast to its type.
   */
  private FragmentAsicStepThirdBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcyAccoCurrency, @NonNull RecyclerView rcyAccoPlat,
      @NonNull RecyclerView rcyAccoType, @NonNull TextView tvAccoConf,
      @NonNull TextView tvAccoCurrency, @NonNull TextView tvAccoPlatTip,
      @NonNull TextView tvAccoType, @NonNull TextView tvNext, @NonNull View viewSplitPlat,
      @NonNull View viewSplitType) {
    this.rootView = rootView;
    this.rcyAccoCurrency = rcyAccoCurrency;
    this.rcyAccoPlat = rcyAccoPlat;
    this.rcyAccoType = rcyAccoType;
    this.tvAccoConf = tvAccoConf;
    this.tvAccoCurrency = tvAccoCurrency;
    this.tvAccoPlatTip = tvAccoPlatTip;
    this.tvAccoType = tvAccoType;
    this.tvNext = tvNext;
    this.viewSplitPlat = viewSplitPlat;
    this.viewSplitType = viewSplitType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAsicStepThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAsicStepThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. The explicit addView below then attaches it once, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_asic_step_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAsicStepThirdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are tried in the order written. For example, if only tvNext is missing, the first seven
    // lookups succeed, id holds R.id.tvNext at the break, and the code after the block reports
    // that id.
    missingId: {
      id = R.id.rcyAccoCurrency;
      // Each match is cast to its field's type, so a view with this id that is not a RecyclerView
      // fails here with a ClassCastException.
      RecyclerView rcyAccoCurrency = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcyAccoCurrency == null) {
        break missingId;
      }

      id = R.id.rcyAccoPlat;
      RecyclerView rcyAccoPlat = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcyAccoPlat == null) {
        break missingId;
      }

      id = R.id.rcyAccoType;
      RecyclerView rcyAccoType = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcyAccoType == null) {
        break missingId;
      }

      id = R.id.tvAccoConf;
      TextView tvAccoConf = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccoConf == null) {
        break missingId;
      }

      id = R.id.tvAccoCurrency;
      TextView tvAccoCurrency = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccoCurrency == null) {
        break missingId;
      }

      id = R.id.tvAccoPlatTip;
      TextView tvAccoPlatTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccoPlatTip == null) {
        break missingId;
      }

      id = R.id.tvAccoType;
      TextView tvAccoType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccoType == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.viewSplitPlat;
      // The divider lookups need no cast because their fields are declared as plain View.
      View viewSplitPlat = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitPlat == null) {
        break missingId;
      }

      id = R.id.viewSplitType;
      View viewSplitType = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitType == null) {
        break missingId;
      }

      // The root itself is cast, so binding a root that is not a ConstraintLayout throws
      // ClassCastException even when every child is found.
      return new FragmentAsicStepThirdBinding((ConstraintLayout) rootView, rcyAccoCurrency,
          rcyAccoPlat, rcyAccoType, tvAccoConf, tvAccoCurrency, tvAccoPlatTip, tvAccoType, tvNext,
          viewSplitPlat, viewSplitType);
    }
    // getResourceName turns the numeric id into its package:type/entry form, ending in id/tvNext
    // in the example above, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
