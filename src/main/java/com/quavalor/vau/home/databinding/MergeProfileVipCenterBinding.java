/*
 * Binds views of R.layout.merge_profile_vip_center, which is inflated straight into a
 * caller-supplied parent, so that parent becomes the binding's root. inflate adds the layout's
 * views to the parent, then calls bind on the parent. bind looks up the AppCompatImageView,
 * ProgressBar and three AuFontTextViews among the parent's descendants. There is no parentless
 * inflate overload, and the root is typed as plain View because it is whatever container the
 * caller passed.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MergeProfileVipCenterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AuFontTextView tvNextTier;

  @NonNull
  public final AuFontTextView tvUpgrade;

  @NonNull
  public final AuFontTextView tvVipLevel;

  private MergeProfileVipCenterBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivBg, @NonNull ProgressBar progress,
      @NonNull AuFontTextView tvNextTier, @NonNull AuFontTextView tvUpgrade,
      @NonNull AuFontTextView tvVipLevel) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.progress = progress;
    this.tvNextTier = tvNextTier;
    this.tvUpgrade = tvUpgrade;
    this.tvVipLevel = tvVipLevel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeProfileVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are added directly to it. A null parent
    // fails here with a NullPointerException naming the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null. Its return value is
    // ignored because the binding uses parent itself, not a separately inflated root.
    inflater.inflate(R.layout.merge_profile_vip_center, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeProfileVipCenterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups search the whole parent, so views the parent already held before inflation can match
    // these ids too. The first id not found ends binding with the exception below.
    missingId: {
      id = R.id.ivBg;
      AppCompatImageView ivBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvNextTier;
      AuFontTextView tvNextTier = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNextTier == null) {
        break missingId;
      }

      id = R.id.tvUpgrade;
      AuFontTextView tvUpgrade = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.tvVipLevel;
      AuFontTextView tvVipLevel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipLevel == null) {
        break missingId;
      }

      return new MergeProfileVipCenterBinding(rootView, ivBg, progress, tvNextTier, tvUpgrade,
          tvVipLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
