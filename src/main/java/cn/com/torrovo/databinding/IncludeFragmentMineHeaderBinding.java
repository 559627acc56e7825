/*
 * Holds typed references to the 39 views of the include_fragment_mine_header layout, whose root is
 * a ConstraintLayout. inflate builds the view tree from the layout resource and hands the new root
 * to bind; bind can also be called directly on a root inflated elsewhere, for example by an
 * include. bind resolves every id in a fixed order, stops at the first one it cannot find and
 * throws a NullPointerException naming it, and otherwise passes all views to the private
 * constructor. The fields are final and assigned once, so a binding keeps pointing at the same
 * views for its whole life. Adding a view therefore means adding a field, a constructor parameter,
 * its assignment and a lookup in bind.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.VerticalTextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class IncludeFragmentMineHeaderBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot; it is the same view passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These ImageFilterView fields, like the three ifv fields and pbOpenAccount below, require the
   * views with those ids in the layout to be ImageFilterView instances, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ImageFilterView cfvFunds;

  @NonNull
  public final ImageFilterView cfvTransfer;

  @NonNull
  public final ImageFilterView cfvWithdraw;

  /**
   * The only ShapeableImageView in the binding; its view in the layout must be of that type or a
   * subclass.
   */
  @NonNull
  public final ShapeableImageView civHeader;

  /**
   * Nine ConstraintLayout references counting headerContainer; each is a separate lookup below the
   * root, so each needs its own id in the layout.
   */
  @NonNull
  public final ConstraintLayout ctlAccountDemoHide;

  @NonNull
  public final ConstraintLayout ctlAccountInfoHeader;

  @NonNull
  public final ConstraintLayout ctlFunds;

  @NonNull
  public final ConstraintLayout ctlOpenAccountGuide;

  @NonNull
  public final ConstraintLayout ctlResetBalance;

  @NonNull
  public final ConstraintLayout ctlScrollTop;

  @NonNull
  public final ConstraintLayout ctlTransfer;

  @NonNull
  public final ConstraintLayout ctlWithdraw;

  /**
   * Guidelines are views too, so they are resolved by id like the others; a layout without them
   * makes bind throw even though they draw nothing.
   */
  @NonNull
  public final Guideline guidelineHideV33;

  @NonNull
  public final Guideline guidelineHideV66;

  @NonNull
  public final Guideline guidelineTV50;

  /**
   * Typed as ConstraintLayout like the root, but found by its own id, so it is a view below the
   * root rather than the root itself.
   */
  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ImageFilterView ifvAccountEnd;

  @NonNull
  public final ImageFilterView ifvFloatingPnL;

  @NonNull
  public final ImageFilterView ifvSwitchAccount;

  /**
   * Plain ImageViews; any ImageView subclass in the layout also satisfies the typed lookup.
   */
  @NonNull
  public final ImageView ivFaceBook;

  @NonNull
  public final ImageView ivFaceStatus;

  @NonNull
  public final ImageFilterView pbOpenAccount;

  /**
   * From here on the fields are TextViews, except tvOpenAccountTime, which needs the app's own
   * VerticalTextView type.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvFloatingPnL;

  @NonNull
  public final TextView tvFloatingPnLTitle;

  @NonNull
  public final TextView tvMarginLevel;

  @NonNull
  public final TextView tvMarginLevelTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvOpenAccountGuideContent;

  @NonNull
  public final TextView tvOpenAccountGuideTitle;

  @NonNull
  public final TextView tvOpenAccountNext;

  /**
   * Declared as VerticalTextView, so the view with this id must be that class or a subclass; a
   * plain TextView in the layout would make bind fail.
   */
  @NonNull
  public final VerticalTextView tvOpenAccountTime;

  @NonNull
  public final TextView tvOpenAccountTimeBg;

  @NonNull
  public final TextView tvResetBalance;

  /**
   * Private, so bind is the only way to build an instance; the argument order here must match the
   * call at the end of bind exactly, since many parameters share a type and a swap would still
   * compile.
   */
  private IncludeFragmentMineHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView cfvFunds, @NonNull ImageFilterView cfvTransfer,
      @NonNull ImageFilterView cfvWithdraw, @NonNull ShapeableImageView civHeader,
      @NonNull ConstraintLayout ctlAccountDemoHide, @NonNull ConstraintLayout ctlAccountInfoHeader,
      @NonNull ConstraintLayout ctlFunds, @NonNull ConstraintLayout ctlOpenAccountGuide,
      @NonNull ConstraintLayout ctlResetBalance, @NonNull ConstraintLayout ctlScrollTop,
      @NonNull ConstraintLayout ctlTransfer, @NonNull ConstraintLayout ctlWithdraw,
      @NonNull Guideline guidelineHideV33, @NonNull Guideline guidelineHideV66,
      @NonNull Guideline guidelineTV50, @NonNull ConstraintLayout headerContainer,
      @NonNull ImageFilterView ifvAccountEnd, @NonNull ImageFilterView ifvFloatingPnL,
      @NonNull ImageFilterView ifvSwitchAccount, @NonNull ImageView ivFaceBook,
      @NonNull ImageView ivFaceStatus, @NonNull ImageFilterView pbOpenAccount, @NonNull TextView tv1,
      @NonNull TextView tvAccount, @NonNull TextView tvAccountType, @NonNull TextView tvAmount,
      @NonNull TextView tvCurrency, @NonNull TextView tvFloatingPnL,
      @NonNull TextView tvFloatingPnLTitle, @NonNull TextView tvMarginLevel,
      @NonNull TextView tvMarginLevelTitle, @NonNull TextView tvName, @NonNull TextView tvNickName,
      @NonNull TextView tvOpenAccountGuideContent, @NonNull TextView tvOpenAccountGuideTitle,
      @NonNull TextView tvOpenAccountNext, @NonNull VerticalTextView tvOpenAccountTime,
      @NonNull TextView tvOpenAccountTimeBg, @NonNull TextView tvResetBalance) {
    // Each parameter is stored unchanged; no copying or checking happens here, because bind has
    // already rejected null lookups.
    this.rootView = rootView;
    this.cfvFunds = cfvFunds;
    this.cfvTransfer = cfvTransfer;
    this.cfvWithdraw = cfvWithdraw;
    this.civHeader = civHeader;
    this.ctlAccountDemoHide = ctlAccountDemoHide;
    this.ctlAccountInfoHeader = ctlAccountInfoHeader;
    this.ctlFunds = ctlFunds;
    this.ctlOpenAccountGuide = ctlOpenAccountGuide;
    this.ctlResetBalance = ctlResetBalance;
    this.ctlScrollTop = ctlScrollTop;
    this.ctlTransfer = ctlTransfer;
    this.ctlWithdraw = ctlWithdraw;
    this.guidelineHideV33 = guidelineHideV33;
    this.guidelineHideV66 = guidelineHideV66;
    this.guidelineTV50 = guidelineTV50;
    this.headerContainer = headerContainer;
    this.ifvAccountEnd = ifvAccountEnd;
    this.ifvFloatingPnL = ifvFloatingPnL;
    this.ifvSwitchAccount = ifvSwitchAccount;
    this.ivFaceBook = ivFaceBook;
    this.ivFaceStatus = ivFaceStatus;
    this.pbOpenAccount = pbOpenAccount;
    this.tv1 = tv1;
    this.tvAccount = tvAccount;
    this.tvAccountType = tvAccountType;
    this.tvAmount = tvAmount;
    this.tvCurrency = tvCurrency;
    this.tvFloatingPnL = tvFloatingPnL;
    this.tvFloatingPnLTitle = tvFloatingPnLTitle;
    this.tvMarginLevel = tvMarginLevel;
    this.tvMarginLevelTitle = tvMarginLevelTitle;
    this.tvName = tvName;
    this.tvNickName = tvNickName;
    this.tvOpenAccountGuideContent = tvOpenAccountGuideContent;
    this.tvOpenAccountGuideTitle = tvOpenAccountGuideTitle;
    this.tvOpenAccountNext = tvOpenAccountNext;
    this.tvOpenAccountTime = tvOpenAccountTime;
    this.tvOpenAccountTimeBg = tvOpenAccountTimeBg;
    this.tvResetBalance = tvResetBalance;
  }

  /**
   * Returns the root given to bind, narrowed to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static IncludeFragmentMineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentMineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; with true the inflater would return
    // parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.include_fragment_mine_header, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup below assigns id before searching, so when a search returns null the break leaves
   * id set to the missing view's resource id.
   */
  @NonNull
  public static IncludeFragmentMineHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if cfvFunds and cfvTransfer are found but cfvWithdraw is not, the block is left
      // with id equal to R.id.cfvWithdraw, and no later id is looked up.
      id = R.id.cfvFunds;
      ImageFilterView cfvFunds = ViewBindings.findChildViewById(rootView, id);
      if (cfvFunds == null) {
        break missingId;
      }

      id = R.id.cfvTransfer;
      ImageFilterView cfvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (cfvTransfer == null) {
        break missingId;
      }

      id = R.id.cfvWithdraw;
      ImageFilterView cfvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (cfvWithdraw == null) {
        break missingId;
      }

      // The generic lookup result is cast to the declared type on assignment, so a view of another
      // type under this id throws ClassCastException here instead of reaching the null check.
      id = R.id.civHeader;
      ShapeableImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.ctlAccountDemoHide;
      ConstraintLayout ctlAccountDemoHide = ViewBindings.findChildViewById(rootView, id);
      if (ctlAccountDemoHide == null) {
        break missingId;
      }

      id = R.id.ctlAccountInfoHeader;
      ConstraintLayout ctlAccountInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctlAccountInfoHeader == null) {
        break missingId;
      }

      id = R.id.ctlFunds;
      ConstraintLayout ctlFunds = ViewBindings.findChildViewById(rootView, id);
      if (ctlFunds == null) {
        break missingId;
      }

      id = R.id.ctlOpenAccountGuide;
      ConstraintLayout ctlOpenAccountGuide = ViewBindings.findChildViewById(rootView, id);
      if (ctlOpenAccountGuide == null) {
        break missingId;
      }

      id = R.id.ctlResetBalance;
      ConstraintLayout ctlResetBalance = ViewBindings.findChildViewById(rootView, id);
      if (ctlResetBalance == null) {
        break missingId;
      }

      id = R.id.ctlScrollTop;
      ConstraintLayout ctlScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (ctlScrollTop == null) {
        break missingId;
      }

      id = R.id.ctlTransfer;
      ConstraintLayout ctlTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ctlTransfer == null) {
        break missingId;
      }

      id = R.id.ctlWithdraw;
      ConstraintLayout ctlWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (ctlWithdraw == null) {
        break missingId;
      }

      // The resource ids use underscores, such as guideline_hide_v33, while the fields use camel
      // case; both names must change together if the layout id is renamed.
      id = R.id.guideline_hide_v33;
      Guideline guidelineHideV33 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHideV33 == null) {
        break missingId;
      }

      id = R.id.guideline_hide_v66;
      Guideline guidelineHideV66 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHideV66 == null) {
        break missingId;
      }

      // guideline_t_v50 maps to the field guidelineTV50; the field name comes from the id, so
      // renaming one without the other breaks the lookup.
      id = R.id.guideline_t_v50;
      Guideline guidelineTV50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTV50 == null) {
        break missingId;
      }

      // headerContainer is searched for below the root like every other view; the root's own id is
      // never looked up.
      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.ifvAccountEnd;
      ImageFilterView ifvAccountEnd = ViewBindings.findChildViewById(rootView, id);
      if (ifvAccountEnd == null) {
        break missingId;
      }

      id = R.id.ifvFloatingPnL;
      ImageFilterView ifvFloatingPnL = ViewBindings.findChildViewById(rootView, id);
      if (ifvFloatingPnL == null) {
        break missingId;
      }

      id = R.id.ifvSwitchAccount;
      ImageFilterView ifvSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (ifvSwitchAccount == null) {
        break missingId;
      }

      id = R.id.ivFaceBook;
      ImageView ivFaceBook = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceBook == null) {
        break missingId;
      }

      id = R.id.ivFaceStatus;
      ImageView ivFaceStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceStatus == null) {
        break missingId;
      }

      id = R.id.pbOpenAccount;
      ImageFilterView pbOpenAccount = ViewBindings.findChildViewById(rootView, id);
      if (pbOpenAccount == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvAccountType;
      TextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvFloatingPnL;
      TextView tvFloatingPnL = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatingPnL == null) {
        break missingId;
      }

      id = R.id.tvFloatingPnLTitle;
      TextView tvFloatingPnLTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatingPnLTitle == null) {
        break missingId;
      }

      id = R.id.tvMarginLevel;
      TextView tvMarginLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLevel == null) {
        break missingId;
      }

      id = R.id.tvMarginLevelTitle;
      TextView tvMarginLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLevelTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvOpenAccountGuideContent;
      TextView tvOpenAccountGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAccountGuideContent == null) {
        break missingId;
      }

      id = R.id.tvOpenAccountGuideTitle;
      TextView tvOpenAccountGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAccountGuideTitle == null) {
        break missingId;
      }

      id = R.id.tvOpenAccountNext;
      TextView tvOpenAccountNext = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAccountNext == null) {
        break missingId;
      }

      // The lookup returns whatever view carries this id; the VerticalTextView type is enforced
      // only by the cast on assignment.
      id = R.id.tvOpenAccountTime;
      VerticalTextView tvOpenAccountTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAccountTime == null) {
        break missingId;
      }

      id = R.id.tvOpenAccountTimeBg;
      TextView tvOpenAccountTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAccountTimeBg == null) {
        break missingId;
      }

      // The last lookup; if it succeeds, every one of the 39 references is non-null and the object
      // can be built.
      id = R.id.tvResetBalance;
      TextView tvResetBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvResetBalance == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the view
      // given to bind is not a ConstraintLayout.
      return new IncludeFragmentMineHeaderBinding((ConstraintLayout) rootView, cfvFunds, cfvTransfer,
          cfvWithdraw, civHeader, ctlAccountDemoHide, ctlAccountInfoHeader, ctlFunds,
          ctlOpenAccountGuide, ctlResetBalance, ctlScrollTop, ctlTransfer, ctlWithdraw,
          guidelineHideV33, guidelineHideV66, guidelineTV50, headerContainer, ifvAccountEnd,
          ifvFloatingPnL, ifvSwitchAccount, ivFaceBook, ivFaceStatus, pbOpenAccount, tv1, tvAccount,
          tvAccountType, tvAmount, tvCurrency, tvFloatingPnL, tvFloatingPnLTitle, tvMarginLevel,
          tvMarginLevelTitle, tvName, tvNickName, tvOpenAccountGuideContent,
          tvOpenAccountGuideTitle, tvOpenAccountNext, tvOpenAccountTime, tvOpenAccountTimeBg,
          tvResetBalance);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds only the first missing id, so when several views are absent, each run
    // reports one, in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
