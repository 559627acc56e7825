/*
 * Binds the item_select_nation layout, a LinearLayout root with a TextView and a plain View, to
 * typed fields. Both inflate overloads go through bind. bind looks up the two children in order
 * and throws naming the first missing id, so a returned binding never has null fields.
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

public final class ItemSelectNationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNationName;

  @NonNull
  public final View viewNationName;

  private ItemSelectNationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNationName,
      @NonNull View viewNationName) {
    this.rootView = rootView;
    this.tvNationName = tvNationName;
    this.viewNationName = viewNationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectNationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectNationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is attached by the explicit addView below when
    // requested.
    View root = inflater.inflate(R.layout.item_select_nation, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectNationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.tvNationName;
      TextView tvNationName = ViewBindings.findChildViewById(rootView, id);
      if (tvNationName == null) {
        break missingId;
      }

      id = R.id.viewNationName;
      View viewNationName = ViewBindings.findChildViewById(rootView, id);
      if (viewNationName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemSelectNationBinding((LinearLayout) rootView, tvNationName, viewNationName);
    }
    // If tvNationName is absent, the message names it and viewNationName is never looked up; if
    // only viewNationName is absent, the message names viewNationName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
