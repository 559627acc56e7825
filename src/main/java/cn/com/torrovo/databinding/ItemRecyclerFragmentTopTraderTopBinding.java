/*
 * Binds the header item of the top-trader list, exposing its icon and title views. The inflate
 * methods call bind, which finds both children or throws with the absent id's name.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * Holds the ConstraintLayout root and two child references, each set once by the private
 * constructor.
 */
public final class ItemRecyclerFragmentTopTraderTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTradeQuestion;

  @NonNull
  public final TextView tvTopTraderTitle;

  private ItemRecyclerFragmentTopTraderTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTradeQuestion, @NonNull TextView tvTopTraderTitle) {
    this.rootView = rootView;
    this.ivTradeQuestion = ivTradeQuestion;
    this.tvTopTraderTitle = tvTopTraderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerFragmentTopTraderTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are dropped during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerFragmentTopTraderTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the return is the header view itself. A true attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_recycler_fragment_top_trader_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast in the return throws after both lookups.
   */
  @NonNull
  public static ItemRecyclerFragmentTopTraderTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivTradeQuestion;
      // The search covers only the root's descendants.
      ImageView ivTradeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivTradeQuestion == null) {
        break missingId;
      }
      id = R.id.tvTopTraderTitle;
      TextView tvTopTraderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTraderTitle == null) {
        break missingId;
      }

      // Reached only when both lookups returned views.
      return new ItemRecyclerFragmentTopTraderTopBinding((ConstraintLayout) rootView,
          ivTradeQuestion, tvTopTraderTitle);
    }
    // Example: if tvTopTraderTitle is missing, ivTradeQuestion was already found, and the message
    // names tvTopTraderTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
