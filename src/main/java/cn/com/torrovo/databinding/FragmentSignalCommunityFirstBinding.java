/*
 * Binds the views of one community-signal layout to typed fields, so callers reach its 29 child
 * views without doing their own lookups; one of those children is held as a nested binding.
 * Callers start with either inflate overload, which builds the view tree and hands its root to
 * bind, or they call bind directly on a tree built elsewhere. bind looks up each required child by
 * id in a fixed order and wraps the header subtree in its own binding. Only when every lookup
 * succeeds does it call the private constructor. A missing child stops the process with a
 * NullPointerException naming the first absent id, so a returned instance always has every field
 * set.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.system.HorizonRecycleView;

/**
 * Holds no logic beyond the lookups. All fields are final, so a binding stays tied to the tree it
 * was built from and must be rebuilt with bind if that tree is replaced.
 */
public final class FragmentSignalCommunityFirstBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCheck;

  @NonNull
  public final ConstraintLayout clEnjoy;

  @NonNull
  public final ConstraintLayout clItemTitle;

  @NonNull
  public final ConstraintLayout clReturn;

  @NonNull
  public final ConstraintLayout clRiskBand;

  @NonNull
  public final ConstraintLayout clSecond;

  @NonNull
  public final ConstraintLayout clTimePeriod;

  @NonNull
  public final ConstraintLayout clWinning;

  /**
   * Not a plain view but a binding over the header's subtree, so the header's children are reached
   * through this object rather than by id lookups in this class.
   */
  @NonNull
  public final FragmentStSignalCommunityHeaderBinding headerView;

  @NonNull
  public final ImageView ivRiskBandBottomQuestion;

  @NonNull
  public final ImageView ivRiskBandQuestion;

  @NonNull
  public final CheckBox mCheckBox;

  @NonNull
  public final HorizonRecycleView rvTag;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvRegularContent;

  @NonNull
  public final TextView tvRegularTitle;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView tvRiskBand;

  @NonNull
  public final TextView tvRiskBandCount;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final TextView tvTimePeriod;

  @NonNull
  public final TextView tvTimePeriodCount;

  @NonNull
  public final TextView tvTopLearnMore;

  @NonNull
  public final TextView tvTopReturnCount;

  @NonNull
  public final TextView tvWinning;

  @NonNull
  public final TextView tvWinningCount;

  /**
   * Typed only as View, so a widget of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private, so instances come only from bind after every argument has been checked for null; the
   * constructor itself assigns without checking.
   */
  private FragmentSignalCommunityFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCheck, @NonNull ConstraintLayout clEnjoy,
      @NonNull ConstraintLayout clItemTitle, @NonNull ConstraintLayout clReturn,
      @NonNull ConstraintLayout clRiskBand, @NonNull ConstraintLayout clSecond,
      @NonNull ConstraintLayout clTimePeriod, @NonNull ConstraintLayout clWinning,
      @NonNull FragmentStSignalCommunityHeaderBinding headerView,
      @NonNull ImageView ivRiskBandBottomQuestion, @NonNull ImageView ivRiskBandQuestion,
      @NonNull CheckBox mCheckBox, @NonNull HorizonRecycleView rvTag, @NonNull TextView tvFirst,
      @NonNull TextView tvRegularContent, @NonNull TextView tvRegularTitle,
      @NonNull TextView tvReturn, @NonNull TextView tvRiskBand, @NonNull TextView tvRiskBandCount,
      @NonNull TextView tvSecond, @NonNull TextView tvThird, @NonNull TextView tvTimePeriod,
      @NonNull TextView tvTimePeriodCount, @NonNull TextView tvTopLearnMore,
      @NonNull TextView tvTopReturnCount, @NonNull TextView tvWinning,
      @NonNull TextView tvWinningCount, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.clCheck = clCheck;
    this.clEnjoy = clEnjoy;
    this.clItemTitle = clItemTitle;
    this.clReturn = clReturn;
    this.clRiskBand = clRiskBand;
    this.clSecond = clSecond;
    this.clTimePeriod = clTimePeriod;
    this.clWinning = clWinning;
    this.headerView = headerView;
    this.ivRiskBandBottomQuestion = ivRiskBandBottomQuestion;
    this.ivRiskBandQuestion = ivRiskBandQuestion;
    this.mCheckBox = mCheckBox;
    this.rvTag = rvTag;
    this.tvFirst = tvFirst;
    this.tvRegularContent = tvRegularContent;
    this.tvRegularTitle = tvRegularTitle;
    this.tvReturn = tvReturn;
    this.tvRiskBand = tvRiskBand;
    this.tvRiskBandCount = tvRiskBandCount;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvTimePeriod = tvTimePeriod;
    this.tvTimePeriodCount = tvTimePeriodCount;
    this.tvTopLearnMore = tvTopLearnMore;
    this.tvTopReturnCount = tvTopReturnCount;
    this.tvWinning = tvWinning;
    this.tvWinningCount = tvWinningCount;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Narrows the View return type of the interface to ConstraintLayout, so callers can use
   * layout-specific methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so the root gets no layout params from a container and
   * the caller must add it somewhere itself.
   */
  @NonNull
  public static FragmentSignalCommunityFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Core inflate path that the one-argument overload delegates to; bind runs on the new root
   * whether or not it was attached.
   */
  @NonNull
  public static FragmentSignalCommunityFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply the root's layout
    // params, while the decision to attach stays with the check below.
    View root = inflater.inflate(R.layout.fragment_signal_community_first, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. The view is added before bind runs, so it stays attached to parent
    // even if bind then throws for a missing id.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignalCommunityFirstBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so that when a break leaves the block it still holds the
    // id that failed. Java's definite-assignment rules accept this because every break comes after
    // an assignment.
    int id;
    // Labeled block used as a forward jump: any failed lookup breaks out to the error path below,
    // and the block never completes normally because it ends in a return.
    missingId: {
      id = R.id.clCheck;
      // findChildViewById returns null when no view with this id exists under rootView. The result
      // is cast to the declared type on assignment, so a view of a different class with the same
      // id throws ClassCastException instead of reaching the null check.
      ConstraintLayout clCheck = ViewBindings.findChildViewById(rootView, id);
      if (clCheck == null) {
        break missingId;
      }

      id = R.id.clEnjoy;
      ConstraintLayout clEnjoy = ViewBindings.findChildViewById(rootView, id);
      if (clEnjoy == null) {
        break missingId;
      }

      id = R.id.clItemTitle;
      ConstraintLayout clItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (clItemTitle == null) {
        break missingId;
      }

      id = R.id.clReturn;
      ConstraintLayout clReturn = ViewBindings.findChildViewById(rootView, id);
      if (clReturn == null) {
        break missingId;
      }

      id = R.id.clRiskBand;
      ConstraintLayout clRiskBand = ViewBindings.findChildViewById(rootView, id);
      if (clRiskBand == null) {
        break missingId;
      }

      id = R.id.clSecond;
      ConstraintLayout clSecond = ViewBindings.findChildViewById(rootView, id);
      if (clSecond == null) {
        break missingId;
      }

      id = R.id.clTimePeriod;
      ConstraintLayout clTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (clTimePeriod == null) {
        break missingId;
      }

      id = R.id.clWinning;
      ConstraintLayout clWinning = ViewBindings.findChildViewById(rootView, id);
      if (clWinning == null) {
        break missingId;
      }

      id = R.id.headerView;
      // Looked up as a plain View because the header is typed through its own binding rather than
      // as a widget class.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header binding's bind runs before the remaining lookups, so anything it raises
      // surfaces before the ids below are checked.
      FragmentStSignalCommunityHeaderBinding binding_headerView = FragmentStSignalCommunityHeaderBinding.bind(headerView);

      // The order of checks only decides which id gets reported: if both this view and tvFirst
      // were absent, the message would name this one because it is checked first.
      id = R.id.iv_risk_band_bottom_question;
      ImageView ivRiskBandBottomQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivRiskBandBottomQuestion == null) {
        break missingId;
      }

      id = R.id.iv_risk_band_question;
      ImageView ivRiskBandQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivRiskBandQuestion == null) {
        break missingId;
      }

      id = R.id.mCheckBox;
      CheckBox mCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (mCheckBox == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      HorizonRecycleView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tvFirst;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tvRegularContent;
      TextView tvRegularContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRegularContent == null) {
        break missingId;
      }

      id = R.id.tvRegularTitle;
      TextView tvRegularTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegularTitle == null) {
        break missingId;
      }

      id = R.id.tvReturn;
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.tvRiskBand;
      TextView tvRiskBand = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskBand == null) {
        break missingId;
      }

      id = R.id.tvRiskBandCount;
      TextView tvRiskBandCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskBandCount == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvThird;
      TextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      id = R.id.tvTimePeriod;
      TextView tvTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePeriod == null) {
        break missingId;
      }

      id = R.id.tvTimePeriodCount;
      TextView tvTimePeriodCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePeriodCount == null) {
        break missingId;
      }

      id = R.id.tvTopLearnMore;
      TextView tvTopLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLearnMore == null) {
        break missingId;
      }

      id = R.id.tvTopReturnCount;
      TextView tvTopReturnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTopReturnCount == null) {
        break missingId;
      }

      id = R.id.tvWinning;
      TextView tvWinning = ViewBindings.findChildViewById(rootView, id);
      if (tvWinning == null) {
        break missingId;
      }

      id = R.id.tvWinningCount;
      TextView tvWinningCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWinningCount == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded. The cast of rootView still throws
      // ClassCastException if bind was handed a root that is not a ConstraintLayout, even though
      // every child was found.
      return new FragmentSignalCommunityFirstBinding((ConstraintLayout) rootView, clCheck, clEnjoy,
          clItemTitle, clReturn, clRiskBand, clSecond, clTimePeriod, clWinning,
          binding_headerView, ivRiskBandBottomQuestion, ivRiskBandQuestion, mCheckBox, rvTag,
          tvFirst, tvRegularContent, tvRegularTitle, tvReturn, tvRiskBand, tvRiskBandCount,
          tvSecond, tvThird, tvTimePeriod, tvTimePeriodCount, tvTopLearnMore, tvTopReturnCount,
          tvWinning, tvWinningCount, view1, view2);
    }
    // getResourceName turns the failing id into its full package:type/entry name. It throws
    // Resources.NotFoundException if the id is not present in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so the failure propagates out of inflate or bind with the full name
    // of the first absent view in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
