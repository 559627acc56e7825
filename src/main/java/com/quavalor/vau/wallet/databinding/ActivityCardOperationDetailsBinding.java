/*
 * Holds typed references to the views of the card operation details layout, so callers need no
 * lookups of their own. Either inflate overload builds the view tree and hands its root to bind.
 * bind finds fourteen children by id in a fixed order and passes them, with the root, to the
 * private constructor. The root must be a ConstraintLayout and every child must be present, or
 * bind throws before any binding exists. All fields are final and point into the same tree that
 * getRoot returns.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCardOperationDetailsBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; it is private and reached only through getRoot, so the whole
   * tree is handed to a window or parent through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind requires this container, but this class only stores it and sets nothing on it.
   */
  @NonNull
  public final ConstraintLayout clCardDescContainer;

  @NonNull
  public final HeaderBar mHeaderBar;

  /**
   * Each label view below is paired with a matching Value view; bind fetches the label before its
   * value, so a missing label is reported ahead of its value.
   */
  @NonNull
  public final TextView tvCardEnding;

  @NonNull
  public final TextView tvCardEndingValue;

  @NonNull
  public final TextView tvCardNote;

  @NonNull
  public final TextView tvCardNoteValue;

  @NonNull
  public final TextView tvCardTime;

  @NonNull
  public final TextView tvCardTimeValue;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvCardTypeValue;

  @NonNull
  public final TextView tvOperationType;

  @NonNull
  public final TextView tvOperationTypeValue;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusValue;

  /**
   * Private so that instances come only from bind, which has already confirmed that each child was
   * found; the constructor itself checks nothing.
   */
  private ActivityCardOperationDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCardDescContainer, @NonNull HeaderBar mHeaderBar,
      @NonNull TextView tvCardEnding, @NonNull TextView tvCardEndingValue,
      @NonNull TextView tvCardNote, @NonNull TextView tvCardNoteValue,
      @NonNull TextView tvCardTime, @NonNull TextView tvCardTimeValue,
      @NonNull TextView tvCardType, @NonNull TextView tvCardTypeValue,
      @NonNull TextView tvOperationType, @NonNull TextView tvOperationTypeValue,
      @NonNull TextView tvStatus, @NonNull TextView tvStatusValue) {
    this.rootView = rootView;
    this.clCardDescContainer = clCardDescContainer;
    this.mHeaderBar = mHeaderBar;
    this.tvCardEnding = tvCardEnding;
    this.tvCardEndingValue = tvCardEndingValue;
    this.tvCardNote = tvCardNote;
    this.tvCardNoteValue = tvCardNoteValue;
    this.tvCardTime = tvCardTime;
    this.tvCardTimeValue = tvCardTimeValue;
    this.tvCardType = tvCardType;
    this.tvCardTypeValue = tvCardTypeValue;
    this.tvOperationType = tvOperationType;
    this.tvOperationTypeValue = tvOperationTypeValue;
    this.tvStatus = tvStatus;
    this.tvStatusValue = tvStatusValue;
  }

  /**
   * Returns the ConstraintLayout itself, narrowing the View type declared by ViewBinding, so
   * callers get the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes are not resolved against any
   * container; use the three-argument overload when a parent is known.
   */
  @NonNull
  public static ActivityCardOperationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added afterwards with addView when
   * attachToParent is true; parent must then be non-null because it is dereferenced. Passing a
   * parent with false still lets the inflater build layout params from it without attaching.
   */
  @NonNull
  public static ActivityCardOperationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_card_operation_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree shaped like this layout, for example one set as an activity's content;
   * it inflates nothing itself.
   */
  @NonNull
  public static ActivityCardOperationDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that failed;
      // if tvCardNote is absent, id holds R.id.tvCardNote and the views already found are
      // discarded.
      id = R.id.clCardDescContainer;
      ConstraintLayout clCardDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCardDescContainer == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.tvCardEnding;
      TextView tvCardEnding = ViewBindings.findChildViewById(rootView, id);
      if (tvCardEnding == null) {
        break missingId;
      }

      id = R.id.tvCardEndingValue;
      TextView tvCardEndingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardEndingValue == null) {
        break missingId;
      }

      id = R.id.tvCardNote;
      TextView tvCardNote = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNote == null) {
        break missingId;
      }

      id = R.id.tvCardNoteValue;
      TextView tvCardNoteValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNoteValue == null) {
        break missingId;
      }

      id = R.id.tvCardTime;
      TextView tvCardTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTime == null) {
        break missingId;
      }

      id = R.id.tvCardTimeValue;
      TextView tvCardTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTimeValue == null) {
        break missingId;
      }

      id = R.id.tvCardType;
      TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tvCardTypeValue;
      TextView tvCardTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTypeValue == null) {
        break missingId;
      }

      id = R.id.tvOperationType;
      TextView tvOperationType = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationType == null) {
        break missingId;
      }

      id = R.id.tvOperationTypeValue;
      TextView tvOperationTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationTypeValue == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusValue;
      TextView tvStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusValue == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a root of any other type fails here with
      // ClassCastException even though every child was found.
      return new ActivityCardOperationDetailsBinding((ConstraintLayout) rootView,
          clCardDescContainer, mHeaderBar, tvCardEnding, tvCardEndingValue, tvCardNote,
          tvCardNoteValue, tvCardTime, tvCardTimeValue, tvCardType, tvCardTypeValue,
          tvOperationType, tvOperationTypeValue, tvStatus, tvStatusValue);
    }
    // Reached only through a break, with id naming the first absent child; getResourceName turns
    // the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
