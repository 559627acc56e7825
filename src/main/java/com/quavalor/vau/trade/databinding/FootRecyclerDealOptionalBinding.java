/*
 * Gives typed access to the foot_recycler_deal_optional layout, whose LinearLayoutCompat root
 * holds a single text view, tvAddSymbolFoot. Inflation goes through the inflate overloads into
 * bind, which finds that one child by id and either wraps it with the root or throws naming the
 * missing id.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FootRecyclerDealOptionalBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvAddSymbolFoot;

  private FootRecyclerDealOptionalBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvAddSymbolFoot) {
    this.rootView = rootView;
    this.tvAddSymbolFoot = tvAddSymbolFoot;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FootRecyclerDealOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootRecyclerDealOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of parent; attachment, if
    // asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.foot_recycler_deal_optional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootRecyclerDealOptionalBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // With one required child, the only id that can be reported is tvAddSymbolFoot.
    missingId: {
      id = R.id.tvAddSymbolFoot;
      TextView tvAddSymbolFoot = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSymbolFoot == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat, otherwise it throws
      // ClassCastException.
      return new FootRecyclerDealOptionalBinding((LinearLayoutCompat) rootView, tvAddSymbolFoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
