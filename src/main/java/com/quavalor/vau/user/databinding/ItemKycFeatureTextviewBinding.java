/*
 * Wraps the item_kyc_feature_textview layout, whose root is itself an AppCompatTextView, so bind
 * needs no child lookup.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;

public final class ItemKycFeatureTextviewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tv;

  /**
   * bind passes the same object for rootView and tv, so getRoot and tv both reach that one view.
   */
  private ItemKycFeatureTextviewBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKycFeatureTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKycFeatureTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_kyc_feature_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKycFeatureTextviewBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException with the message rootView before the casts
    // run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root directly works because the root itself is the text view; a root of another
    // type throws ClassCastException.
    AppCompatTextView tv = (AppCompatTextView) rootView;

    return new ItemKycFeatureTextviewBinding((AppCompatTextView) rootView, tv);
  }
}
