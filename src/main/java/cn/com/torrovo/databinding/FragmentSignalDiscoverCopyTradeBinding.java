/*
 * Binds the views of the fragment_signal_discover_copy_trade layout to typed fields so callers
 * avoid repeated lookups. Both inflate overloads lead to bind, which finds each required child by
 * ID in a fixed order. It either returns a fully populated instance or throws an exception naming
 * the first absent ID. The root ConstraintLayout is stored twice, as rootView and as
 * clHorizonView, so both fields point at the same object. Instances only hold references, and
 * nothing is looked up again after construction.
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

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentSignalDiscoverCopyTradeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as clHorizonView because bind passes the root for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineChart chart;

  /**
   * Not a child lookup: bind casts the root view itself into this field.
   */
  @NonNull
  public final ConstraintLayout clHorizonView;

  @NonNull
  public final CardView mCardView;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final ShapeableImageView topHeader;

  @NonNull
  public final TextView tvCopiesCount;

  @NonNull
  public final TextView tvCopiesTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReturnCount;

  @NonNull
  public final TextView tvReturnTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentSignalDiscoverCopyTradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart chart, @NonNull ConstraintLayout clHorizonView,
      @NonNull CardView mCardView, @NonNull RecyclerView rvTag, @NonNull ShapeableImageView topHeader,
      @NonNull TextView tvCopiesCount, @NonNull TextView tvCopiesTitle, @NonNull TextView tvName,
      @NonNull TextView tvReturnCount, @NonNull TextView tvReturnTitle) {
    this.rootView = rootView;
    this.chart = chart;
    this.clHorizonView = clHorizonView;
    this.mCardView = mCardView;
    this.rvTag = rvTag;
    this.topHeader = topHeader;
    this.tvCopiesCount = tvCopiesCount;
    this.tvCopiesTitle = tvCopiesTitle;
    this.tvName = tvName;
    this.tvReturnCount = tvReturnCount;
    this.tvReturnTitle = tvReturnTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignalDiscoverCopyTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignalDiscoverCopyTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view; adding is then done explicitly below. When attachToParent is true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_signal_discover_copy_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignalDiscoverCopyTradeBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it holds the ID that failed and the error
    // message can name it.
    int id;
    // Each failed lookup breaks out of this block to the throw below, so reaching the return
    // inside means every required view was found.
    missingId: {
      id = R.id.chart;
      // Searches under rootView; null means the layout has no view with this ID.
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout. Because
      // chart is checked first, a missing chart is reported before a wrong root type.
      ConstraintLayout clHorizonView = (ConstraintLayout) rootView;

      id = R.id.mCardView;
      CardView mCardView = ViewBindings.findChildViewById(rootView, id);
      if (mCardView == null) {
        break missingId;
      }

      id = R.id.rvTag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.topHeader;
      ShapeableImageView topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }

      id = R.id.tvCopiesCount;
      TextView tvCopiesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCopiesCount == null) {
        break missingId;
      }

      id = R.id.tvCopiesTitle;
      TextView tvCopiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCopiesTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReturnCount;
      TextView tvReturnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnCount == null) {
        break missingId;
      }

      id = R.id.tvReturnTitle;
      TextView tvReturnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnTitle == null) {
        break missingId;
      }

      return new FragmentSignalDiscoverCopyTradeBinding((ConstraintLayout) rootView, chart,
          clHorizonView, mCardView, rvTag, topHeader, tvCopiesCount, tvCopiesTitle, tvName,
          tvReturnCount, tvReturnTitle);
    }
    // Example: if tvName is absent, id still equals R.id.tvName, so the message ends with that
    // ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
