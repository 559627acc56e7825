/*
 * Wraps the fragment_asic_step_fifth_poi layout, giving callers typed access to its list, its
 * scroll container, its text views, its next button, a certified-tip text view and a
 * ConstraintLayout Group. Both inflate overloads produce the tree and pass it to bind. bind looks
 * up all eight children in field order and constructs the instance only when every one is present.
 * A missing child stops bind at once with an exception that names it. Apart from the extra group
 * and tip view, the flow is the same as in the other bindings here.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.base.ui.widget.DashSpanTextView;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAsicStepFifthPoiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to all the views it
   * references, so hiding it here hides that set together.
   */
  @NonNull
  public final Group groupIdentity;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final NestedScrollView nsvContent;

  /**
   * Typed as the base module's DashSpanTextView, so its own methods are callable without a cast.
   */
  @NonNull
  public final DashSpanTextView tvCertifiedTip;

  /**
   * Bound only; this class sets no text on it or on the other text views.
   */
  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final AppCompatTextView tvTopDesc;

  @NonNull
  public final AppCompatTextView tvTopTitle;

  private FragmentAsicStepFifthPoiBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupIdentity, @NonNull RecyclerView mRecyclerView,
      @NonNull NestedScrollView nsvContent, @NonNull DashSpanTextView tvCertifiedTip,
      @NonNull AppCompatTextView tvDescription, @NonNull AuButton tvNext,
      @NonNull AppCompatTextView tvTopDesc, @NonNull AppCompatTextView tvTopTitle) {
    this.rootView = rootView;
    this.groupIdentity = groupIdentity;
    this.mRecyclerView = mRecyclerView;
    this.nsvContent = nsvContent;
    this.tvCertifiedTip = tvCertifiedTip;
    this.tvDescription = tvDescription;
    this.tvNext = tvNext;
    this.tvTopDesc = tvTopDesc;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAsicStepFifthPoiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller decides where the root goes and which layout
    // params it gets.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAsicStepFifthPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params; attaching is done separately below, and
    // attachToParent true needs a non-null parent to avoid a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_asic_step_fifth_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAsicStepFifthPoiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order, each after storing its id, so when two views are missing, the
    // earlier one is reported; if both groupIdentity and tvNext are absent, the error names
    // groupIdentity.
    missingId: {
      id = R.id.groupIdentity;
      // A Group is a child view of the ConstraintLayout with its own id, so it is found like any
      // other view.
      Group groupIdentity = ViewBindings.findChildViewById(rootView, id);
      if (groupIdentity == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.tvCertifiedTip;
      DashSpanTextView tvCertifiedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCertifiedTip == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTopDesc;
      AppCompatTextView tvTopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDesc == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      AppCompatTextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException for any other root
      // type, and passes the eight resolved views in field order.
      return new FragmentAsicStepFifthPoiBinding((ConstraintLayout) rootView, groupIdentity,
          mRecyclerView, nsvContent, tvCertifiedTip, tvDescription, tvNext, tvTopDesc, tvTopTitle);
    }
    // Converts the id left from the failed step into a resource name, so the message names the
    // view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
