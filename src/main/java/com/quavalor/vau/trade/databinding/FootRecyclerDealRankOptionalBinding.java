/*
 * Wraps the foot_recycler_deal_rank_optional layout: a LinearLayoutCompat root with one
 * AppCompatTextView, tvViewMore. Both inflate overloads end in bind, which also serves views
 * inflated by other means; it looks up tvViewMore below the root and builds the binding, or throws
 * with the missing id's resource name.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FootRecyclerDealRankOptionalBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvViewMore;

  private FootRecyclerDealRankOptionalBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvViewMore) {
    this.rootView = rootView;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FootRecyclerDealRankOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root receives no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootRecyclerDealRankOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.foot_recycler_deal_rank_optional, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootRecyclerDealRankOptionalBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.tvViewMore;
      AppCompatTextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // Both arguments are known non-null here; the root must be a LinearLayoutCompat for the cast
      // to pass.
      return new FootRecyclerDealRankOptionalBinding((LinearLayoutCompat) rootView, tvViewMore);
    }
    // Reached only when tvViewMore was absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
