/*
 * Binds the economic-calendar layout to typed fields: the title include, a CalendarLineChart, an
 * error image and a row of labels. inflate builds the tree from
 * R.layout.activity_economic_calendar and hands it to bind. bind looks up each child by id in
 * declaration order, and the first one that is missing ends the call with a NullPointerException
 * naming it. A returned binding therefore has every field non-null.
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
import cn.com.torrovo.common.view.CalendarLineChart;

public final class ActivityEconomicCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChartDataError;

  /**
   * The chart's type comes from the app's own view package, so a view with this id must be of that
   * type for the lookup's result to be usable as one.
   */
  @NonNull
  public final CalendarLineChart lineChart;

  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final TextView tvAct;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvFcst;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvImportance;

  @NonNull
  public final TextView tvPrev;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvTime;

  private ActivityEconomicCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChartDataError, @NonNull CalendarLineChart lineChart,
      @NonNull IncludeMainTitleBinding loginTitleView, @NonNull TextView tvAct,
      @NonNull TextView tvEvent, @NonNull TextView tvFcst, @NonNull TextView tvFollow,
      @NonNull TextView tvImportance, @NonNull TextView tvPrev, @NonNull TextView tvRegion,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivChartDataError = ivChartDataError;
    this.lineChart = lineChart;
    this.loginTitleView = loginTitleView;
    this.tvAct = tvAct;
    this.tvEvent = tvEvent;
    this.tvFcst = tvFcst;
    this.tvFollow = tvFollow;
    this.tvImportance = tvImportance;
    this.tvPrev = tvPrev;
    this.tvRegion = tvRegion;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEconomicCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent LayoutParams at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEconomicCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the addView below is the only attach step, and with
    // attachToParent true and a null parent it throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_economic_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEconomicCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view it was seeking, and the code
    // after the block turns that id into the error message.
    missingId: {
      id = R.id.ivChartDataError;
      ImageView ivChartDataError = ViewBindings.findChildViewById(rootView, id);
      if (ivChartDataError == null) {
        break missingId;
      }

      id = R.id.lineChart;
      CalendarLineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.login_title_view;
      // Fetched as a plain View because the next step wraps it in IncludeMainTitleBinding, whose
      // own checks can throw for views inside the include.
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.tvAct;
      TextView tvAct = ViewBindings.findChildViewById(rootView, id);
      if (tvAct == null) {
        break missingId;
      }

      id = R.id.tvEvent;
      TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tvFcst;
      TextView tvFcst = ViewBindings.findChildViewById(rootView, id);
      if (tvFcst == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvImportance;
      TextView tvImportance = ViewBindings.findChildViewById(rootView, id);
      if (tvImportance == null) {
        break missingId;
      }

      id = R.id.tvPrev;
      TextView tvPrev = ViewBindings.findChildViewById(rootView, id);
      if (tvPrev == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast here rather than up front, so a root that is not a ConstraintLayout fails
      // with ClassCastException only after every child has been found.
      return new ActivityEconomicCalendarBinding((ConstraintLayout) rootView, ivChartDataError,
          lineChart, binding_loginTitleView, tvAct, tvEvent, tvFcst, tvFollow, tvImportance, tvPrev,
          tvRegion, tvTime);
    }
    // The int id is turned into its resource name so that the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
