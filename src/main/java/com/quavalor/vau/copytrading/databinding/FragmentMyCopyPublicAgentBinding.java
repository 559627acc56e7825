/*
 * Binds the views of the fragment_my_copy_public_agent layout, rooted at a ConstraintLayout, into
 * one object with a final public field per view. The inflate overloads inflate that layout and
 * pass the root to bind, and bind can also be called on a view inflated elsewhere. bind resolves
 * nine child ids in a fixed order and throws on the first one that is absent, so a returned
 * instance holds every view.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.copytrading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMyCopyPublicAgentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agentFeePaymentAccount;

  @NonNull
  public final LinearLayout agentFeePaymentAccountGroup;

  @NonNull
  public final AppCompatTextView agentFeePaymentAccountTitle;

  /**
   * Held as a plain View because bind does not cast it, so any view class with this id is
   * accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final FrameLayout mFrameLoading;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView publicAgentFee;

  @NonNull
  public final LinearLayout publicAgentFeeGroup;

  @NonNull
  public final TextView publicAgentFeeTitle;

  private FragmentMyCopyPublicAgentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agentFeePaymentAccount, @NonNull LinearLayout agentFeePaymentAccountGroup,
      @NonNull AppCompatTextView agentFeePaymentAccountTitle, @NonNull View line,
      @NonNull FrameLayout mFrameLoading, @NonNull RecyclerView mRecyclerView,
      @NonNull TextView publicAgentFee, @NonNull LinearLayout publicAgentFeeGroup,
      @NonNull TextView publicAgentFeeTitle) {
    this.rootView = rootView;
    this.agentFeePaymentAccount = agentFeePaymentAccount;
    this.agentFeePaymentAccountGroup = agentFeePaymentAccountGroup;
    this.agentFeePaymentAccountTitle = agentFeePaymentAccountTitle;
    this.line = line;
    this.mFrameLoading = mFrameLoading;
    this.mRecyclerView = mRecyclerView;
    this.publicAgentFee = publicAgentFee;
    this.publicAgentFeeGroup = publicAgentFeeGroup;
    this.publicAgentFeeTitle = publicAgentFeeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCopyPublicAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCopyPublicAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout parameters. Attaching happens
    // below when asked for, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_copy_public_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCopyPublicAgentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.agentFeePaymentAccount;
      TextView agentFeePaymentAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (agentFeePaymentAccount == null) {
        break missingId;
      }

      id = R.id.agentFeePaymentAccountGroup;
      LinearLayout agentFeePaymentAccountGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (agentFeePaymentAccountGroup == null) {
        break missingId;
      }

      id = R.id.agentFeePaymentAccountTitle;
      AppCompatTextView agentFeePaymentAccountTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (agentFeePaymentAccountTitle == null) {
        break missingId;
      }

      id = R.id.line;
      // Unlike the other lookups, this one has no cast, so it fails only when the view is missing,
      // never because of its class.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mFrameLoading;
      FrameLayout mFrameLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mFrameLoading == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.publicAgentFee;
      TextView publicAgentFee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (publicAgentFee == null) {
        break missingId;
      }

      id = R.id.publicAgentFeeGroup;
      LinearLayout publicAgentFeeGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (publicAgentFeeGroup == null) {
        break missingId;
      }

      id = R.id.publicAgentFeeTitle;
      TextView publicAgentFeeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (publicAgentFeeTitle == null) {
        break missingId;
      }

      // Needs rootView to be a ConstraintLayout; a different root class fails this cast after
      // every child has been found.
      return new FragmentMyCopyPublicAgentBinding((ConstraintLayout) rootView,
          agentFeePaymentAccount, agentFeePaymentAccountGroup, agentFeePaymentAccountTitle, line,
          mFrameLoading, mRecyclerView, publicAgentFee, publicAgentFeeGroup, publicAgentFeeTitle);
    }
    // id still holds the value set just before the failed lookup. For example, if mRecyclerView is
    // absent, the message names that id and the three later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
