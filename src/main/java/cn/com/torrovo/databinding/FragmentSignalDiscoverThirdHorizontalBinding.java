/*
 * Binds the fragment_signal_discover_third_horizontal layout, which shares the rvIcon,
 * tvBottomTitle and tvRight IDs with the third layout and adds a CardView. bind casts the root
 * into clHorizonView, then looks up mCardView, rvIcon, tvBottomTitle and tvRight in order,
 * stopping at the first that is absent. The failing ID is turned into its resource name and thrown
 * in a NullPointerException. On success, all views are handed to the private constructor, and the
 * binding keeps them without querying again.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class FragmentSignalDiscoverThirdHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root ConstraintLayout, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clHorizonView;

  @NonNull
  public final CardView mCardView;

  @NonNull
  public final RecyclerView rvIcon;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvRight;

  private FragmentSignalDiscoverThirdHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHorizonView, @NonNull CardView mCardView,
      @NonNull RecyclerView rvIcon, @NonNull TextView tvBottomTitle, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.clHorizonView = clHorizonView;
    this.mCardView = mCardView;
    this.rvIcon = rvIcon;
    this.tvBottomTitle = tvBottomTitle;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignalDiscoverThirdHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignalDiscoverThirdHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_signal_discover_third_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignalDiscoverThirdHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root of any other class fails here with ClassCastException before any ID is checked.
      ConstraintLayout clHorizonView = (ConstraintLayout) rootView;

      id = R.id.mCardView;
      CardView mCardView = ViewBindings.findChildViewById(rootView, id);
      if (mCardView == null) {
        break missingId;
      }

      id = R.id.rvIcon;
      RecyclerView rvIcon = ViewBindings.findChildViewById(rootView, id);
      if (rvIcon == null) {
        break missingId;
      }

      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      return new FragmentSignalDiscoverThirdHorizontalBinding((ConstraintLayout) rootView,
          clHorizonView, mCardView, rvIcon, tvBottomTitle, tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout without tvRight passes the first three checks, leaves id at R.id.tvRight
    // and throws with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
