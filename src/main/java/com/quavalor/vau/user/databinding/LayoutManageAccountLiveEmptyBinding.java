/*
 * Holds typed references to the views of the layout_manage_account_live_empty layout, so callers
 * need no id lookups of their own. Both inflate overloads end in bind. bind finds one image view
 * and three text views under a ConstraintLayout root and builds the object only when all four
 * exist. Otherwise it throws a NullPointerException naming the first absent id. The fields are
 * final and set once in the private constructor, so a binding keeps the views that were found at
 * bind time.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutManageAccountLiveEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOpenLive;

  @NonNull
  public final AppCompatTextView tvGuideInfo;

  @NonNull
  public final AppCompatTextView tvGuideOpenLiveTitle;

  @NonNull
  public final AppCompatTextView tvOpenLiveAccount;

  private LayoutManageAccountLiveEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOpenLive, @NonNull AppCompatTextView tvGuideInfo,
      @NonNull AppCompatTextView tvGuideOpenLiveTitle,
      @NonNull AppCompatTextView tvOpenLiveAccount) {
    this.rootView = rootView;
    this.ivOpenLive = ivOpenLive;
    this.tvGuideInfo = tvGuideInfo;
    this.tvGuideOpenLiveTitle = tvGuideOpenLiveTitle;
    this.tvOpenLiveAccount = tvOpenLiveAccount;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind. It is typed narrower than the
   * interface's View, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutManageAccountLiveEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params from it. Attaching is done
   * separately by addView, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static LayoutManageAccountLiveEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_manage_account_live_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutManageAccountLiveEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so if both tvGuideInfo and tvOpenLiveAccount are
      // absent the message names tvGuideInfo, the earlier one.
      id = R.id.ivOpenLive;
      ImageView ivOpenLive = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenLive == null) {
        break missingId;
      }

      id = R.id.tvGuideInfo;
      AppCompatTextView tvGuideInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideInfo == null) {
        break missingId;
      }

      id = R.id.tvGuideOpenLiveTitle;
      AppCompatTextView tvGuideOpenLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideOpenLiveTitle == null) {
        break missingId;
      }

      id = R.id.tvOpenLiveAccount;
      AppCompatTextView tvOpenLiveAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLiveAccount == null) {
        break missingId;
      }

      return new LayoutManageAccountLiveEmptyBinding((ConstraintLayout) rootView, ivOpenLive,
          tvGuideInfo, tvGuideOpenLiveTitle, tvOpenLiveAccount);
    }
    // Turns the numeric id left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
