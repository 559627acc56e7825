/*
 * Binds the document-upload layout of an account-opening flow. It covers a header bar, an alert,
 * scrollable content with example, requirement and front/back sections, a RecyclerView, two upload
 * slots and a next button. inflate creates the layout and hands its root to bind, which looks up
 * sixteen IDs in field order and stops at the first one that is missing. The two slots are bound
 * with ItemAsicUploadSlotBinding, so they appear as nested bindings rather than plain views. Both
 * slots use that same binding type and differ only by the field that holds them.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuAlert;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOpenAccoAsicUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuAlert alertTip;

  /**
   * A ConstraintLayout Barrier is a helper view that positions itself from the views it references
   * and has no content of its own. It is still looked up and required like any other child.
   */
  @NonNull
  public final Barrier barrierUpload;

  @NonNull
  public final LinearLayout llExample;

  @NonNull
  public final LinearLayout llFrontBack;

  @NonNull
  public final LinearLayout llRequirementList;

  @NonNull
  public final HeaderBar mHeaderBar;

  /**
   * Scroll container for the content sections; bind only requires it to exist and does not set
   * scroll behaviour.
   */
  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding, not a View. Its root is the view found under R.id.slotBack, and its inner
   * views are reached through this object's fields.
   */
  @NonNull
  public final ItemAsicUploadSlotBinding slotBack;

  /**
   * Same binding type as slotBack but built from the view under R.id.slotFront, so the two never
   * share view instances.
   */
  @NonNull
  public final ItemAsicUploadSlotBinding slotFront;

  @NonNull
  public final AppCompatTextView tvExample;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final AppCompatTextView tvRequirements;

  @NonNull
  public final AppCompatTextView tvTopDesc;

  @NonNull
  public final AppCompatTextView tvTopTitle;

  @NonNull
  public final AppCompatTextView tvUploadLabel;

  /**
   * Takes the root plus sixteen children in field order. Adding or removing a view means changing
   * the fields, this signature and the constructor call at the end of bind together.
   */
  private ActivityOpenAccoAsicUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuAlert alertTip, @NonNull Barrier barrierUpload, @NonNull LinearLayout llExample,
      @NonNull LinearLayout llFrontBack, @NonNull LinearLayout llRequirementList,
      @NonNull HeaderBar mHeaderBar, @NonNull NestedScrollView nsvContent,
      @NonNull RecyclerView recyclerView, @NonNull ItemAsicUploadSlotBinding slotBack,
      @NonNull ItemAsicUploadSlotBinding slotFront, @NonNull AppCompatTextView tvExample,
      @NonNull AuButton tvNext, @NonNull AppCompatTextView tvRequirements,
      @NonNull AppCompatTextView tvTopDesc, @NonNull AppCompatTextView tvTopTitle,
      @NonNull AppCompatTextView tvUploadLabel) {
    this.rootView = rootView;
    this.alertTip = alertTip;
    this.barrierUpload = barrierUpload;
    this.llExample = llExample;
    this.llFrontBack = llFrontBack;
    this.llRequirementList = llRequirementList;
    this.mHeaderBar = mHeaderBar;
    this.nsvContent = nsvContent;
    this.recyclerView = recyclerView;
    this.slotBack = slotBack;
    this.slotFront = slotFront;
    this.tvExample = tvExample;
    this.tvNext = tvNext;
    this.tvRequirements = tvRequirements;
    this.tvTopDesc = tvTopDesc;
    this.tvTopTitle = tvTopTitle;
    this.tvUploadLabel = tvUploadLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenAccoAsicUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is created detached and with only the layout's own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenAccoAsicUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself. Attaching is done
    // by addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_open_acco_asic_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenAccoAsicUploadBinding bind(@NonNull View rootView) {
    // Returns once every view is found; otherwise reports the first missing ID.
    int id;
    // Lookups follow field order, and id is updated before each one. For example, if only
    // tvTopDesc and tvUploadLabel were absent, the break happens at tvTopDesc and the message
    // names that ID.
    missingId: {
      id = R.id.alertTip;
      AuAlert alertTip = (AuAlert) ViewBindings.findChildViewById(rootView, id);
      if (alertTip == null) {
        break missingId;
      }

      id = R.id.barrierUpload;
      Barrier barrierUpload = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierUpload == null) {
        break missingId;
      }

      id = R.id.llExample;
      LinearLayout llExample = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llExample == null) {
        break missingId;
      }

      id = R.id.llFrontBack;
      LinearLayout llFrontBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFrontBack == null) {
        break missingId;
      }

      id = R.id.llRequirementList;
      LinearLayout llRequirementList =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRequirementList == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.slotBack;
      // Fetched as a plain View because only its root is needed, to hand to the nested binding.
      View slotBack = ViewBindings.findChildViewById(rootView, id);
      if (slotBack == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates from this call. Only a missing slot
      // root reaches the throw below.
      ItemAsicUploadSlotBinding binding_slotBack = ItemAsicUploadSlotBinding.bind(slotBack);

      id = R.id.slotFront;
      View slotFront = ViewBindings.findChildViewById(rootView, id);
      if (slotFront == null) {
        break missingId;
      }
      // Same two-step lookup for the front slot. It runs after the back slot because lookups
      // follow field order.
      ItemAsicUploadSlotBinding binding_slotFront = ItemAsicUploadSlotBinding.bind(slotFront);

      id = R.id.tvExample;
      AppCompatTextView tvExample = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvRequirements;
      AppCompatTextView tvRequirements =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRequirements == null) {
        break missingId;
      }

      id = R.id.tvTopDesc;
      AppCompatTextView tvTopDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopDesc == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      AppCompatTextView tvTopTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tvUploadLabel;
      AppCompatTextView tvUploadLabel =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUploadLabel == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several parameters share the
      // AppCompatTextView, LinearLayout or ItemAsicUploadSlotBinding type, so swapping two of them
      // would still compile and silently bind the wrong views.
      return new ActivityOpenAccoAsicUploadBinding((ConstraintLayout) rootView, alertTip,
          barrierUpload, llExample, llFrontBack, llRequirementList, mHeaderBar, nsvContent,
          recyclerView, binding_slotBack, binding_slotFront, tvExample, tvNext, tvRequirements,
          tvTopDesc, tvTopTitle, tvUploadLabel);
    }
    // Reached only after a break. getResourceName turns the numeric ID left in id into its
    // resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
        .getResourceName(id)));
  }
}
