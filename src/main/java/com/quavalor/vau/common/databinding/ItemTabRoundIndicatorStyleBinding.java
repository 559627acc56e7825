/*
 * Binds item_tab_round_indicator_style, a FrameLayout root with one tvTab TextView. Both inflate
 * overloads end in bind. bind throws if tvTab is absent; otherwise it casts the root to
 * FrameLayout and returns the binding.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTabRoundIndicatorStyleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTab;

  private ItemTabRoundIndicatorStyleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabRoundIndicatorStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabRoundIndicatorStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment waits for the attachToParent check, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tab_round_indicator_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabRoundIndicatorStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTab;
      TextView tvTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after tvTab was found.
      return new ItemTabRoundIndicatorStyleBinding((FrameLayout) rootView, tvTab);
    }
    // With one lookup, id here is always R.id.tvTab, so the message ends with ":id/tvTab".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
