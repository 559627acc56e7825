/*
 * Gives typed access to the activity_search_product layout, which has two nested bindings for
 * included sub-layouts. Inflation always ends in bind. bind checks the idle and search frames,
 * then resolves the idle and search include roots as plain Views and passes each to its own
 * binding class. After that it checks the search bar and the cancel text. The nested bindings are
 * created once, during bind, and exposed through the public fields of the finished holder. Any
 * missing child at this level stops binding with an exception that names its id.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;
import com.torrovo.ui.component.AuSearchBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySearchProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameIdle;

  @NonNull
  public final FrameLayout frameSearch;

  /**
   * Views of the included idle layout are reached through this nested binding, not by id on this
   * root.
   */
  @NonNull
  public final TradeLayoutSearchProductIdleBinding layoutIdle;

  /**
   * The search include works the same way: its children are resolved by its own binding class.
   */
  @NonNull
  public final TradeLayoutSearchProductSearchBinding layoutSearch;

  @NonNull
  public final AuSearchBar mAuSearchBar;

  @NonNull
  public final AuFontTextView tvCancel;

  private ActivitySearchProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameIdle, @NonNull FrameLayout frameSearch,
      @NonNull TradeLayoutSearchProductIdleBinding layoutIdle,
      @NonNull TradeLayoutSearchProductSearchBinding layoutSearch,
      @NonNull AuSearchBar mAuSearchBar, @NonNull AuFontTextView tvCancel) {
    this.rootView = rootView;
    this.frameIdle = frameIdle;
    this.frameSearch = frameSearch;
    this.layoutIdle = layoutIdle;
    this.layoutSearch = layoutSearch;
    this.mAuSearchBar = mAuSearchBar;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_product, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchProductBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.frameIdle;
      FrameLayout frameIdle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameIdle == null) {
        break missingId;
      }

      id = R.id.frameSearch;
      FrameLayout frameSearch = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameSearch == null) {
        break missingId;
      }

      id = R.id.layoutIdle;
      // The include is fetched as a plain View because its children are resolved by the nested
      // binding, not here.
      View layoutIdle = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdle == null) {
        break missingId;
      }
      // The nested bind runs at once, before the later lookups. So any failure it raises comes
      // before mAuSearchBar or tvCancel are checked here.
      TradeLayoutSearchProductIdleBinding binding_layoutIdle = TradeLayoutSearchProductIdleBinding.bind(layoutIdle);

      id = R.id.layoutSearch;
      View layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }
      // As with the idle include, this runs before the search bar and cancel text are looked up.
      TradeLayoutSearchProductSearchBinding binding_layoutSearch = TradeLayoutSearchProductSearchBinding.bind(layoutSearch);

      id = R.id.mAuSearchBar;
      AuSearchBar mAuSearchBar = (AuSearchBar) ViewBindings.findChildViewById(rootView, id);
      if (mAuSearchBar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AuFontTextView tvCancel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ActivitySearchProductBinding((ConstraintLayout) rootView, frameIdle, frameSearch,
          binding_layoutIdle, binding_layoutSearch, mAuSearchBar, tvCancel);
    }
    // Only ids assigned in this method can reach this line. For example, if every view up to the
    // search bar is found but mAuSearchBar is absent, id is R.id.mAuSearchBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
