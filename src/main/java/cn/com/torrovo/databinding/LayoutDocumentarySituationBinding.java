/*
 * Wraps the layout_documentary_situation layout, whose root is a LinearLayout. The holder keeps a
 * LineChart, a RoundedBarChart, a LinearLayoutCompat, an ImageView and two TextViews. inflate
 * creates and optionally attaches the tree, then calls bind. bind looks up the six children in a
 * fixed order and fills the field named view with the root itself. The first absent child throws a
 * NullPointerException with its resource name, so a holder exists only when every child was found.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.utils.RoundedBarChart;

import com.github.mikephil.charting.charts.LineChart;

public final class LayoutDocumentarySituationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the chart type itself, so chart setup can be done on this field without a cast.
   */
  @NonNull
  public final LineChart chartFollowerLine;

  /**
   * The lookup's generic return takes this declared type. If the view with this id is of another
   * class, bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RoundedBarChart chartFundBar;

  @NonNull
  public final LinearLayoutCompat copyLinelayout;

  @NonNull
  public final ImageView ivCopyQuestion;

  @NonNull
  public final TextView tvSevenDayPercent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The same object as rootView, not a child found by id.
   */
  @NonNull
  public final LinearLayout view;

  private LayoutDocumentarySituationBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart chartFollowerLine, @NonNull RoundedBarChart chartFundBar,
      @NonNull LinearLayoutCompat copyLinelayout, @NonNull ImageView ivCopyQuestion,
      @NonNull TextView tvSevenDayPercent, @NonNull TextView tvTitle, @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.chartFollowerLine = chartFollowerLine;
    this.chartFundBar = chartFundBar;
    this.copyLinelayout = copyLinelayout;
    this.ivCopyQuestion = ivCopyQuestion;
    this.tvSevenDayPercent = tvSevenDayPercent;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDocumentarySituationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentarySituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root must be a LinearLayout, because bind casts it both for rootView and for
    // the view field.
    View root = inflater.inflate(R.layout.layout_documentary_situation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentarySituationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Six lookups run in order, each setting id first. If chartFundBar and tvTitle are both
    // absent, the message names chartFundBar.
    missingId: {
      id = R.id.chartFollowerLine;
      LineChart chartFollowerLine = ViewBindings.findChildViewById(rootView, id);
      if (chartFollowerLine == null) {
        break missingId;
      }

      id = R.id.chartFundBar;
      RoundedBarChart chartFundBar = ViewBindings.findChildViewById(rootView, id);
      if (chartFundBar == null) {
        break missingId;
      }

      // The layout id copy_linelayout maps to the field copyLinelayout. Changing one without the
      // other makes this lookup fail.
      id = R.id.copy_linelayout;
      LinearLayoutCompat copyLinelayout = ViewBindings.findChildViewById(rootView, id);
      if (copyLinelayout == null) {
        break missingId;
      }

      id = R.id.ivCopyQuestion;
      ImageView ivCopyQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyQuestion == null) {
        break missingId;
      }

      id = R.id.tvSevenDayPercent;
      TextView tvSevenDayPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvSevenDayPercent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Done last, after all six lookups have passed, so a failed lookup never reaches this cast.
      LinearLayout view = (LinearLayout) rootView;

      return new LayoutDocumentarySituationBinding((LinearLayout) rootView, chartFollowerLine,
          chartFundBar, copyLinelayout, ivCopyQuestion, tvSevenDayPercent, tvTitle, view);
    }
    // Reached only through a break, so id holds the first child id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
