/*
 * Binds the views of the activity_wallet_currency_detail layout to typed final fields, so callers
 * can reach them without looking up ids. Either inflate overload turns the layout resource into a
 * view tree and hands its root to bind. bind resolves forty-six child views by id in a fixed order
 * and passes them, with the root, to the private constructor. If any of those ids is absent, bind
 * throws a NullPointerException naming the first one, so every binding that exists holds a
 * non-null reference in every field. getRoot returns the root so a caller can install or attach
 * the whole tree.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.wallet.R;
import com.quavalor.vau.wallet.widget.RingProgressBar;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable holders: every field is final and set once, and the class adds no
 * behaviour beyond ViewBinding's getRoot.
 */
public final class ActivityWalletCurrencyDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast to ConstraintLayout in bind. It is kept private and exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and set only by the constructor. bind calls the constructor
   * only after each lookup returned non-null, so no field of a bound instance is null. Each
   * field's type must match the class of the view in the layout, because bind's assignments cast
   * to these types.
   */
  @NonNull
  public final Barrier barrierAssetDetail;

  @NonNull
  public final AuButton btnDeposit;

  @NonNull
  public final AuButton btnWithdraw;

  @NonNull
  public final ConstraintLayout clBottomBtn;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final ConstraintLayout clSingle;

  @NonNull
  public final Guideline glHorizontalCenter;

  /**
   * A ConstraintLayout Group: in that library, a visibility set on a Group is applied to each view
   * it references. Changing this one view therefore shows or hides several views together.
   */
  @NonNull
  public final Group groupEarn;

  @NonNull
  public final AppCompatImageView ivFlexibleSavingArrow;

  @NonNull
  public final LinearLayout llAvailable;

  @NonNull
  public final LinearLayout llTotalValueContainer;

  @NonNull
  public final LinearLayout llTotalYield;

  @NonNull
  public final Barrier mBarrier;

  @NonNull
  public final Barrier mBarrierBottomOfEarn;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final NestedScrollView nsvMainContent;

  @NonNull
  public final RingProgressBar progressEarn;

  @NonNull
  public final RingProgressBar progressFunding;

  @NonNull
  public final RingProgressBar progressSingleFunding;

  @NonNull
  public final AppCompatTextView tvAllocation;

  @NonNull
  public final AppCompatTextView tvAvailableConvertedUSD;

  @NonNull
  public final AppCompatTextView tvAvailableTitle;

  @NonNull
  public final AppCompatTextView tvAvailableValue;

  @NonNull
  public final AppCompatTextView tvConvertedUSD;

  @NonNull
  public final AppCompatTextView tvCurrency;

  @NonNull
  public final AppCompatTextView tvEarn;

  @NonNull
  public final AppCompatTextView tvEarnConvertedUSD;

  @NonNull
  public final AppCompatTextView tvEarnTitle;

  @NonNull
  public final AppCompatTextView tvEarnValue;

  @NonNull
  public final AppCompatTextView tvEstTitle;

  @NonNull
  public final AppCompatTextView tvFlexibleSaving;

  @NonNull
  public final AppCompatTextView tvFundingConvertedUSD;

  @NonNull
  public final AppCompatTextView tvFundingTitle;

  @NonNull
  public final AppCompatTextView tvFundingValue;

  @NonNull
  public final AppCompatTextView tvHistory;

  @NonNull
  public final AppCompatTextView tvSingleFundingConvertedUSD;

  @NonNull
  public final AppCompatTextView tvSingleFundingTitle;

  @NonNull
  public final AppCompatTextView tvSingleFundingValue;

  @NonNull
  public final AppCompatTextView tvTotalValue;

  @NonNull
  public final AppCompatTextView tvTotalYieldConvertedUSD;

  @NonNull
  public final AppCompatTextView tvTotalYieldTitle;

  @NonNull
  public final AppCompatTextView tvTotalYieldValue;

  @NonNull
  public final AppCompatTextView tvViewMore;

  @NonNull
  public final View viewEarn;

  /**
   * Private, so bind is the only way to obtain an instance. It receives the root and the children
   * in the same order as the field declarations and stores them without checks, relying on bind to
   * have already rejected any null lookup.
   */
  private ActivityWalletCurrencyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierAssetDetail, @NonNull AuButton btnDeposit,
      @NonNull AuButton btnWithdraw, @NonNull ConstraintLayout clBottomBtn,
      @NonNull ConstraintLayout clLeft, @NonNull ConstraintLayout clRight,
      @NonNull ConstraintLayout clSingle, @NonNull Guideline glHorizontalCenter,
      @NonNull Group groupEarn, @NonNull AppCompatImageView ivFlexibleSavingArrow,
      @NonNull LinearLayout llAvailable, @NonNull LinearLayout llTotalValueContainer,
      @NonNull LinearLayout llTotalYield, @NonNull Barrier mBarrier,
      @NonNull Barrier mBarrierBottomOfEarn, @NonNull HeaderBar mHeaderBar,
      @NonNull RecyclerView mRecyclerView, @NonNull NestedScrollView nsvMainContent,
      @NonNull RingProgressBar progressEarn, @NonNull RingProgressBar progressFunding,
      @NonNull RingProgressBar progressSingleFunding, @NonNull AppCompatTextView tvAllocation,
      @NonNull AppCompatTextView tvAvailableConvertedUSD,
      @NonNull AppCompatTextView tvAvailableTitle, @NonNull AppCompatTextView tvAvailableValue,
      @NonNull AppCompatTextView tvConvertedUSD, @NonNull AppCompatTextView tvCurrency,
      @NonNull AppCompatTextView tvEarn, @NonNull AppCompatTextView tvEarnConvertedUSD,
      @NonNull AppCompatTextView tvEarnTitle, @NonNull AppCompatTextView tvEarnValue,
      @NonNull AppCompatTextView tvEstTitle, @NonNull AppCompatTextView tvFlexibleSaving,
      @NonNull AppCompatTextView tvFundingConvertedUSD, @NonNull AppCompatTextView tvFundingTitle,
      @NonNull AppCompatTextView tvFundingValue, @NonNull AppCompatTextView tvHistory,
      @NonNull AppCompatTextView tvSingleFundingConvertedUSD,
      @NonNull AppCompatTextView tvSingleFundingTitle,
      @NonNull AppCompatTextView tvSingleFundingValue, @NonNull AppCompatTextView tvTotalValue,
      @NonNull AppCompatTextView tvTotalYieldConvertedUSD,
      @NonNull AppCompatTextView tvTotalYieldTitle, @NonNull AppCompatTextView tvTotalYieldValue,
      @NonNull AppCompatTextView tvViewMore, @NonNull View viewEarn) {
    this.rootView = rootView;
    this.barrierAssetDetail = barrierAssetDetail;
    this.btnDeposit = btnDeposit;
    this.btnWithdraw = btnWithdraw;
    this.clBottomBtn = clBottomBtn;
    this.clLeft = clLeft;
    this.clRight = clRight;
    this.clSingle = clSingle;
    this.glHorizontalCenter = glHorizontalCenter;
    this.groupEarn = groupEarn;
    this.ivFlexibleSavingArrow = ivFlexibleSavingArrow;
    this.llAvailable = llAvailable;
    this.llTotalValueContainer = llTotalValueContainer;
    this.llTotalYield = llTotalYield;
    this.mBarrier = mBarrier;
    this.mBarrierBottomOfEarn = mBarrierBottomOfEarn;
    this.mHeaderBar = mHeaderBar;
    this.mRecyclerView = mRecyclerView;
    this.nsvMainContent = nsvMainContent;
    this.progressEarn = progressEarn;
    this.progressFunding = progressFunding;
    this.progressSingleFunding = progressSingleFunding;
    this.tvAllocation = tvAllocation;
    this.tvAvailableConvertedUSD = tvAvailableConvertedUSD;
    this.tvAvailableTitle = tvAvailableTitle;
    this.tvAvailableValue = tvAvailableValue;
    this.tvConvertedUSD = tvConvertedUSD;
    this.tvCurrency = tvCurrency;
    this.tvEarn = tvEarn;
    this.tvEarnConvertedUSD = tvEarnConvertedUSD;
    this.tvEarnTitle = tvEarnTitle;
    this.tvEarnValue = tvEarnValue;
    this.tvEstTitle = tvEstTitle;
    this.tvFlexibleSaving = tvFlexibleSaving;
    this.tvFundingConvertedUSD = tvFundingConvertedUSD;
    this.tvFundingTitle = tvFundingTitle;
    this.tvFundingValue = tvFundingValue;
    this.tvHistory = tvHistory;
    this.tvSingleFundingConvertedUSD = tvSingleFundingConvertedUSD;
    this.tvSingleFundingTitle = tvSingleFundingTitle;
    this.tvSingleFundingValue = tvSingleFundingValue;
    this.tvTotalValue = tvTotalValue;
    this.tvTotalYieldConvertedUSD = tvTotalYieldConvertedUSD;
    this.tvTotalYieldTitle = tvTotalYieldTitle;
    this.tvTotalYieldValue = tvTotalYieldValue;
    this.tvViewMore = tvViewMore;
    this.viewEarn = viewEarn;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type. It returns the same root
   * instance on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container. The caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityWalletCurrencyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Here parent only supplies layout parameters during inflation, and the root is then optionally
   * added to it. When attachToParent is true, parent must be non-null, because addView is called
   * on it.
   */
  @NonNull
  public static ActivityWalletCurrencyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself. With true, LayoutInflater
    // would return parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_wallet_currency_detail, parent, false);
    if (attachToParent) {
      // Adding the view after inflation gives the same placement as attaching during inflation,
      // while root stays the layout's own top-level view for bind.
      parent.addView(root);
    }
    // bind runs after the attach step. If a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a ConstraintLayout containing every listed
   * id, not only on trees built by inflate. On success, each field refers to a view inside that
   * tree.
   */
  @NonNull
  public static ActivityWalletCurrencyDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The labelled block lets any failed lookup jump straight past the return to the error path
    // below. Control can leave the block normally only through a break, because a successful run
    // returns inside it.
    missingId: {
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      // The result is cast to the variable's type at assignment, so a view with this id but
      // another class raises ClassCastException rather than the missing-view error.
      id = R.id.barrierAssetDetail;
      Barrier barrierAssetDetail = ViewBindings.findChildViewById(rootView, id);
      if (barrierAssetDetail == null) {
        break missingId;
      }

      id = R.id.btnDeposit;
      AuButton btnDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.btnWithdraw;
      AuButton btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.clBottomBtn;
      ConstraintLayout clBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBtn == null) {
        break missingId;
      }

      id = R.id.clLeft;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.clRight;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.clSingle;
      ConstraintLayout clSingle = ViewBindings.findChildViewById(rootView, id);
      if (clSingle == null) {
        break missingId;
      }

      // Guidelines, Groups and Barriers are ConstraintLayout helper views. They need ids in the
      // layout and are resolved the same way, so removing one from the XML makes bind fail just as
      // removing a visible view would.
      id = R.id.glHorizontalCenter;
      Guideline glHorizontalCenter = ViewBindings.findChildViewById(rootView, id);
      if (glHorizontalCenter == null) {
        break missingId;
      }

      id = R.id.groupEarn;
      Group groupEarn = ViewBindings.findChildViewById(rootView, id);
      if (groupEarn == null) {
        break missingId;
      }

      id = R.id.ivFlexibleSavingArrow;
      AppCompatImageView ivFlexibleSavingArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFlexibleSavingArrow == null) {
        break missingId;
      }

      id = R.id.llAvailable;
      LinearLayout llAvailable = ViewBindings.findChildViewById(rootView, id);
      if (llAvailable == null) {
        break missingId;
      }

      id = R.id.llTotalValueContainer;
      LinearLayout llTotalValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTotalValueContainer == null) {
        break missingId;
      }

      id = R.id.llTotalYield;
      LinearLayout llTotalYield = ViewBindings.findChildViewById(rootView, id);
      if (llTotalYield == null) {
        break missingId;
      }

      id = R.id.mBarrier;
      Barrier mBarrier = ViewBindings.findChildViewById(rootView, id);
      if (mBarrier == null) {
        break missingId;
      }

      id = R.id.mBarrierBottomOfEarn;
      Barrier mBarrierBottomOfEarn = ViewBindings.findChildViewById(rootView, id);
      if (mBarrierBottomOfEarn == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.nsvMainContent;
      NestedScrollView nsvMainContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvMainContent == null) {
        break missingId;
      }

      // The two progress lookups that follow use the same ring type. All three must be present,
      // even if a screen state shows only some of them, because bind requires every id.
      id = R.id.progressEarn;
      RingProgressBar progressEarn = ViewBindings.findChildViewById(rootView, id);
      if (progressEarn == null) {
        break missingId;
      }

      id = R.id.progressFunding;
      RingProgressBar progressFunding = ViewBindings.findChildViewById(rootView, id);
      if (progressFunding == null) {
        break missingId;
      }

      id = R.id.progressSingleFunding;
      RingProgressBar progressSingleFunding = ViewBindings.findChildViewById(rootView, id);
      if (progressSingleFunding == null) {
        break missingId;
      }

      id = R.id.tvAllocation;
      AppCompatTextView tvAllocation = ViewBindings.findChildViewById(rootView, id);
      if (tvAllocation == null) {
        break missingId;
      }

      id = R.id.tvAvailableConvertedUSD;
      AppCompatTextView tvAvailableConvertedUSD = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableConvertedUSD == null) {
        break missingId;
      }

      id = R.id.tvAvailableTitle;
      AppCompatTextView tvAvailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableTitle == null) {
        break missingId;
      }

      id = R.id.tvAvailableValue;
      AppCompatTextView tvAvailableValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableValue == null) {
        break missingId;
      }

      id = R.id.tvConvertedUSD;
      AppCompatTextView tvConvertedUSD = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertedUSD == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      AppCompatTextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvEarn;
      AppCompatTextView tvEarn = ViewBindings.findChildViewById(rootView, id);
      if (tvEarn == null) {
        break missingId;
      }

      id = R.id.tvEarnConvertedUSD;
      AppCompatTextView tvEarnConvertedUSD = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnConvertedUSD == null) {
        break missingId;
      }

      id = R.id.tvEarnTitle;
      AppCompatTextView tvEarnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnTitle == null) {
        break missingId;
      }

      id = R.id.tvEarnValue;
      AppCompatTextView tvEarnValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnValue == null) {
        break missingId;
      }

      id = R.id.tvEstTitle;
      AppCompatTextView tvEstTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEstTitle == null) {
        break missingId;
      }

      id = R.id.tvFlexibleSaving;
      AppCompatTextView tvFlexibleSaving = ViewBindings.findChildViewById(rootView, id);
      if (tvFlexibleSaving == null) {
        break missingId;
      }

      id = R.id.tvFundingConvertedUSD;
      AppCompatTextView tvFundingConvertedUSD = ViewBindings.findChildViewById(rootView, id);
      if (tvFundingConvertedUSD == null) {
        break missingId;
      }

      id = R.id.tvFundingTitle;
      AppCompatTextView tvFundingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFundingTitle == null) {
        break missingId;
      }

      id = R.id.tvFundingValue;
      AppCompatTextView tvFundingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFundingValue == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      AppCompatTextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvSingleFundingConvertedUSD;
      AppCompatTextView tvSingleFundingConvertedUSD = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleFundingConvertedUSD == null) {
        break missingId;
      }

      id = R.id.tvSingleFundingTitle;
      AppCompatTextView tvSingleFundingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleFundingTitle == null) {
        break missingId;
      }

      id = R.id.tvSingleFundingValue;
      AppCompatTextView tvSingleFundingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleFundingValue == null) {
        break missingId;
      }

      id = R.id.tvTotalValue;
      AppCompatTextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      id = R.id.tvTotalYieldConvertedUSD;
      AppCompatTextView tvTotalYieldConvertedUSD = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalYieldConvertedUSD == null) {
        break missingId;
      }

      id = R.id.tvTotalYieldTitle;
      AppCompatTextView tvTotalYieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalYieldTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalYieldValue;
      AppCompatTextView tvTotalYieldValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalYieldValue == null) {
        break missingId;
      }

      // The checks run top to bottom and stop at the first null, and that order decides which id
      // is reported. For example, if tvAvailableTitle and tvViewMore were both absent, the error
      // would name tvAvailableTitle.
      id = R.id.tvViewMore;
      AppCompatTextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // viewEarn is typed as plain View, so a view of any class with this id satisfies the
      // assignment.
      id = R.id.viewEarn;
      View viewEarn = ViewBindings.findChildViewById(rootView, id);
      if (viewEarn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Otherwise it throws
      // ClassCastException, and only after all the children have been found.
      return new ActivityWalletCurrencyDetailBinding((ConstraintLayout) rootView,
          barrierAssetDetail, btnDeposit, btnWithdraw, clBottomBtn, clLeft, clRight, clSingle,
          glHorizontalCenter, groupEarn, ivFlexibleSavingArrow, llAvailable, llTotalValueContainer,
          llTotalYield, mBarrier, mBarrierBottomOfEarn, mHeaderBar, mRecyclerView, nsvMainContent,
          progressEarn, progressFunding, progressSingleFunding, tvAllocation, tvAvailableConvertedUSD,
          tvAvailableTitle, tvAvailableValue, tvConvertedUSD, tvCurrency, tvEarn, tvEarnConvertedUSD,
          tvEarnTitle, tvEarnValue, tvEstTitle, tvFlexibleSaving, tvFundingConvertedUSD,
          tvFundingTitle, tvFundingValue, tvHistory, tvSingleFundingConvertedUSD, tvSingleFundingTitle,
          tvSingleFundingValue, tvTotalValue, tvTotalYieldConvertedUSD, tvTotalYieldTitle,
          tvTotalYieldValue, tvViewMore, viewEarn);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    // getResourceName turns it into a full name of the form package:id/entry, ending in
    // id/btnDeposit when the deposit button is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers of bind and inflate get either a
    // complete binding or an exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
