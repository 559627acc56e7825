/*
 * Wraps the item_alert_sheet_page layout: a FrameLayout root around one RecyclerView,
 * recyclerAlertOptions, that callers fill with their own adapter. Both inflate overloads end in
 * bind, which checks for that one child and throws with its resource name if it is absent.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAlertSheetPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerAlertOptions;

  private ItemAlertSheetPageBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerAlertOptions) {
    this.rootView = rootView;
    this.recyclerAlertOptions = recyclerAlertOptions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertSheetPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertSheetPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout parameters here; attachment is a separate addView so that bind
    // gets the page root, not the parent.
    View root = inflater.inflate(R.layout.item_alert_sheet_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertSheetPageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      // findChildViewById looks below rootView only, so the root itself carrying this ID would not
      // satisfy the lookup.
      id = R.id.recyclerAlertOptions;
      RecyclerView recyclerAlertOptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAlertOptions == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a non-FrameLayout root fails with
      // ClassCastException rather than the missing-view error.
      return new ItemAlertSheetPageBinding((FrameLayout) rootView, recyclerAlertOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
