/*
 * Binds the activity_debug_edit layout, whose root is a LinearLayout, to typed fields: four
 * AppCompatEditText inputs, four AppCompatTextView views and a header bar. Both inflate overloads
 * build the tree and pass its root to bind. bind looks up the nine children by id in a fixed
 * order, then builds the instance through the private constructor. If any id is absent, bind
 * throws instead of returning and names the first id it could not find.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDebugEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each et field is an AppCompatEditText found by the id of the same name. This class neither
   * reads nor writes its text.
   */
  @NonNull
  public final AppCompatEditText etBffSite;

  @NonNull
  public final AppCompatEditText etBranchVersion;

  @NonNull
  public final AppCompatEditText etOffline;

  @NonNull
  public final AppCompatEditText etXUserTag;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final AppCompatTextView tvBffSite;

  @NonNull
  public final AppCompatTextView tvBranchVersion;

  @NonNull
  public final AppCompatTextView tvOffline;

  @NonNull
  public final AppCompatTextView tvXUserTag;

  /**
   * Private, so every instance comes from bind and all nine fields are non-null.
   */
  private ActivityDebugEditBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etBffSite, @NonNull AppCompatEditText etBranchVersion,
      @NonNull AppCompatEditText etOffline, @NonNull AppCompatEditText etXUserTag,
      @NonNull HeaderBar mHeaderBar, @NonNull AppCompatTextView tvBffSite,
      @NonNull AppCompatTextView tvBranchVersion, @NonNull AppCompatTextView tvOffline,
      @NonNull AppCompatTextView tvXUserTag) {
    this.rootView = rootView;
    this.etBffSite = etBffSite;
    this.etBranchVersion = etBranchVersion;
    this.etOffline = etOffline;
    this.etXUserTag = etXUserTag;
    this.mHeaderBar = mHeaderBar;
    this.tvBffSite = tvBffSite;
    this.tvBranchVersion = tvBranchVersion;
    this.tvOffline = tvOffline;
    this.tvXUserTag = tvXUserTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root takes no layout params from a container and is not attached.
   */
  @NonNull
  public static ActivityDebugEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated root is returned even when a parent is
    // given. The parent only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_debug_edit, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks etBffSite, etBranchVersion, etOffline, etXUserTag, mHeaderBar and then the four tv ids,
   * in that order. It stops at the first null.
   */
  @NonNull
  public static ActivityDebugEditBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and lands on the throw. id then still holds the
    // id that failed.
    missingId: {
      id = R.id.etBffSite;
      AppCompatEditText etBffSite = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etBffSite == null) {
        break missingId;
      }

      id = R.id.etBranchVersion;
      AppCompatEditText etBranchVersion = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etBranchVersion == null) {
        break missingId;
      }

      id = R.id.etOffline;
      AppCompatEditText etOffline = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etOffline == null) {
        break missingId;
      }

      id = R.id.etXUserTag;
      AppCompatEditText etXUserTag = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etXUserTag == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.tvBffSite;
      AppCompatTextView tvBffSite = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBffSite == null) {
        break missingId;
      }

      id = R.id.tvBranchVersion;
      AppCompatTextView tvBranchVersion = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBranchVersion == null) {
        break missingId;
      }

      id = R.id.tvOffline;
      AppCompatTextView tvOffline = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.tvXUserTag;
      AppCompatTextView tvXUserTag = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvXUserTag == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every child was found. A root of another type throws
      // ClassCastException here.
      return new ActivityDebugEditBinding((LinearLayout) rootView, etBffSite, etBranchVersion,
          etOffline, etXUserTag, mHeaderBar, tvBffSite, tvBranchVersion, tvOffline, tvXUserTag);
    }
    // If etOffline is absent, the break happens while id holds R.id.etOffline, so the message
    // names that id even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
