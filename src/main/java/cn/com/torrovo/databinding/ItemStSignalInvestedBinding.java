/*
 * Binds the item_st_signal_invested layout, whose root is a ConstraintLayout, to a card, a divider
 * view and three text views held in final fields. inflate inflates the layout and delegates to
 * bind; bind can also wrap a root that is already inflated. bind looks the five children up by ID
 * in a fixed order and constructs the binding only when all are found, otherwise it throws with
 * the first missing ID.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * Field values never change after the private constructor runs; bind is the single place that
 * creates instances.
 */
public final class ItemStSignalInvestedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Declared as plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvProfit;

  private ItemStSignalInvestedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull View line, @NonNull TextView tvDirection,
      @NonNull TextView tvProduct, @NonNull TextView tvProfit) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.line = line;
    this.tvDirection = tvDirection;
    this.tvProduct = tvProduct;
    this.tvProfit = tvProfit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStSignalInvestedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the caller owns layout params for the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStSignalInvestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false yields layout params from parent without adding the
    // view yet.
    View root = inflater.inflate(R.layout.item_st_signal_invested, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStSignalInvestedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id holds the ID being searched, so after a break it names the child that was not found.
      id = R.id.cardView;
      // The found view is cast to CardView at assignment; a different view class with this ID
      // throws ClassCastException rather than counting as missing.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvDirection;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tvProfit;
      TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after all five lookups, so a root of the wrong type
      // is caught here and not earlier.
      return new ItemStSignalInvestedBinding((ConstraintLayout) rootView, cardView, line,
          tvDirection, tvProduct, tvProfit);
    }
    // Reached only by a break; the full resource name of the first missing child goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
