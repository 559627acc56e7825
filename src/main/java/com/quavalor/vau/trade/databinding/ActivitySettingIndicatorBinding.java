/*
 * Gives typed access to the activity_setting_indicator layout: a header bar and a settings
 * RecyclerView under a LinearLayout root. Both inflate overloads end in bind. bind checks the two
 * children in order, then either builds the immutable holder or throws, naming the missing id's
 * resource.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySettingIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuTitle mHeaderBar;

  /**
   * Only the reference is held here; no adapter or layout manager is set on it in this class.
   */
  @NonNull
  public final RecyclerView mRlvSetting;

  private ActivitySettingIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull AuTitle mHeaderBar, @NonNull RecyclerView mRlvSetting) {
    this.rootView = rootView;
    this.mHeaderBar = mHeaderBar;
    this.mRlvSetting = mRlvSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView below, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingIndicatorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // If mHeaderBar is found but mRlvSetting is not, id is R.id.mRlvSetting when the break
    // happens, and that name goes into the message.
    missingId: {
      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mRlvSetting;
      RecyclerView mRlvSetting = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRlvSetting == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySettingIndicatorBinding((LinearLayout) rootView, mHeaderBar, mRlvSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
