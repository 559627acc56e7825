/*
 * Binds a projection chart layout: a RelativeLayout root holding a custom chart view, its
 * container, a title container and two text views. bind finds the five children by id in the
 * written order and throws a NullPointerException naming the first one absent. Otherwise it casts
 * the root and builds the binding. Both inflate overloads create the tree from
 * fragment_st_signal_projection and route its root through bind.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.WeeklyTrendBesselChart;

public final class FragmentStSignalProjectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as WeeklyTrendBesselChart, so the layout must use that class under this id, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WeeklyTrendBesselChart chartProjection;

  @NonNull
  public final LinearLayout chartProjectionContainer;

  /**
   * Uses the same id name as in the invested layout. Lookups stay under this root, so this field
   * only ever refers to this layout's container.
   */
  @NonNull
  public final LinearLayout llInvestedTitleContainer;

  @NonNull
  public final TextView tvProjectionChart;

  @NonNull
  public final TextView tvProjectionNoGraph;

  private FragmentStSignalProjectionBinding(@NonNull RelativeLayout rootView,
      @NonNull WeeklyTrendBesselChart chartProjection,
      @NonNull LinearLayout chartProjectionContainer,
      @NonNull LinearLayout llInvestedTitleContainer, @NonNull TextView tvProjectionChart,
      @NonNull TextView tvProjectionNoGraph) {
    this.rootView = rootView;
    this.chartProjection = chartProjection;
    this.chartProjectionContainer = chartProjectionContainer;
    this.llInvestedTitleContainer = llInvestedTitleContainer;
    this.tvProjectionChart = tvProjectionChart;
    this.tvProjectionNoGraph = tvProjectionNoGraph;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStSignalProjectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStSignalProjectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_st_signal_projection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStSignalProjectionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.chartProjection;
      // The chart is looked up first, so when several views are absent, the chart's id is the one
      // reported.
      WeeklyTrendBesselChart chartProjection = ViewBindings.findChildViewById(rootView, id);
      if (chartProjection == null) {
        break missingId;
      }

      id = R.id.chartProjectionContainer;
      LinearLayout chartProjectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartProjectionContainer == null) {
        break missingId;
      }

      id = R.id.llInvestedTitleContainer;
      LinearLayout llInvestedTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInvestedTitleContainer == null) {
        break missingId;
      }

      id = R.id.tvProjectionChart;
      TextView tvProjectionChart = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectionChart == null) {
        break missingId;
      }

      id = R.id.tvProjectionNoGraph;
      TextView tvProjectionNoGraph = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectionNoGraph == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root, and getRoot returns this value as that type.
      return new FragmentStSignalProjectionBinding((RelativeLayout) rootView, chartProjection,
          chartProjectionContainer, llInvestedTitleContainer, tvProjectionChart,
          tvProjectionNoGraph);
    }
    // The name comes from the resources of the root's context; for example, a missing no-graph
    // text yields a name ending in id/tvProjectionNoGraph.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
