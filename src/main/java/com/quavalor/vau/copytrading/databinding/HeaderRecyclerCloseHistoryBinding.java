/*
 * Binds a layout rooted at a ConstraintLayout that holds a plain View named line and nine
 * TextViews. Most of the text views come in pairs of a title and a value, covering closed net PnL,
 * closed PnL and closed and remaining volume, plus tvProduceName. bind searches for all ten
 * children by id and throws a NullPointerException naming the first absent one. Both inflate
 * overloads return through bind, so every binding carries ten non-null references.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderRecyclerCloseHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up without a cast, so its widget type in the layout is free; only its presence is
   * checked.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvClosedNetPnl;

  @NonNull
  public final TextView tvClosedNetPnlTitle;

  @NonNull
  public final TextView tvClosedPnl;

  @NonNull
  public final TextView tvClosedPnlTitle;

  @NonNull
  public final TextView tvProduceName;

  @NonNull
  public final TextView tvVolumeClosed;

  @NonNull
  public final TextView tvVolumeClosedTitle;

  @NonNull
  public final TextView tvVolumeRemained;

  @NonNull
  public final TextView tvVolumeRemainedTitle;

  /**
   * Nine parameters have the same TextView type. If the arguments passed from bind are reordered,
   * the code still compiles but, for example, a value view would land in its title field; both
   * lists must stay in the same order.
   */
  private HeaderRecyclerCloseHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line, @NonNull TextView tvClosedNetPnl, @NonNull TextView tvClosedNetPnlTitle,
      @NonNull TextView tvClosedPnl, @NonNull TextView tvClosedPnlTitle,
      @NonNull TextView tvProduceName, @NonNull TextView tvVolumeClosed,
      @NonNull TextView tvVolumeClosedTitle, @NonNull TextView tvVolumeRemained,
      @NonNull TextView tvVolumeRemainedTitle) {
    this.rootView = rootView;
    this.line = line;
    this.tvClosedNetPnl = tvClosedNetPnl;
    this.tvClosedNetPnlTitle = tvClosedNetPnlTitle;
    this.tvClosedPnl = tvClosedPnl;
    this.tvClosedPnlTitle = tvClosedPnlTitle;
    this.tvProduceName = tvProduceName;
    this.tvVolumeClosed = tvVolumeClosed;
    this.tvVolumeClosedTitle = tvVolumeClosedTitle;
    this.tvVolumeRemained = tvVolumeRemained;
    this.tvVolumeRemainedTitle = tvVolumeRemainedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRecyclerCloseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRecyclerCloseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached manually afterwards; a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.header_recycler_close_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRecyclerCloseHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run from line through the text views in declaration order. id is reassigned before
    // each search, so a break carries the first missing view; for example, if tvClosedPnl and
    // tvVolumeRemained are both absent, only tvClosedPnl is reported.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvClosedNetPnl;
      TextView tvClosedNetPnl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClosedNetPnl == null) {
        break missingId;
      }

      id = R.id.tvClosedNetPnlTitle;
      TextView tvClosedNetPnlTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClosedNetPnlTitle == null) {
        break missingId;
      }

      id = R.id.tvClosedPnl;
      TextView tvClosedPnl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClosedPnl == null) {
        break missingId;
      }

      id = R.id.tvClosedPnlTitle;
      TextView tvClosedPnlTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClosedPnlTitle == null) {
        break missingId;
      }

      id = R.id.tvProduceName;
      TextView tvProduceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProduceName == null) {
        break missingId;
      }

      id = R.id.tvVolumeClosed;
      TextView tvVolumeClosed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeClosed == null) {
        break missingId;
      }

      id = R.id.tvVolumeClosedTitle;
      TextView tvVolumeClosedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeClosedTitle == null) {
        break missingId;
      }

      id = R.id.tvVolumeRemained;
      TextView tvVolumeRemained = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeRemained == null) {
        break missingId;
      }

      id = R.id.tvVolumeRemainedTitle;
      TextView tvVolumeRemainedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeRemainedTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast requires the root itself to be a
      // ConstraintLayout.
      return new HeaderRecyclerCloseHistoryBinding((ConstraintLayout) rootView, line,
          tvClosedNetPnl, tvClosedNetPnlTitle, tvClosedPnl, tvClosedPnlTitle, tvProduceName,
          tvVolumeClosed, tvVolumeClosedTitle, tvVolumeRemained, tvVolumeRemainedTitle);
    }
    // Converts the remaining id into a resource name so the thrown message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
