/*
 * Holds typed references to one inflated dialog_main_event_newcomer layout: its ConstraintLayout
 * root and twenty-six child views, so callers use fields instead of repeated id lookups. Both
 * inflate overloads end in bind. The short overload passes no parent. The long one inflates
 * against the given parent, adds the result to it only when asked, and then binds. bind looks up
 * every child id in a fixed order and calls the private constructor only when all of them are
 * found; otherwise it throws with the first id it could not find. Instances keep no other state,
 * and every field is final.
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

public final class DialogMainEventNewcomerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.close_event_view. The field name is camel case, so search the layout for
   * close_event_view when renaming either one.
   */
  @NonNull
  public final ImageFilterView closeEventView;

  /**
   * The four ConstraintLayout fields are containers nested inside the root, not the root itself.
   * bind looks each one up separately.
   */
  @NonNull
  public final ConstraintLayout ctlDeposit;

  @NonNull
  public final ConstraintLayout ctlOpenAccount;

  @NonNull
  public final ConstraintLayout ctlRefer;

  @NonNull
  public final ConstraintLayout ctlTrade;

  /**
   * A Guideline only positions other constraints and draws nothing, yet bind still requires it.
   * Removing guideline_v60 from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guidelineV60;

  @NonNull
  public final ImageView ivDepositNextSrc;

  /**
   * Found under R.id.iv_event, the snake-case id for this field.
   */
  @NonNull
  public final ImageFilterView ivEvent;

  @NonNull
  public final ImageView ivOpenAccountNextSrc;

  @NonNull
  public final ImageView ivTradeNextSrc;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvDepositNext;

  @NonNull
  public final TextView tvDepositNum;

  @NonNull
  public final TextView tvDepositTitle;

  @NonNull
  public final TextView tvOpenAccountContent;

  @NonNull
  public final TextView tvOpenAccountNext;

  @NonNull
  public final TextView tvOpenAccountNum;

  @NonNull
  public final TextView tvOpenAccountTitle;

  @NonNull
  public final TextView tvReferNext;

  @NonNull
  public final TextView tvReferNum;

  @NonNull
  public final TextView tvReferTitle;

  /**
   * Found under R.id.tv_tc, the snake-case id for this field.
   */
  @NonNull
  public final TextView tvTc;

  @NonNull
  public final TextView tvTradeNext;

  @NonNull
  public final TextView tvTradeNum;

  @NonNull
  public final TextView tvTradeTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The constructor stores the references with no further checks.
   */
  private DialogMainEventNewcomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView closeEventView, @NonNull ConstraintLayout ctlDeposit,
      @NonNull ConstraintLayout ctlOpenAccount, @NonNull ConstraintLayout ctlRefer,
      @NonNull ConstraintLayout ctlTrade, @NonNull Guideline guidelineV60,
      @NonNull ImageView ivDepositNextSrc, @NonNull ImageFilterView ivEvent,
      @NonNull ImageView ivOpenAccountNextSrc, @NonNull ImageView ivTradeNextSrc,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvDepositNext,
      @NonNull TextView tvDepositNum, @NonNull TextView tvDepositTitle,
      @NonNull TextView tvOpenAccountContent, @NonNull TextView tvOpenAccountNext,
      @NonNull TextView tvOpenAccountNum, @NonNull TextView tvOpenAccountTitle,
      @NonNull TextView tvReferNext, @NonNull TextView tvReferNum, @NonNull TextView tvReferTitle,
      @NonNull TextView tvTc, @NonNull TextView tvTradeNext, @NonNull TextView tvTradeNum,
      @NonNull TextView tvTradeTitle) {
    this.rootView = rootView;
    this.closeEventView = closeEventView;
    this.ctlDeposit = ctlDeposit;
    this.ctlOpenAccount = ctlOpenAccount;
    this.ctlRefer = ctlRefer;
    this.ctlTrade = ctlTrade;
    this.guidelineV60 = guidelineV60;
    this.ivDepositNextSrc = ivDepositNextSrc;
    this.ivEvent = ivEvent;
    this.ivOpenAccountNextSrc = ivOpenAccountNextSrc;
    this.ivTradeNextSrc = ivTradeNextSrc;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvDepositNext = tvDepositNext;
    this.tvDepositNum = tvDepositNum;
    this.tvDepositTitle = tvDepositTitle;
    this.tvOpenAccountContent = tvOpenAccountContent;
    this.tvOpenAccountNext = tvOpenAccountNext;
    this.tvOpenAccountNum = tvOpenAccountNum;
    this.tvOpenAccountTitle = tvOpenAccountTitle;
    this.tvReferNext = tvReferNext;
    this.tvReferNum = tvReferNum;
    this.tvReferTitle = tvReferTitle;
    this.tvTc = tvTc;
    this.tvTradeNext = tvTradeNext;
    this.tvTradeNum = tvTradeNum;
    this.tvTradeTitle = tvTradeTitle;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout. This holds because bind
   * cast the root to that type before constructing.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainEventNewcomerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params for the root, so
    // the root's layout_ attributes in the XML are not applied. Use the three-argument form when a
    // parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainEventNewcomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and the returned
    // view stays the inflated root rather than the parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_main_event_newcomer, parent, false);
    // Passing true with a null parent throws NullPointerException at addView, so callers must give
    // a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainEventNewcomerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so on break it names the view that was not found. The
    // lookups stop at the first null, so only the first absent id in this order is reported.
    missingId: {
      id = R.id.close_event_view;
      // findChildViewById searches the children of rootView, not rootView itself. It returns null
      // when no descendant has the id or rootView is not a ViewGroup. A view of another type under
      // this id fails the assignment with ClassCastException.
      ImageFilterView closeEventView = ViewBindings.findChildViewById(rootView, id);
      if (closeEventView == null) {
        break missingId;
      }

      id = R.id.ctlDeposit;
      ConstraintLayout ctlDeposit = ViewBindings.findChildViewById(rootView, id);
      if (ctlDeposit == null) {
        break missingId;
      }

      id = R.id.ctlOpenAccount;
      ConstraintLayout ctlOpenAccount = ViewBindings.findChildViewById(rootView, id);
      if (ctlOpenAccount == null) {
        break missingId;
      }

      id = R.id.ctlRefer;
      ConstraintLayout ctlRefer = ViewBindings.findChildViewById(rootView, id);
      if (ctlRefer == null) {
        break missingId;
      }

      id = R.id.ctlTrade;
      ConstraintLayout ctlTrade = ViewBindings.findChildViewById(rootView, id);
      if (ctlTrade == null) {
        break missingId;
      }

      id = R.id.guideline_v60;
      Guideline guidelineV60 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV60 == null) {
        break missingId;
      }

      id = R.id.ivDepositNextSrc;
      ImageView ivDepositNextSrc = ViewBindings.findChildViewById(rootView, id);
      if (ivDepositNextSrc == null) {
        break missingId;
      }

      id = R.id.iv_event;
      ImageFilterView ivEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent == null) {
        break missingId;
      }

      id = R.id.ivOpenAccountNextSrc;
      ImageView ivOpenAccountNextSrc = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenAccountNextSrc == null) {
        break missingId;
      }

      id = R.id.ivTradeNextSrc;
      ImageView ivTradeNextSrc = ViewBindings.findChildViewById(rootView, id);
      if (ivTradeNextSrc == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvDepositNext;
      TextView tvDepositNext = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositNext == null) {
        break missingId;
      }

      id = R.id.tvDepositNum;
      TextView tvDepositNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositNum == null) {
        break missingId;
      }

      id = R.id.tvDepositTitle;
      TextView tvDepositTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositTitle == null) {
        break missingId;
      }

      id = R.id.tvOpenAccountContent;
      TextView tvOpenAccountContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAccountContent == null) {
        break missingId;
      }

      id = R.id.tvOpenAccountNext;
      TextView tvOpenAccountNext = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAccountNext == null) {
        break missingId;
      }

      id = R.id.tvOpenAccountNum;
      TextView tvOpenAccountNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAccountNum == null) {
        break missingId;
      }

      id = R.id.tvOpenAccountTitle;
      TextView tvOpenAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAccountTitle == null) {
        break missingId;
      }

      id = R.id.tvReferNext;
      TextView tvReferNext = ViewBindings.findChildViewById(rootView, id);
      if (tvReferNext == null) {
        break missingId;
      }

      id = R.id.tvReferNum;
      TextView tvReferNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReferNum == null) {
        break missingId;
      }

      id = R.id.tvReferTitle;
      TextView tvReferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReferTitle == null) {
        break missingId;
      }

      id = R.id.tv_tc;
      TextView tvTc = ViewBindings.findChildViewById(rootView, id);
      if (tvTc == null) {
        break missingId;
      }

      id = R.id.tvTradeNext;
      TextView tvTradeNext = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeNext == null) {
        break missingId;
      }

      id = R.id.tvTradeNum;
      TextView tvTradeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeNum == null) {
        break missingId;
      }

      id = R.id.tvTradeTitle;
      TextView tvTradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeed. The cast throws ClassCastException if
      // the view passed to bind is not a ConstraintLayout.
      return new DialogMainEventNewcomerBinding((ConstraintLayout) rootView, closeEventView,
          ctlDeposit, ctlOpenAccount, ctlRefer, ctlTrade, guidelineV60, ivDepositNextSrc, ivEvent,
          ivOpenAccountNextSrc, ivTradeNextSrc, tv1, tv2, tvDepositNext, tvDepositNum, tvDepositTitle,
          tvOpenAccountContent, tvOpenAccountNext, tvOpenAccountNum, tvOpenAccountTitle,
          tvReferNext, tvReferNum, tvReferTitle, tvTc, tvTradeNext, tvTradeNum, tvTradeTitle);
    }
    // Example: if every view up to tvDepositNum is found but tvDepositTitle is absent, id still
    // holds R.id.tvDepositTitle. getResourceName then gives a name of the form
    // package:id/tvDepositTitle for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it. A layout lacking any of these
    // ids fails the first time it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
