/*
 * Binds the K-line indicator FAQ bottom dialog layout, whose NestedScrollView root must contain
 * the text view tvContent; inflate builds the layout, and bind looks that view up before
 * constructing the binding.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomKLineIndicatorFaqBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView tvContent;

  private DialogBottomKLineIndicatorFaqBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  /**
   * Returns the NestedScrollView root itself, typed so callers can scroll it without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomKLineIndicatorFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * An attachToParent of true requires a non-null parent, since attaching is done by addView.
   */
  @NonNull
  public static DialogBottomKLineIndicatorFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_k_line_indicator_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The NestedScrollView cast comes after the lookup, so a missing tvContent is reported before a
   * wrong root type.
   */
  @NonNull
  public static DialogBottomKLineIndicatorFaqBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogBottomKLineIndicatorFaqBinding((NestedScrollView) rootView, tvContent);
    }
    // Reached only when tvContent is absent; the message carries its package:type/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
