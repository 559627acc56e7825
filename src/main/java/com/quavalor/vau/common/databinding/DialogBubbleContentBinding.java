/*
 * Wraps the dialog_bubble_content layout, whose whole content is a single AppCompatTextView that
 * serves as both the root and tvContent. bind performs no child lookups, so it never reports a
 * missing view; it only checks for null and casts.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;

public final class DialogBubbleContentBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvContent;

  private DialogBubbleContentBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBubbleContentBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView, before the cast. A non-null view of
    // another type fails the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search happens: tvContent and getRoot return the very same object.
    AppCompatTextView tvContent = (AppCompatTextView) rootView;

    return new DialogBubbleContentBinding((AppCompatTextView) rootView, tvContent);
  }

  @NonNull
  public static DialogBubbleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBubbleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bubble_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
