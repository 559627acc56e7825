/*
 * Holds typed references to the eleven child views of one item_recycler_deal_item row, including
 * two bare Views under askView and bidView, two nested LinearLayouts and seven TextViews, plus the
 * LinearLayout root. inflate hands its result to bind, and bind resolves each id in order before
 * calling the private constructor, so a binding always has every field set. A missing id stops
 * binding with an exception that names it.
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

public final class ItemRecyclerDealItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View, so code using it gets only View methods unless it casts.
   */
  @NonNull
  public final View askView;

  @NonNull
  public final View bidView;

  /**
   * A LinearLayout child looked up by llParent and held separately from the root in rootView.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvAsk;

  @NonNull
  public final TextView tvBid;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRose;

  @NonNull
  public final TextView tvSpread;

  @NonNull
  public final TextView tvTradeType;

  /**
   * Private and without checks; bind is the only caller and has already rejected nulls.
   */
  private ItemRecyclerDealItemBinding(@NonNull LinearLayout rootView, @NonNull View askView,
      @NonNull View bidView, @NonNull LinearLayout llParent, @NonNull LinearLayout llPrice,
      @NonNull TextView tvAsk, @NonNull TextView tvBid, @NonNull TextView tvLastTime,
      @NonNull TextView tvName, @NonNull TextView tvRose, @NonNull TextView tvSpread,
      @NonNull TextView tvTradeType) {
    this.rootView = rootView;
    this.askView = askView;
    this.bidView = bidView;
    this.llParent = llParent;
    this.llPrice = llPrice;
    this.tvAsk = tvAsk;
    this.tvBid = tvBid;
    this.tvLastTime = tvLastTime;
    this.tvName = tvName;
    this.tvRose = tvRose;
    this.tvSpread = tvSpread;
    this.tvTradeType = tvTradeType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerDealItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent for layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerDealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row root rather than parent; a given parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_recycler_deal_item, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; parent must then be non-null, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerDealItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Each null lookup breaks here, skipping the return, with id left at the failed lookup.
    missingId: {
      id = R.id.askView;
      View askView = ViewBindings.findChildViewById(rootView, id);
      if (askView == null) {
        break missingId;
      }

      id = R.id.bidView;
      View bidView = ViewBindings.findChildViewById(rootView, id);
      if (bidView == null) {
        break missingId;
      }

      id = R.id.llParent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tvAsk;
      TextView tvAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      id = R.id.tvBid;
      TextView tvBid = ViewBindings.findChildViewById(rootView, id);
      if (tvBid == null) {
        break missingId;
      }

      id = R.id.tvLastTime;
      TextView tvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRose;
      TextView tvRose = ViewBindings.findChildViewById(rootView, id);
      if (tvRose == null) {
        break missingId;
      }

      id = R.id.tvSpread;
      TextView tvSpread = ViewBindings.findChildViewById(rootView, id);
      if (tvSpread == null) {
        break missingId;
      }

      id = R.id.tvTradeType;
      TextView tvTradeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeType == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemRecyclerDealItemBinding((LinearLayout) rootView, askView, bidView, llParent,
          llPrice, tvAsk, tvBid, tvLastTime, tvName, tvRose, tvSpread, tvTradeType);
    }
    // Example: with only tvSpread missing, the nine checks before it pass, id stays at
    // R.id.tvSpread, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
