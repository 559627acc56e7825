/*
 * Binds the item_account_process layout: a LinearLayout root that holds one required TextView.
 * inflate builds the tree and hands the root to bind, which finds the text view or throws naming
 * its id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemAccountProcessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProcessing;

  private ItemAccountProcessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvProcessing) {
    this.rootView = rootView;
    this.tvProcessing = tvProcessing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no layout params built for a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountProcessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, its id is reported below.
    int id;
    missingId: {
      id = R.id.tvProcessing;
      // A view with this id whose class is not TextView fails with ClassCastException at this
      // assignment, not at the null check.
      TextView tvProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessing == null) {
        break missingId;
      }

      // The LinearLayout cast fails for any other root type.
      return new ItemAccountProcessBinding((LinearLayout) rootView, tvProcessing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
