/*
 * Gives typed access to a layout rooted at a NestedScrollView with ten required children: an
 * AuButton, an image view, three pairs of number and text views for steps one to three, and two
 * plain Views named viewStepLine12 and viewStepLine23. Both inflate overloads funnel into bind.
 * bind searches for the children in declaration order and throws a NullPointerException naming the
 * first one that is absent. As a result, every field of a returned binding is non-null.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentStrategyPublicAgentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AuButton btnGetPublicAgentLink;

  @NonNull
  public final AppCompatImageView ivPublicAgent;

  @NonNull
  public final TextView step1Num;

  @NonNull
  public final TextView step1Text;

  @NonNull
  public final TextView step2Num;

  @NonNull
  public final TextView step2Text;

  @NonNull
  public final TextView step3Num;

  @NonNull
  public final TextView step3Text;

  /**
   * Kept as a plain View with no cast in bind, so any widget carrying this id satisfies the
   * lookup.
   */
  @NonNull
  public final View viewStepLine12;

  @NonNull
  public final View viewStepLine23;

  /**
   * Six parameters share the TextView type, so swapping two of them in the call from bind would
   * still compile but bind the wrong views; the argument order there must match this list.
   */
  private FragmentStrategyPublicAgentBinding(@NonNull NestedScrollView rootView,
      @NonNull AuButton btnGetPublicAgentLink, @NonNull AppCompatImageView ivPublicAgent,
      @NonNull TextView step1Num, @NonNull TextView step1Text, @NonNull TextView step2Num,
      @NonNull TextView step2Text, @NonNull TextView step3Num, @NonNull TextView step3Text,
      @NonNull View viewStepLine12, @NonNull View viewStepLine23) {
    this.rootView = rootView;
    this.btnGetPublicAgentLink = btnGetPublicAgentLink;
    this.ivPublicAgent = ivPublicAgent;
    this.step1Num = step1Num;
    this.step1Text = step1Text;
    this.step2Num = step2Num;
    this.step2Text = step2Text;
    this.step3Num = step3Num;
    this.step3Text = step3Text;
    this.viewStepLine12 = viewStepLine12;
    this.viewStepLine23 = viewStepLine23;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStrategyPublicAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStrategyPublicAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately after inflation, so a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_strategy_public_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStrategyPublicAgentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups proceed from the button through the step views to the two line views. The first null
    // leaves the block with id naming that view; for example, a layout missing step2Text and
    // viewStepLine23 reports only step2Text.
    missingId: {
      id = R.id.btnGetPublicAgentLink;
      AuButton btnGetPublicAgentLink = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGetPublicAgentLink == null) {
        break missingId;
      }

      id = R.id.ivPublicAgent;
      AppCompatImageView ivPublicAgent = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPublicAgent == null) {
        break missingId;
      }

      id = R.id.step1Num;
      TextView step1Num = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (step1Num == null) {
        break missingId;
      }

      id = R.id.step1Text;
      TextView step1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (step1Text == null) {
        break missingId;
      }

      id = R.id.step2Num;
      TextView step2Num = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (step2Num == null) {
        break missingId;
      }

      id = R.id.step2Text;
      TextView step2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (step2Text == null) {
        break missingId;
      }

      id = R.id.step3Num;
      TextView step3Num = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (step3Num == null) {
        break missingId;
      }

      id = R.id.step3Text;
      TextView step3Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (step3Text == null) {
        break missingId;
      }

      id = R.id.viewStepLine12;
      // No cast is applied, so a missing view is the only way this lookup can fail.
      View viewStepLine12 = ViewBindings.findChildViewById(rootView, id);
      if (viewStepLine12 == null) {
        break missingId;
      }

      id = R.id.viewStepLine23;
      View viewStepLine23 = ViewBindings.findChildViewById(rootView, id);
      if (viewStepLine23 == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, otherwise ClassCastException is thrown here instead
      // of the missing-view error.
      return new FragmentStrategyPublicAgentBinding((NestedScrollView) rootView,
          btnGetPublicAgentLink, ivPublicAgent, step1Num, step1Text, step2Num, step2Text, step3Num,
          step3Text, viewStepLine12, viewStepLine23);
    }
    // Resolves the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
