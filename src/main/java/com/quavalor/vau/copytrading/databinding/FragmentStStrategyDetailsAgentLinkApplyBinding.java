/*
 * Binds the strategy details apply form: a NestedScrollView root containing a multi-line message
 * input and three AuSelect pickers (account, percentage, scope), each with an AuLabel title. It
 * also holds text views for a title, tips and the last message, a ConstraintLayout Group and an
 * AuButton. inflate builds the tree and hands it to bind. bind checks thirteen child ids in a
 * fixed order, stops at the first one not found and reports its resource name. The scroll view is
 * exposed twice, through getRoot() and through mNestedScrollView, and both refer to the same
 * object.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;
import com.torrovo.ui.component.AuLabel;
import com.torrovo.ui.component.AuMultiLineInput;
import com.torrovo.ui.component.AuSelect;

public final class FragmentStStrategyDetailsAgentLinkApplyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AuMultiLineInput etMessage;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one call shows
   * or hides them together.
   */
  @NonNull
  public final Group groupLastMessage;

  /**
   * Same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final AuSelect tvAccount;

  @NonNull
  public final AuLabel tvAccountTitle;

  @NonNull
  public final AuFontTextView tvDetailsTitle;

  @NonNull
  public final AuFontTextView tvLastMessage;

  @NonNull
  public final AuFontTextView tvLastMessageTitle;

  @NonNull
  public final AuSelect tvPercentage;

  @NonNull
  public final AuLabel tvPercentageTitle;

  @NonNull
  public final AuSelect tvScope;

  @NonNull
  public final AuLabel tvScopeTitle;

  @NonNull
  public final AuFontTextView tvTips;

  @NonNull
  public final AuButton tvUseItAgain;

  /**
   * Private; only bind calls it, after every lookup has succeeded, so no field is ever null.
   */
  private FragmentStStrategyDetailsAgentLinkApplyBinding(@NonNull NestedScrollView rootView,
      @NonNull AuMultiLineInput etMessage, @NonNull Group groupLastMessage,
      @NonNull NestedScrollView mNestedScrollView, @NonNull AuSelect tvAccount,
      @NonNull AuLabel tvAccountTitle, @NonNull AuFontTextView tvDetailsTitle,
      @NonNull AuFontTextView tvLastMessage, @NonNull AuFontTextView tvLastMessageTitle,
      @NonNull AuSelect tvPercentage, @NonNull AuLabel tvPercentageTitle, @NonNull AuSelect tvScope,
      @NonNull AuLabel tvScopeTitle, @NonNull AuFontTextView tvTips, @NonNull AuButton tvUseItAgain) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.groupLastMessage = groupLastMessage;
    this.mNestedScrollView = mNestedScrollView;
    this.tvAccount = tvAccount;
    this.tvAccountTitle = tvAccountTitle;
    this.tvDetailsTitle = tvDetailsTitle;
    this.tvLastMessage = tvLastMessage;
    this.tvLastMessageTitle = tvLastMessageTitle;
    this.tvPercentage = tvPercentage;
    this.tvPercentageTitle = tvPercentageTitle;
    this.tvScope = tvScope;
    this.tvScopeTitle = tvScopeTitle;
    this.tvTips = tvTips;
    this.tvUseItAgain = tvUseItAgain;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStStrategyDetailsAgentLinkApplyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStStrategyDetailsAgentLinkApplyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching through addView keeps the returned
    // view the layout root, which the cast in bind requires.
    View root = inflater.inflate(R.layout.fragment_st_strategy_details_agent_link_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStStrategyDetailsAgentLinkApplyBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break carries the first absent id out of the
    // block, and views after it are not searched.
    missingId: {
      id = R.id.etMessage;
      AuMultiLineInput etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.groupLastMessage;
      Group groupLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (groupLastMessage == null) {
        break missingId;
      }

      // No lookup here, because ViewBindings.findChildViewById searches only inside the root's
      // children and cannot match the root itself. A root of another type fails at this cast with
      // ClassCastException, ahead of any missing-view error from the lookups below.
      NestedScrollView mNestedScrollView = (NestedScrollView) rootView;

      id = R.id.tvAccount;
      AuSelect tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvAccountTitle;
      AuLabel tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tvDetailsTitle;
      AuFontTextView tvDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsTitle == null) {
        break missingId;
      }

      id = R.id.tvLastMessage;
      AuFontTextView tvLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMessage == null) {
        break missingId;
      }

      id = R.id.tvLastMessageTitle;
      AuFontTextView tvLastMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMessageTitle == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      AuSelect tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvPercentageTitle;
      AuLabel tvPercentageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentageTitle == null) {
        break missingId;
      }

      id = R.id.tvScope;
      AuSelect tvScope = ViewBindings.findChildViewById(rootView, id);
      if (tvScope == null) {
        break missingId;
      }

      id = R.id.tvScopeTitle;
      AuLabel tvScopeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScopeTitle == null) {
        break missingId;
      }

      id = R.id.tvTips;
      AuFontTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvUseItAgain;
      AuButton tvUseItAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvUseItAgain == null) {
        break missingId;
      }

      // The first argument and mNestedScrollView are the same NestedScrollView instance.
      return new FragmentStStrategyDetailsAgentLinkApplyBinding((NestedScrollView) rootView, etMessage,
          groupLastMessage, mNestedScrollView, tvAccount, tvAccountTitle, tvDetailsTitle,
          tvLastMessage, tvLastMessageTitle, tvPercentage, tvPercentageTitle, tvScope,
          tvScopeTitle, tvTips, tvUseItAgain);
    }
    // Reached only through a break; e.g. if tvScope is absent, id still holds R.id.tvScope and the
    // message ends with id/tvScope.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
