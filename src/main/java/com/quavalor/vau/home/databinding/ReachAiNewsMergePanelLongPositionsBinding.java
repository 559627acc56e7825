/*
 * Binds the title and horizontal list views of the long positions panel layout. inflate attaches
 * that layout to a parent and binds the parent, and bind can be used alone on a tree that already
 * holds both views. bind checks mRecyclerView first and then tvTitle, and throws naming the first
 * one missing.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.reach.widget.CustomHorizontalRecyclerView;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachAiNewsMergePanelLongPositionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomHorizontalRecyclerView mRecyclerView;

  @NonNull
  public final AuFontTextView tvTitle;

  private ReachAiNewsMergePanelLongPositionsBinding(@NonNull View rootView,
      @NonNull CustomHorizontalRecyclerView mRecyclerView, @NonNull AuFontTextView tvTitle) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachAiNewsMergePanelLongPositionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Kept because NonNull is not enforced at runtime; a null parent fails here with the message
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent instead of returning them, so the bind call that follows
    // searches parent for them.
    inflater.inflate(R.layout.reach_ai_news_merge_panel_long_positions, parent);
    return ReachAiNewsMergePanelLongPositionsBinding.bind(parent);
  }

  @NonNull
  public static ReachAiNewsMergePanelLongPositionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mRecyclerView;
      // A view with this id that is not a CustomHorizontalRecyclerView throws ClassCastException
      // here rather than the missing-view error.
      CustomHorizontalRecyclerView mRecyclerView = (CustomHorizontalRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AuFontTextView tvTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ReachAiNewsMergePanelLongPositionsBinding(rootView, mRecyclerView, tvTitle);
    }
    // If both views are absent, the message names mRecyclerView, because it is checked first and
    // the block is left before tvTitle is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
