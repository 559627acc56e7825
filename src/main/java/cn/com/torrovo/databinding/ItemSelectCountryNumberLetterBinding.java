/*
 * Binds the item_select_country_number_letter layout, a LinearLayout root with one TextView, to
 * typed fields. The inflate overloads inflate, optionally attach, then call bind, which either
 * returns the holder or throws naming tvItemLetter when that child is absent.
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

public final class ItemSelectCountryNumberLetterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemLetter;

  /**
   * Private, so an instance exists only after bind has found tvItemLetter.
   */
  private ItemSelectCountryNumberLetterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemLetter) {
    this.rootView = rootView;
    this.tvItemLetter = tvItemLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectCountryNumberLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCountryNumberLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_select_country_number_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCountryNumberLetterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required child if it is missing.
    int id;
    missingId: {
      id = R.id.tvItemLetter;
      TextView tvItemLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLetter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemSelectCountryNumberLetterBinding((LinearLayout) rootView, tvItemLetter);
    }
    // With a single lookup, reaching this line always means tvItemLetter was not found, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
