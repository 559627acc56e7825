/*
 * Binds a header layout with a FrameLayout root and a single LinkSpanTextView beneath it. inflate
 * produces the tree from the layout resource and hands it to bind. bind finds the text view among
 * the root's descendants and throws a NullPointerException naming the id if it is absent, so
 * tvTips is non-null on any instance.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.copytrading.R;

public final class HeaderRecyclerSignalAgentLinkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinkSpanTextView tvTips;

  private HeaderRecyclerSignalAgentLinkBinding(@NonNull FrameLayout rootView,
      @NonNull LinkSpanTextView tvTips) {
    this.rootView = rootView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRecyclerSignalAgentLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRecyclerSignalAgentLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView so that bind always receives the layout root; when it
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.header_recycler_signal_agent_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRecyclerSignalAgentLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one required view, so the block exits at most once, with id equal to R.id.tvTips.
      id = R.id.tvTips;
      LinkSpanTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // ClassCastException follows if the layout root is not a FrameLayout.
      return new HeaderRecyclerSignalAgentLinkBinding((FrameLayout) rootView, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
