/*
 * Binds the children of the activity_open_acco_same_name_account layout to typed fields, including
 * a checkbox and several numbered rows of text. Both inflate overloads inflate that layout and
 * pass the root to bind, and a caller may also call bind directly with a root it already has. bind
 * runs 27 lookups in a fixed order and binds the included account-selection view through its own
 * binding class. It builds the instance only if all 27 succeed. The first missing id aborts the
 * whole bind with a NullPointerException naming it, so no partly filled binding is ever returned.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.DashSpanTextView;
import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and assigned only in the private constructor, which bind alone calls after
 * every lookup has passed.
 */
public final class ActivityOpenAccoSameNameAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuCheckBox cbAgreement;

  @NonNull
  public final ConstraintLayout clNotes;

  /**
   * Refers to the same view as rootView; bind takes it from the root by a cast, not by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout clParent;

  /**
   * Holds the binding for the included section, created inside bind from the view found under
   * R.id.layoutSelectAccount.
   */
  @NonNull
  public final IncludeSelectOpenAccountLayoutBinding layoutSelectAccount;

  @NonNull
  public final ConstraintLayout llProtocol;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final AppCompatTextView tvAdditionalNotes;

  @NonNull
  public final AppCompatTextView tvAgreement1;

  /**
   * Declared as DashSpanTextView, unlike the neighbouring agreement fields, so the layout must use
   * that class under this id or bind fails with ClassCastException.
   */
  @NonNull
  public final DashSpanTextView tvAgreement2;

  @NonNull
  public final AppCompatTextView tvAgreement3;

  @NonNull
  public final AppCompatTextView tvAgreement4;

  @NonNull
  public final AppCompatTextView tvAgreement5;

  @NonNull
  public final AppCompatTextView tvAgreement6;

  @NonNull
  public final AppCompatTextView tvAgreement7;

  /**
   * Like tvAgreement2, typed as DashSpanTextView; the layout must declare this class for the id.
   */
  @NonNull
  public final DashSpanTextView tvAgreement8;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final AppCompatTextView tvNo1;

  @NonNull
  public final AppCompatTextView tvNo2;

  @NonNull
  public final AppCompatTextView tvNo3;

  @NonNull
  public final AppCompatTextView tvNo4;

  @NonNull
  public final AppCompatTextView tvNo5;

  @NonNull
  public final AppCompatTextView tvNo6;

  @NonNull
  public final AppCompatTextView tvNo7;

  @NonNull
  public final AppCompatTextView tvNo8;

  @NonNull
  public final AppCompatTextView tvNotes;

  @NonNull
  public final AppCompatTextView tvOr;

  @NonNull
  public final AppCompatTextView tvTopTitle;

  @NonNull
  public final View viewSplitOr;

  /**
   * Twenty-nine positional parameters, most of them AppCompatTextView. Swapping two of the same
   * type compiles without error, so the order here must match both the assignments below and the
   * call in bind.
   */
  private ActivityOpenAccoSameNameAccountBinding(@NonNull LinearLayout rootView,
      @NonNull AuCheckBox cbAgreement, @NonNull ConstraintLayout clNotes,
      @NonNull LinearLayout clParent, @NonNull IncludeSelectOpenAccountLayoutBinding layoutSelectAccount,
      @NonNull ConstraintLayout llProtocol, @NonNull HeaderBar mHeaderBar,
      @NonNull AppCompatTextView tvAdditionalNotes, @NonNull AppCompatTextView tvAgreement1,
      @NonNull DashSpanTextView tvAgreement2, @NonNull AppCompatTextView tvAgreement3,
      @NonNull AppCompatTextView tvAgreement4, @NonNull AppCompatTextView tvAgreement5,
      @NonNull AppCompatTextView tvAgreement6, @NonNull AppCompatTextView tvAgreement7,
      @NonNull DashSpanTextView tvAgreement8, @NonNull AuButton tvNext,
      @NonNull AppCompatTextView tvNo1, @NonNull AppCompatTextView tvNo2,
      @NonNull AppCompatTextView tvNo3, @NonNull AppCompatTextView tvNo4,
      @NonNull AppCompatTextView tvNo5, @NonNull AppCompatTextView tvNo6,
      @NonNull AppCompatTextView tvNo7, @NonNull AppCompatTextView tvNo8,
      @NonNull AppCompatTextView tvNotes, @NonNull AppCompatTextView tvOr,
      @NonNull AppCompatTextView tvTopTitle, @NonNull View viewSplitOr) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.clNotes = clNotes;
    this.clParent = clParent;
    this.layoutSelectAccount = layoutSelectAccount;
    this.llProtocol = llProtocol;
    this.mHeaderBar = mHeaderBar;
    this.tvAdditionalNotes = tvAdditionalNotes;
    this.tvAgreement1 = tvAgreement1;
    this.tvAgreement2 = tvAgreement2;
    this.tvAgreement3 = tvAgreement3;
    this.tvAgreement4 = tvAgreement4;
    this.tvAgreement5 = tvAgreement5;
    this.tvAgreement6 = tvAgreement6;
    this.tvAgreement7 = tvAgreement7;
    this.tvAgreement8 = tvAgreement8;
    this.tvNext = tvNext;
    this.tvNo1 = tvNo1;
    this.tvNo2 = tvNo2;
    this.tvNo3 = tvNo3;
    this.tvNo4 = tvNo4;
    this.tvNo5 = tvNo5;
    this.tvNo6 = tvNo6;
    this.tvNo7 = tvNo7;
    this.tvNo8 = tvNo8;
    this.tvNotes = tvNotes;
    this.tvOr = tvOr;
    this.tvTopTitle = tvTopTitle;
    this.viewSplitOr = viewSplitOr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind; clParent holds the same view.
    return rootView;
  }

  @NonNull
  public static ActivityOpenAccoSameNameAccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is inflated without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenAccoSameNameAccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater: parent only shapes the root's layout
    // params, and any attach is the explicit addView below. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_open_acco_same_name_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before binding, so a missing child throws only after the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOpenAccoSameNameAccountBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error below.
    int id;
    // Each lookup first stores its id, so after a break id names the first missing view. For
    // example, if tvNo1 to tvNo4 are found and tvNo5 is absent, id is R.id.tvNo5 and the lookups
    // from tvNo6 on are skipped.
    missingId: {
      id = R.id.cbAgreement;
      // The generic result is cast to AuCheckBox on assignment; a view of another class under this
      // id throws ClassCastException rather than reaching the missing-id path.
      AuCheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.clNotes;
      ConstraintLayout clNotes = ViewBindings.findChildViewById(rootView, id);
      if (clNotes == null) {
        break missingId;
      }

      // No id or null check for this entry: the root is cast directly, and a root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout clParent = (LinearLayout) rootView;

      id = R.id.layoutSelectAccount;
      View layoutSelectAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAccount == null) {
        break missingId;
      }
      // The included view is bound at once by its own class, before llProtocol and the later
      // lookups run.
      IncludeSelectOpenAccountLayoutBinding binding_layoutSelectAccount = IncludeSelectOpenAccountLayoutBinding.bind(layoutSelectAccount);

      id = R.id.llProtocol;
      ConstraintLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.tvAdditionalNotes;
      AppCompatTextView tvAdditionalNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalNotes == null) {
        break missingId;
      }

      id = R.id.tvAgreement1;
      AppCompatTextView tvAgreement1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement1 == null) {
        break missingId;
      }

      id = R.id.tvAgreement2;
      // The lookup's generic type follows the declared variable, here DashSpanTextView, which is
      // the cast that decides the field's class.
      DashSpanTextView tvAgreement2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement2 == null) {
        break missingId;
      }

      id = R.id.tvAgreement3;
      AppCompatTextView tvAgreement3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement3 == null) {
        break missingId;
      }

      id = R.id.tvAgreement4;
      AppCompatTextView tvAgreement4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement4 == null) {
        break missingId;
      }

      id = R.id.tvAgreement5;
      AppCompatTextView tvAgreement5 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement5 == null) {
        break missingId;
      }

      id = R.id.tvAgreement6;
      AppCompatTextView tvAgreement6 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement6 == null) {
        break missingId;
      }

      id = R.id.tvAgreement7;
      AppCompatTextView tvAgreement7 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement7 == null) {
        break missingId;
      }

      id = R.id.tvAgreement8;
      DashSpanTextView tvAgreement8 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement8 == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvNo1;
      AppCompatTextView tvNo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNo1 == null) {
        break missingId;
      }

      id = R.id.tvNo2;
      AppCompatTextView tvNo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNo2 == null) {
        break missingId;
      }

      id = R.id.tvNo3;
      AppCompatTextView tvNo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNo3 == null) {
        break missingId;
      }

      id = R.id.tvNo4;
      AppCompatTextView tvNo4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNo4 == null) {
        break missingId;
      }

      id = R.id.tvNo5;
      AppCompatTextView tvNo5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNo5 == null) {
        break missingId;
      }

      id = R.id.tvNo6;
      AppCompatTextView tvNo6 = ViewBindings.findChildViewById(rootView, id);
      if (tvNo6 == null) {
        break missingId;
      }

      id = R.id.tvNo7;
      AppCompatTextView tvNo7 = ViewBindings.findChildViewById(rootView, id);
      if (tvNo7 == null) {
        break missingId;
      }

      id = R.id.tvNo8;
      AppCompatTextView tvNo8 = ViewBindings.findChildViewById(rootView, id);
      if (tvNo8 == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      AppCompatTextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvOr;
      AppCompatTextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      AppCompatTextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.viewSplitOr;
      View viewSplitOr = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitOr == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded. The argument order mirrors the constructor's
      // parameter list, and the root is cast again for the rootView field.
      return new ActivityOpenAccoSameNameAccountBinding((LinearLayout) rootView, cbAgreement,
          clNotes, clParent, binding_layoutSelectAccount, llProtocol, mHeaderBar, tvAdditionalNotes,
          tvAgreement1, tvAgreement2, tvAgreement3, tvAgreement4, tvAgreement5, tvAgreement6,
          tvAgreement7, tvAgreement8, tvNext, tvNo1, tvNo2, tvNo3, tvNo4, tvNo5, tvNo6, tvNo7,
          tvNo8, tvNotes, tvOr, tvTopTitle, viewSplitOr);
    }
    // Reached only through a break; getResourceName turns id into its package:type/entry name,
    // which is joined to the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
