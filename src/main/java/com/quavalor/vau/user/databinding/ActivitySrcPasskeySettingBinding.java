/*
 * Gives typed access to the views of activity_src_passkey_setting: a title bar, a skeleton view,
 * two ViewStubs and a next button. The ConstraintLayout root is exposed twice, through getRoot and
 * as main. bind resolves the children in order, takes main from the root itself instead of a
 * lookup, and constructs the holder once all lookups succeed. The stubs are held unexpanded, and
 * expanding them is left to callers.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySrcPasskeySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Carries the header-bar name used elsewhere but is typed AuTitle, not HeaderBar. Code written
   * against HeaderBar does not compile against this field.
   */
  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final SkeletonView mSkeletonView;

  /**
   * Same object as rootView, so getRoot and main return one reference.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Once inflated, a ViewStub is replaced in the hierarchy, and this field then points at a
   * detached stub. The inflated content must come from the stub's inflate return value or a fresh
   * lookup. The same holds for passkeyListVs.
   */
  @NonNull
  public final ViewStub passkeyIntroduceVs;

  @NonNull
  public final ViewStub passkeyListVs;

  @NonNull
  public final AuButton tvNext;

  private ActivitySrcPasskeySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuTitle mHeaderBar, @NonNull SkeletonView mSkeletonView,
      @NonNull ConstraintLayout main, @NonNull ViewStub passkeyIntroduceVs,
      @NonNull ViewStub passkeyListVs, @NonNull AuButton tvNext) {
    this.rootView = rootView;
    this.mHeaderBar = mHeaderBar;
    this.mSkeletonView = mSkeletonView;
    this.main = main;
    this.passkeyIntroduceVs = passkeyIntroduceVs;
    this.passkeyListVs = passkeyListVs;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySrcPasskeySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySrcPasskeySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_src_passkey_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySrcPasskeySettingBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      // The root view itself is the "main" layout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.passkeyIntroduceVs;
      ViewStub passkeyIntroduceVs = ViewBindings.findChildViewById(rootView, id);
      if (passkeyIntroduceVs == null) {
        break missingId;
      }

      id = R.id.passkeyListVs;
      ViewStub passkeyListVs = ViewBindings.findChildViewById(rootView, id);
      if (passkeyListVs == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      return new ActivitySrcPasskeySettingBinding((ConstraintLayout) rootView, mHeaderBar,
          mSkeletonView, main, passkeyIntroduceVs, passkeyListVs, tvNext);
    }
    // Only the five looked-up ids can appear in this message, since main has no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
