/*
 * Holds typed references into the fragment_signal_discover_copy_trade_bottom layout: the root, an
 * image and a card. inflate creates the view tree and hands it to bind, which casts the root and
 * looks up the two children by ID. If either child is not found, bind throws a
 * NullPointerException naming the first missing one. clHorizonLast and the private rootView refer
 * to the same root object.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class FragmentSignalDiscoverCopyTradeBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHorizonLast;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView mCardView;

  private FragmentSignalDiscoverCopyTradeBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHorizonLast, @NonNull ImageView image,
      @NonNull CardView mCardView) {
    this.rootView = rootView;
    this.clHorizonLast = clHorizonLast;
    this.image = image;
    this.mCardView = mCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignalDiscoverCopyTradeBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignalDiscoverCopyTradeBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the inflated root layout params from that
    // parent. Attaching happens only through addView when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_signal_discover_copy_trade_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignalDiscoverCopyTradeBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast is done first, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any ID is checked.
      ConstraintLayout clHorizonLast = (ConstraintLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // If image was found but this lookup fails, id now holds R.id.mCardView and the thrown
      // message names that ID.
      id = R.id.mCardView;
      CardView mCardView = ViewBindings.findChildViewById(rootView, id);
      if (mCardView == null) {
        break missingId;
      }

      return new FragmentSignalDiscoverCopyTradeBottomBinding((ConstraintLayout) rootView,
          clHorizonLast, image, mCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
