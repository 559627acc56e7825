/*
 * Gives typed field access to the views of the fragment_auth_standard layout, so callers use
 * fields instead of looking views up by id. Either inflate overload inflates the layout and passes
 * its root to bind, or a caller can pass an already-inflated root to bind directly. bind looks up
 * twenty-two child ids in a fixed order and calls the private constructor only when every one is
 * found; otherwise it throws, naming the first absent id. Every field is final, so an instance
 * never changes after construction.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuBadge;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAuthPlusBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot; bind casts the view it is given to
   * ConstraintLayout, so a root of any other class fails with ClassCastException before an
   * instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of the views it
   * references in the layout XML, and that list is not visible in this class.
   */
  @NonNull
  public final Group groupBank;

  @NonNull
  public final TextView tvBankPer;

  @NonNull
  public final TextView tvBankRe1;

  @NonNull
  public final TextView tvBankRe2;

  @NonNull
  public final TextView tvBankRe3;

  @NonNull
  public final TextView tvBankTitle;

  @NonNull
  public final TextView tvBankTitlePer;

  @NonNull
  public final TextView tvBankTitleReq;

  /**
   * Declared as the AuBadge component, so the view under this id must be an AuBadge or subclass; a
   * view of another class fails in bind with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final AuBadge tvBankVerifiedStatus;

  /**
   * Must be an AppCompatTextView in the layout, a narrower type than the plain TextView fields
   * beside it.
   */
  @NonNull
  public final AppCompatTextView tvBankVerifyNow;

  @NonNull
  public final TextView tvLv3Re1;

  @NonNull
  public final TextView tvLv3Re2;

  @NonNull
  public final TextView tvLv3Title;

  @NonNull
  public final TextView tvLv3TitlePer;

  @NonNull
  public final TextView tvLv3TitleReq;

  @NonNull
  public final TextView tvLv3TitleWithdrawal;

  @NonNull
  public final AuBadge tvLv3VerifiedStatus;

  @NonNull
  public final AppCompatTextView tvLv3VerifyNow;

  /**
   * The four plain View fields accept a view of any class, so for these only the id has to be
   * present.
   */
  @NonNull
  public final View viewBottomBank;

  @NonNull
  public final View viewBottomLv3;

  @NonNull
  public final View viewLineBank;

  @NonNull
  public final View viewLineLv3;

  /**
   * Private so that bind is the only way to build an instance, and bind passes non-null views
   * only; the constructor just stores references and performs no lookups.
   */
  private FragmentAuthPlusBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupBank,
      @NonNull TextView tvBankPer, @NonNull TextView tvBankRe1, @NonNull TextView tvBankRe2,
      @NonNull TextView tvBankRe3, @NonNull TextView tvBankTitle, @NonNull TextView tvBankTitlePer,
      @NonNull TextView tvBankTitleReq, @NonNull AuBadge tvBankVerifiedStatus,
      @NonNull AppCompatTextView tvBankVerifyNow, @NonNull TextView tvLv3Re1,
      @NonNull TextView tvLv3Re2, @NonNull TextView tvLv3Title, @NonNull TextView tvLv3TitlePer,
      @NonNull TextView tvLv3TitleReq, @NonNull TextView tvLv3TitleWithdrawal,
      @NonNull AuBadge tvLv3VerifiedStatus, @NonNull AppCompatTextView tvLv3VerifyNow,
      @NonNull View viewBottomBank, @NonNull View viewBottomLv3, @NonNull View viewLineBank,
      @NonNull View viewLineLv3) {
    this.rootView = rootView;
    this.groupBank = groupBank;
    this.tvBankPer = tvBankPer;
    this.tvBankRe1 = tvBankRe1;
    this.tvBankRe2 = tvBankRe2;
    this.tvBankRe3 = tvBankRe3;
    this.tvBankTitle = tvBankTitle;
    this.tvBankTitlePer = tvBankTitlePer;
    this.tvBankTitleReq = tvBankTitleReq;
    this.tvBankVerifiedStatus = tvBankVerifiedStatus;
    this.tvBankVerifyNow = tvBankVerifyNow;
    this.tvLv3Re1 = tvLv3Re1;
    this.tvLv3Re2 = tvLv3Re2;
    this.tvLv3Title = tvLv3Title;
    this.tvLv3TitlePer = tvLv3TitlePer;
    this.tvLv3TitleReq = tvLv3TitleReq;
    this.tvLv3TitleWithdrawal = tvLv3TitleWithdrawal;
    this.tvLv3VerifiedStatus = tvLv3VerifiedStatus;
    this.tvLv3VerifyNow = tvLv3VerifyNow;
    this.viewBottomBank = viewBottomBank;
    this.viewBottomLv3 = viewBottomLv3;
    this.viewLineBank = viewLineBank;
    this.viewLineLv3 = viewLineLv3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same view that was given to bind, and the view to attach or return as the screen's
    // content.
    return rootView;
  }

  @NonNull
  public static FragmentAuthPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container until something
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout's own root and bind
    // can search under it; passing parent still lets the inflater build LayoutParams suited to
    // that parent.
    View root = inflater.inflate(R.layout.fragment_auth_plus, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout root, not the parent, goes to bind on both paths.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere; every id below must exist under rootView with a
   * compatible type, or the call throws and returns nothing.
   */
  @NonNull
  public static FragmentAuthPlusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step assigns id before its lookup, so after a break id holds exactly the id that
    // failed. For example, if tvBankRe2 is absent, the lookups for groupBank, tvBankPer and
    // tvBankRe1 succeed, the block is left, and the message names tvBankRe2. The order of these
    // steps only decides which id is reported when several are missing.
    missingId: {
      id = R.id.groupBank;
      Group groupBank = ViewBindings.findChildViewById(rootView, id);
      if (groupBank == null) {
        break missingId;
      }

      id = R.id.tvBankPer;
      TextView tvBankPer = ViewBindings.findChildViewById(rootView, id);
      if (tvBankPer == null) {
        break missingId;
      }

      id = R.id.tvBankRe1;
      TextView tvBankRe1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBankRe1 == null) {
        break missingId;
      }

      id = R.id.tvBankRe2;
      TextView tvBankRe2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBankRe2 == null) {
        break missingId;
      }

      id = R.id.tvBankRe3;
      TextView tvBankRe3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBankRe3 == null) {
        break missingId;
      }

      id = R.id.tvBankTitle;
      TextView tvBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBankTitle == null) {
        break missingId;
      }

      id = R.id.tvBankTitlePer;
      TextView tvBankTitlePer = ViewBindings.findChildViewById(rootView, id);
      if (tvBankTitlePer == null) {
        break missingId;
      }

      id = R.id.tvBankTitleReq;
      TextView tvBankTitleReq = ViewBindings.findChildViewById(rootView, id);
      if (tvBankTitleReq == null) {
        break missingId;
      }

      id = R.id.tvBankVerifiedStatus;
      AuBadge tvBankVerifiedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBankVerifiedStatus == null) {
        break missingId;
      }

      id = R.id.tvBankVerifyNow;
      AppCompatTextView tvBankVerifyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBankVerifyNow == null) {
        break missingId;
      }

      id = R.id.tvLv3Re1;
      TextView tvLv3Re1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLv3Re1 == null) {
        break missingId;
      }

      id = R.id.tvLv3Re2;
      TextView tvLv3Re2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLv3Re2 == null) {
        break missingId;
      }

      id = R.id.tvLv3Title;
      TextView tvLv3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvLv3Title == null) {
        break missingId;
      }

      id = R.id.tvLv3TitlePer;
      TextView tvLv3TitlePer = ViewBindings.findChildViewById(rootView, id);
      if (tvLv3TitlePer == null) {
        break missingId;
      }

      id = R.id.tvLv3TitleReq;
      TextView tvLv3TitleReq = ViewBindings.findChildViewById(rootView, id);
      if (tvLv3TitleReq == null) {
        break missingId;
      }

      id = R.id.tvLv3TitleWithdrawal;
      TextView tvLv3TitleWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (tvLv3TitleWithdrawal == null) {
        break missingId;
      }

      id = R.id.tvLv3VerifiedStatus;
      AuBadge tvLv3VerifiedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLv3VerifiedStatus == null) {
        break missingId;
      }

      id = R.id.tvLv3VerifyNow;
      AppCompatTextView tvLv3VerifyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvLv3VerifyNow == null) {
        break missingId;
      }

      id = R.id.viewBottomBank;
      View viewBottomBank = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBank == null) {
        break missingId;
      }

      id = R.id.viewBottomLv3;
      View viewBottomLv3 = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLv3 == null) {
        break missingId;
      }

      id = R.id.viewLineBank;
      View viewLineBank = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBank == null) {
        break missingId;
      }

      id = R.id.viewLineLv3;
      View viewLineLv3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLineLv3 == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups have returned non-null views.
      return new FragmentAuthPlusBinding((ConstraintLayout) rootView, groupBank, tvBankPer,
          tvBankRe1, tvBankRe2, tvBankRe3, tvBankTitle, tvBankTitlePer, tvBankTitleReq,
          tvBankVerifiedStatus, tvBankVerifyNow, tvLv3Re1, tvLv3Re2, tvLv3Title, tvLv3TitlePer,
          tvLv3TitleReq, tvLv3TitleWithdrawal, tvLv3VerifiedStatus, tvLv3VerifyNow, viewBottomBank,
          viewBottomLv3, viewLineBank, viewLineLv3);
    }
    // getResourceName turns the numeric id into its package:type/name form using rootView's
    // resources, so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a missing view always ends in this exception, with the
    // resolved name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
