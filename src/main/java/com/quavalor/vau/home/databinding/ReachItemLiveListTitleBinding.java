/*
 * Binds the live-list title layout, whose root is a LinearLayoutCompat, to that root and one
 * AuFontTextView. The inflate overloads end in bind, which either returns the binding or throws
 * naming the missing tvUpcoming.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachItemLiveListTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat mainView;

  @NonNull
  public final AuFontTextView tvUpcoming;

  private ReachItemLiveListTitleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat mainView, @NonNull AuFontTextView tvUpcoming) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.tvUpcoming = tvUpcoming;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachItemLiveListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachItemLiveListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. addView does so only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.reach_item_live_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachItemLiveListTitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    missingId: {
      // mainView is the root itself, taken by casting rather than searching, so mainView and
      // rootView hold the same LinearLayoutCompat.
      LinearLayoutCompat mainView = (LinearLayoutCompat) rootView;

      // tvUpcoming is the only lookup, so it is the only id that can reach the error.
      id = R.id.tvUpcoming;
      AuFontTextView tvUpcoming = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpcoming == null) {
        break missingId;
      }

      return new ReachItemLiveListTitleBinding((LinearLayoutCompat) rootView, mainView,
          tvUpcoming);
    }
    // Reached only when tvUpcoming is absent. The message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
