/*
 * Binds the item_account_rank layout, a CardView root with twenty-six required descendants: five
 * layout groups, a divider, five image views and fifteen text views. inflate creates the tree and
 * hands its root to bind. bind resolves every child in the order the fields are declared, then
 * either returns one binding holding them all or throws on the first id it cannot find. The fields
 * are public and final, so callers read them directly, and the binding holds no other state.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemAccountRankBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clMinTimeTitle;

  /**
   * Declared as a plain View, so any view class is accepted under the divider id, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAUMQuestion;

  @NonNull
  public final ImageView ivCopiesQuestion;

  @NonNull
  public final ImageView ivEquityQuestion;

  @NonNull
  public final ImageView ivMinTimeTitleQuestion;

  @NonNull
  public final ImageView ivRankMedal;

  /**
   * Filled from the id llBottom_info, whose underscore the field name drops, so a failed lookup
   * reports llBottom_info, not llBottomInfo.
   */
  @NonNull
  public final RelativeLayout llBottomInfo;

  /**
   * Typed as LinearLayoutCompat, so the layout must use that class or a subclass of it under this
   * id.
   */
  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final ConstraintLayout llTop;

  @NonNull
  public final RelativeLayout rlMinTime;

  @NonNull
  public final TextView tvAUM;

  @NonNull
  public final TextView tvAwardInfo;

  @NonNull
  public final TextView tvCopies;

  @NonNull
  public final TextView tvCurrentMinCopies;

  @NonNull
  public final TextView tvCurrentMinTime;

  @NonNull
  public final TextView tvCurrentMonthlyAum;

  @NonNull
  public final TextView tvCurrentMonthlyEquity;

  @NonNull
  public final TextView tvEquity;

  @NonNull
  public final TextView tvMinCopies;

  @NonNull
  public final TextView tvMinTime;

  @NonNull
  public final TextView tvMinTimeTitle;

  @NonNull
  public final TextView tvMonthlyAum;

  @NonNull
  public final TextView tvMonthlyEquity;

  @NonNull
  public final TextView tvRankBottom;

  @NonNull
  public final TextView tvScaleBottom;

  /**
   * Private, so instances come only from bind. The parameter order must match the argument list at
   * the end of bind, because many neighbouring parameters share a type and a swap would still
   * compile.
   */
  private ItemAccountRankBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clMinTimeTitle, @NonNull View divider,
      @NonNull ImageView ivAUMQuestion, @NonNull ImageView ivCopiesQuestion,
      @NonNull ImageView ivEquityQuestion, @NonNull ImageView ivMinTimeTitleQuestion,
      @NonNull ImageView ivRankMedal, @NonNull RelativeLayout llBottomInfo,
      @NonNull LinearLayoutCompat llContainer, @NonNull ConstraintLayout llTop,
      @NonNull RelativeLayout rlMinTime, @NonNull TextView tvAUM, @NonNull TextView tvAwardInfo,
      @NonNull TextView tvCopies, @NonNull TextView tvCurrentMinCopies,
      @NonNull TextView tvCurrentMinTime, @NonNull TextView tvCurrentMonthlyAum,
      @NonNull TextView tvCurrentMonthlyEquity, @NonNull TextView tvEquity,
      @NonNull TextView tvMinCopies, @NonNull TextView tvMinTime, @NonNull TextView tvMinTimeTitle,
      @NonNull TextView tvMonthlyAum, @NonNull TextView tvMonthlyEquity,
      @NonNull TextView tvRankBottom, @NonNull TextView tvScaleBottom) {
    this.rootView = rootView;
    this.clMinTimeTitle = clMinTimeTitle;
    this.divider = divider;
    this.ivAUMQuestion = ivAUMQuestion;
    this.ivCopiesQuestion = ivCopiesQuestion;
    this.ivEquityQuestion = ivEquityQuestion;
    this.ivMinTimeTitleQuestion = ivMinTimeTitleQuestion;
    this.ivRankMedal = ivRankMedal;
    this.llBottomInfo = llBottomInfo;
    this.llContainer = llContainer;
    this.llTop = llTop;
    this.rlMinTime = rlMinTime;
    this.tvAUM = tvAUM;
    this.tvAwardInfo = tvAwardInfo;
    this.tvCopies = tvCopies;
    this.tvCurrentMinCopies = tvCurrentMinCopies;
    this.tvCurrentMinTime = tvCurrentMinTime;
    this.tvCurrentMonthlyAum = tvCurrentMonthlyAum;
    this.tvCurrentMonthlyEquity = tvCurrentMonthlyEquity;
    this.tvEquity = tvEquity;
    this.tvMinCopies = tvMinCopies;
    this.tvMinTime = tvMinTime;
    this.tvMinTimeTitle = tvMinTimeTitle;
    this.tvMonthlyAum = tvMonthlyAum;
    this.tvMonthlyEquity = tvMonthlyEquity;
    this.tvRankBottom = tvRankBottom;
    this.tvScaleBottom = tvScaleBottom;
  }

  /**
   * Returns the root that bind cast, typed as CardView so callers need no cast of their own.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the CardView detached and without layout params built
    // for a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested. The parent is still passed so the
    // root's layout params match it, and the explicit addView below does the attaching. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_account_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountRankBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, its id is reported below.
    int id;
    // The labeled block sends every failed lookup to the same error path, with id still set to the
    // id of that lookup.
    missingId: {
      id = R.id.clMinTimeTitle;
      ConstraintLayout clMinTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (clMinTimeTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivAUMQuestion;
      // A view found under this id that is not an ImageView fails with ClassCastException on
      // assignment, because the lookup result is cast to the type of the local; the same holds for
      // each typed lookup below.
      ImageView ivAUMQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivAUMQuestion == null) {
        break missingId;
      }

      id = R.id.ivCopiesQuestion;
      ImageView ivCopiesQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivCopiesQuestion == null) {
        break missingId;
      }

      id = R.id.ivEquityQuestion;
      ImageView ivEquityQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivEquityQuestion == null) {
        break missingId;
      }

      id = R.id.ivMinTimeTitleQuestion;
      ImageView ivMinTimeTitleQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivMinTimeTitleQuestion == null) {
        break missingId;
      }

      id = R.id.ivRankMedal;
      ImageView ivRankMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivRankMedal == null) {
        break missingId;
      }

      // The layout id keeps its underscore while the local and the field are camel case, so
      // renaming the id in the layout must also be done on this line.
      id = R.id.llBottom_info;
      RelativeLayout llBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBottomInfo == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayoutCompat llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llTop;
      ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rlMinTime;
      RelativeLayout rlMinTime = ViewBindings.findChildViewById(rootView, id);
      if (rlMinTime == null) {
        break missingId;
      }

      id = R.id.tvAUM;
      // Checks run in this fixed order, so if tvAUM and tvScaleBottom are both absent, only tvAUM
      // is reported and the lookups after it never run.
      TextView tvAUM = ViewBindings.findChildViewById(rootView, id);
      if (tvAUM == null) {
        break missingId;
      }

      id = R.id.tvAwardInfo;
      TextView tvAwardInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardInfo == null) {
        break missingId;
      }

      id = R.id.tvCopies;
      TextView tvCopies = ViewBindings.findChildViewById(rootView, id);
      if (tvCopies == null) {
        break missingId;
      }

      // Current and non-current variants such as tvCurrentMinCopies and tvMinCopies are separate
      // ids, and each one is required on its own.
      id = R.id.tvCurrentMinCopies;
      TextView tvCurrentMinCopies = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMinCopies == null) {
        break missingId;
      }

      id = R.id.tvCurrentMinTime;
      TextView tvCurrentMinTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMinTime == null) {
        break missingId;
      }

      id = R.id.tvCurrentMonthlyAum;
      TextView tvCurrentMonthlyAum = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMonthlyAum == null) {
        break missingId;
      }

      id = R.id.tvCurrentMonthlyEquity;
      TextView tvCurrentMonthlyEquity = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMonthlyEquity == null) {
        break missingId;
      }

      id = R.id.tvEquity;
      TextView tvEquity = ViewBindings.findChildViewById(rootView, id);
      if (tvEquity == null) {
        break missingId;
      }

      id = R.id.tvMinCopies;
      TextView tvMinCopies = ViewBindings.findChildViewById(rootView, id);
      if (tvMinCopies == null) {
        break missingId;
      }

      id = R.id.tvMinTime;
      TextView tvMinTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTime == null) {
        break missingId;
      }

      id = R.id.tvMinTimeTitle;
      TextView tvMinTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvMonthlyAum;
      TextView tvMonthlyAum = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyAum == null) {
        break missingId;
      }

      id = R.id.tvMonthlyEquity;
      TextView tvMonthlyEquity = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyEquity == null) {
        break missingId;
      }

      id = R.id.tvRankBottom;
      TextView tvRankBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvRankBottom == null) {
        break missingId;
      }

      id = R.id.tvScaleBottom;
      TextView tvScaleBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleBottom == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeed; the CardView cast throws
      // ClassCastException for any other root type, even though every child was found.
      return new ItemAccountRankBinding((CardView) rootView, clMinTimeTitle, divider, ivAUMQuestion,
          ivCopiesQuestion, ivEquityQuestion, ivMinTimeTitleQuestion, ivRankMedal, llBottomInfo,
          llContainer, llTop, rlMinTime, tvAUM, tvAwardInfo, tvCopies, tvCurrentMinCopies,
          tvCurrentMinTime, tvCurrentMonthlyAum, tvCurrentMonthlyEquity, tvEquity, tvMinCopies,
          tvMinTime, tvMinTimeTitle, tvMonthlyAum, tvMonthlyEquity, tvRankBottom, tvScaleBottom);
    }
    // The resource name has the package:type/entry form, for example ending in id/llBottom_info
    // when that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding exists, so no partly filled instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
