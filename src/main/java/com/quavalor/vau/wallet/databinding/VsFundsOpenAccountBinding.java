/*
 * Binds the open-account layout, a ConstraintLayout that holds an AuButton, a status LinearLayout
 * with title and content texts, a SmartRefreshLayout, hint and title texts, a Space and a
 * FundsVideoView. inflate builds the view tree detached from any parent, adds it to the parent
 * only when asked, then hands the tree's root to bind. bind resolves all ten child views by ID in
 * field order. It returns a binding only when every one of them is found; otherwise it throws,
 * naming the first missing ID.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.funds.widget.FundsVideoView;
import com.quavalor.vau.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class VsFundsOpenAccountBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which is typed as ConstraintLayout so callers get
   * the concrete layout without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton btnOpenAccount;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final Space space1;

  @NonNull
  public final AppCompatTextView tvHint1;

  @NonNull
  public final AppCompatTextView tvHint2;

  @NonNull
  public final AppCompatTextView tvStatusContent;

  @NonNull
  public final AppCompatTextView tvStatusTitle;

  @NonNull
  public final AppCompatTextView tvTopTitle;

  @NonNull
  public final FundsVideoView videoView;

  private VsFundsOpenAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton btnOpenAccount, @NonNull LinearLayout llStatus,
      @NonNull SmartRefreshLayout mSmartRefreshLayout, @NonNull Space space1,
      @NonNull AppCompatTextView tvHint1, @NonNull AppCompatTextView tvHint2,
      @NonNull AppCompatTextView tvStatusContent, @NonNull AppCompatTextView tvStatusTitle,
      @NonNull AppCompatTextView tvTopTitle, @NonNull FundsVideoView videoView) {
    this.rootView = rootView;
    this.btnOpenAccount = btnOpenAccount;
    this.llStatus = llStatus;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.space1 = space1;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
    this.tvStatusContent = tvStatusContent;
    this.tvStatusTitle = tvStatusTitle;
    this.tvTopTitle = tvTopTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsFundsOpenAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root gets no layout params from a parent during inflation,
    // and the caller must add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsFundsOpenAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true; parent only supplies layout
    // params and the addView below attaches, so bind receives the layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.vs_funds_open_account, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent; the root is
      // appended after parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsFundsOpenAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null records its ID and breaks out of this block,
    // skipping the rest; a layout missing both llStatus and videoView reports only llStatus.
    missingId: {
    
      // findChildViewById searches the views below rootView, at any depth, but not rootView
      // itself, and returns null instead of throwing when nothing matches.
      AuButton btnOpenAccount = (AuButton) ViewBindings.findChildViewById(rootView, R.id.btnOpenAccount);
      if (btnOpenAccount == null) {
        id = R.id.btnOpenAccount;
        break missingId;
      }
      LinearLayout llStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llStatus);
      if (llStatus == null) {
        id = R.id.llStatus;
        break missingId;
      }
      SmartRefreshLayout mSmartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.mSmartRefreshLayout);
      if (mSmartRefreshLayout == null) {
        id = R.id.mSmartRefreshLayout;
        break missingId;
      }
      Space space1 = (Space) ViewBindings.findChildViewById(rootView, R.id.space1);
      if (space1 == null) {
        id = R.id.space1;
        break missingId;
      }
      AppCompatTextView tvHint1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvHint1);
      if (tvHint1 == null) {
        id = R.id.tvHint1;
        break missingId;
      }
      AppCompatTextView tvHint2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvHint2);
      if (tvHint2 == null) {
        id = R.id.tvHint2;
        break missingId;
      }
      AppCompatTextView tvStatusContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvStatusContent);
      if (tvStatusContent == null) {
        id = R.id.tvStatusContent;
        break missingId;
      }
      AppCompatTextView tvStatusTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvStatusTitle);
      if (tvStatusTitle == null) {
        id = R.id.tvStatusTitle;
        break missingId;
      }
      AppCompatTextView tvTopTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvTopTitle);
      if (tvTopTitle == null) {
        id = R.id.tvTopTitle;
        break missingId;
      }
      FundsVideoView videoView = (FundsVideoView) ViewBindings.findChildViewById(rootView, R.id.videoView);
      if (videoView == null) {
        id = R.id.videoView;
        break missingId;
      }
      // The root is cast only after every lookup succeeds, so a root of the wrong type surfaces as
      // a ClassCastException rather than the missing-view message.
      return new VsFundsOpenAccountBinding((ConstraintLayout) rootView, btnOpenAccount, llStatus, mSmartRefreshLayout, space1, tvHint1, tvHint2, tvStatusContent, tvStatusTitle, tvTopTitle, videoView);
    }
    // Reached only through a break above, so id always holds the ID of the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
