/*
 * Wraps the item_new_version_guide layout: a LinearLayout root with an image, a NestedScrollView
 * and two text views, which the field names present as a guide's image, title and content. Either
 * inflate overload passes the new tree to bind, which looks up the four children in order, throws
 * naming the first absent one, and otherwise returns a holder whose final fields keep those
 * references for the tree's lifetime.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNewVersionGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivGuideImage;

  /**
   * Exposed separately so callers can reach the scroll container directly, for example to scroll
   * it back to the top when the holder is reused for another guide page.
   */
  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final TextView tvGuideContent;

  @NonNull
  public final TextView tvGuideTitle;

  private ItemNewVersionGuideBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivGuideImage, @NonNull NestedScrollView nsView,
      @NonNull TextView tvGuideContent, @NonNull TextView tvGuideTitle) {
    this.rootView = rootView;
    this.ivGuideImage = ivGuideImage;
    this.nsView = nsView;
    this.tvGuideContent = tvGuideContent;
    this.tvGuideTitle = tvGuideTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewVersionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewVersionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_new_version_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewVersionGuideBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = R.id.ivGuideImage;
      AppCompatImageView ivGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideImage == null) {
        break missingId;
      }

      // The scroll view is found by ID below the root, so its own children, possibly including the
      // text views looked up next, are searched too.
      id = R.id.nsView;
      NestedScrollView nsView = ViewBindings.findChildViewById(rootView, id);
      if (nsView == null) {
        break missingId;
      }

      id = R.id.tvGuideContent;
      TextView tvGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideContent == null) {
        break missingId;
      }

      id = R.id.tvGuideTitle;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups pass; the final cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemNewVersionGuideBinding((LinearLayout) rootView, ivGuideImage, nsView,
          tvGuideContent, tvGuideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
