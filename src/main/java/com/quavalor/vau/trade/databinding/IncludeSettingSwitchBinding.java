/*
 * Binds a settings row made of a title and an AuSwitch, and exposes both along with the
 * ConstraintLayout root. Inflation always goes through bind, which requires both ids to be present
 * and throws with the resource name of the first one missing.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuSwitch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the view include_setting_switch.xml
 *
 * @see IncludeSettingSwitchBinding#inflate(LayoutInflater, ViewGroup, boolean)
 * @see IncludeSettingSwitchBinding#inflate(LayoutInflater)
 * @see IncludeSettingSwitchBinding#bind(View)
 */
public final class IncludeSettingSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Whatever view carries R.id.switchBtn is cast to AuSwitch, so a view of another class under
   * that id throws ClassCastException in bind.
   */
  @NonNull
  public final AuSwitch switchBtn;

  @NonNull
  public final AppCompatTextView tvTitle;

  private IncludeSettingSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuSwitch switchBtn, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.switchBtn = switchBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the new root is attached only through the branch
    // below.
    View root = inflater.inflate(R.layout.include_setting_switch, parent, false);
    // Requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSettingSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // switchBtn is checked before tvTitle, so if both are missing the message names switchBtn.
      id = R.id.switchBtn;
      AuSwitch switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // have passed.
      return new IncludeSettingSwitchBinding((ConstraintLayout) rootView, switchBtn, tvTitle);
    }
    // id is either R.id.switchBtn or R.id.tvTitle here, since only those two lookups can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
