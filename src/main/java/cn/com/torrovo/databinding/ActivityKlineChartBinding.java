/*
 * Binds the views of the R.layout.activity_kline_chart layout to typed final fields, so callers
 * can reach its chart, scale, board, tip and order widgets without looking them up by id. The two
 * inflate overloads create the view tree and then call bind, which is also usable on its own with
 * an existing tree. bind checks each required child in a fixed order and, only if all are found,
 * passes them to the private constructor. If any is absent, it throws a NullPointerException
 * naming the resource of the first missing id. Once built, the binding only holds references and
 * has no mutable state.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.kchart.views.ChartViewImp;

/**
 * Immutable holder for one inflated activity_kline_chart tree. Instances come only from bind,
 * directly or through inflate, so every field is non-null after construction.
 */
public final class ActivityKlineChartBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind assigns the same object to llRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * chartSubView, chartTimeView, chartview and volumeChart are four separate ChartViewImp
   * instances, each matched to its own id in bind.
   */
  @NonNull
  public final ChartViewImp chartSubView;

  @NonNull
  public final ChartViewImp chartTimeView;

  @NonNull
  public final ChartViewImp chartview;

  @NonNull
  public final FrameLayout flSubchart;

  @NonNull
  public final ImageView ivBack1;

  @NonNull
  public final LinearLayout llCrossInfo;

  @NonNull
  public final LinearLayout llPositionOrder;

  /**
   * Unlike the other view fields, this one is not found by id: bind casts the root itself, so
   * llRoot and getRoot() always return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTimeScale;

  @NonNull
  public final LinearLayout llTopInfo;

  @NonNull
  public final RecyclerView recyclerChartType;

  @NonNull
  public final RelativeLayout rlCharttipFloat;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlScale;

  @NonNull
  public final TextView scaleLeft;

  @NonNull
  public final TextView scaleMiddle;

  @NonNull
  public final TextView scaleRight;

  @NonNull
  public final TextView scaleTimeLeft;

  @NonNull
  public final TextView scaleTimeMiddle;

  @NonNull
  public final TextView scaleTimeRight;

  /**
   * space and space1 use the androidx.legacy Space class, so the layout must declare that class
   * for these ids or bind fails with a ClassCastException.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Space space1;

  /**
   * The only ConstraintLayout field; the root and the other containers are LinearLayout,
   * FrameLayout or RelativeLayout.
   */
  @NonNull
  public final ConstraintLayout timeChartContainer;

  @NonNull
  public final TextView tvBoardClose;

  @NonNull
  public final TextView tvBoardDiff;

  @NonNull
  public final TextView tvBoardHigh;

  @NonNull
  public final TextView tvBoardKrate;

  @NonNull
  public final TextView tvBoardLow;

  @NonNull
  public final TextView tvBoardOpen;

  @NonNull
  public final TextView tvBoardRate;

  @NonNull
  public final TextView tvBoardSellprice;

  @NonNull
  public final TextView tvBoardTime;

  @NonNull
  public final TextView tvBoardTimestamp;

  @NonNull
  public final TextView tvChartInfo;

  @NonNull
  public final TextView tvChartSubType;

  @NonNull
  public final TextView tvChartTitle;

  @NonNull
  public final TextView tvChartType;

  @NonNull
  public final TextView tvCharttipClose;

  @NonNull
  public final TextView tvCharttipHeight;

  @NonNull
  public final TextView tvCharttipLow;

  @NonNull
  public final TextView tvCharttipOpen;

  @NonNull
  public final TextView tvCharttipTime;

  @NonNull
  public final TextView tvMainchartYbottom;

  @NonNull
  public final TextView tvMainchartYtop;

  @NonNull
  public final TextView tvOrderDirection;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvOrderProfitOrLoss;

  @NonNull
  public final TextView tvOrderVolume;

  @NonNull
  public final TextView tvProdName;

  @NonNull
  public final TextView tvSubChartInfo;

  @NonNull
  public final TextView tvSubChartTitle;

  @NonNull
  public final TextView tvSubchartYbottom;

  @NonNull
  public final TextView tvSubchartYtop;

  @NonNull
  public final TextView tvTimechartYbottom;

  @NonNull
  public final TextView tvTimechartYtop;

  /**
   * Declared last, matching the last constructor parameter and the last lookup in bind.
   */
  @NonNull
  public final ChartViewImp volumeChart;

  /**
   * Private so that only bind can create a binding, and only after every lookup has succeeded; the
   * parameter order must match the argument list in bind exactly, since many parameters share the
   * type TextView and a swap would still compile.
   */
  private ActivityKlineChartBinding(@NonNull LinearLayout rootView, @NonNull ChartViewImp chartSubView,
      @NonNull ChartViewImp chartTimeView, @NonNull ChartViewImp chartview,
      @NonNull FrameLayout flSubchart, @NonNull ImageView ivBack1,
      @NonNull LinearLayout llCrossInfo, @NonNull LinearLayout llPositionOrder,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llTimeScale,
      @NonNull LinearLayout llTopInfo, @NonNull RecyclerView recyclerChartType,
      @NonNull RelativeLayout rlCharttipFloat, @NonNull RelativeLayout rlEmpty,
      @NonNull RelativeLayout rlScale, @NonNull TextView scaleLeft, @NonNull TextView scaleMiddle,
      @NonNull TextView scaleRight, @NonNull TextView scaleTimeLeft,
      @NonNull TextView scaleTimeMiddle, @NonNull TextView scaleTimeRight, @NonNull Space space,
      @NonNull Space space1, @NonNull ConstraintLayout timeChartContainer,
      @NonNull TextView tvBoardClose, @NonNull TextView tvBoardDiff, @NonNull TextView tvBoardHigh,
      @NonNull TextView tvBoardKrate, @NonNull TextView tvBoardLow, @NonNull TextView tvBoardOpen,
      @NonNull TextView tvBoardRate, @NonNull TextView tvBoardSellprice,
      @NonNull TextView tvBoardTime, @NonNull TextView tvBoardTimestamp,
      @NonNull TextView tvChartInfo, @NonNull TextView tvChartSubType,
      @NonNull TextView tvChartTitle, @NonNull TextView tvChartType,
      @NonNull TextView tvCharttipClose, @NonNull TextView tvCharttipHeight,
      @NonNull TextView tvCharttipLow, @NonNull TextView tvCharttipOpen,
      @NonNull TextView tvCharttipTime, @NonNull TextView tvMainchartYbottom,
      @NonNull TextView tvMainchartYtop, @NonNull TextView tvOrderDirection,
      @NonNull TextView tvOrderNo, @NonNull TextView tvOrderPrice,
      @NonNull TextView tvOrderProfitOrLoss, @NonNull TextView tvOrderVolume,
      @NonNull TextView tvProdName, @NonNull TextView tvSubChartInfo,
      @NonNull TextView tvSubChartTitle, @NonNull TextView tvSubchartYbottom,
      @NonNull TextView tvSubchartYtop, @NonNull TextView tvTimechartYbottom,
      @NonNull TextView tvTimechartYtop, @NonNull ChartViewImp volumeChart) {
    // Plain reference assignments. The same root object arrives both here and as llRoot.
    this.rootView = rootView;
    this.chartSubView = chartSubView;
    this.chartTimeView = chartTimeView;
    this.chartview = chartview;
    this.flSubchart = flSubchart;
    this.ivBack1 = ivBack1;
    this.llCrossInfo = llCrossInfo;
    this.llPositionOrder = llPositionOrder;
    this.llRoot = llRoot;
    this.llTimeScale = llTimeScale;
    this.llTopInfo = llTopInfo;
    this.recyclerChartType = recyclerChartType;
    this.rlCharttipFloat = rlCharttipFloat;
    this.rlEmpty = rlEmpty;
    this.rlScale = rlScale;
    this.scaleLeft = scaleLeft;
    this.scaleMiddle = scaleMiddle;
    this.scaleRight = scaleRight;
    this.scaleTimeLeft = scaleTimeLeft;
    this.scaleTimeMiddle = scaleTimeMiddle;
    this.scaleTimeRight = scaleTimeRight;
    this.space = space;
    this.space1 = space1;
    this.timeChartContainer = timeChartContainer;
    this.tvBoardClose = tvBoardClose;
    this.tvBoardDiff = tvBoardDiff;
    this.tvBoardHigh = tvBoardHigh;
    this.tvBoardKrate = tvBoardKrate;
    this.tvBoardLow = tvBoardLow;
    this.tvBoardOpen = tvBoardOpen;
    this.tvBoardRate = tvBoardRate;
    this.tvBoardSellprice = tvBoardSellprice;
    this.tvBoardTime = tvBoardTime;
    this.tvBoardTimestamp = tvBoardTimestamp;
    this.tvChartInfo = tvChartInfo;
    this.tvChartSubType = tvChartSubType;
    this.tvChartTitle = tvChartTitle;
    this.tvChartType = tvChartType;
    this.tvCharttipClose = tvCharttipClose;
    this.tvCharttipHeight = tvCharttipHeight;
    this.tvCharttipLow = tvCharttipLow;
    this.tvCharttipOpen = tvCharttipOpen;
    this.tvCharttipTime = tvCharttipTime;
    this.tvMainchartYbottom = tvMainchartYbottom;
    this.tvMainchartYtop = tvMainchartYtop;
    this.tvOrderDirection = tvOrderDirection;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderProfitOrLoss = tvOrderProfitOrLoss;
    this.tvOrderVolume = tvOrderVolume;
    this.tvProdName = tvProdName;
    this.tvSubChartInfo = tvSubChartInfo;
    this.tvSubChartTitle = tvSubChartTitle;
    this.tvSubchartYbottom = tvSubchartYbottom;
    this.tvSubchartYtop = tvSubchartYtop;
    this.tvTimechartYbottom = tvTimechartYbottom;
    this.tvTimechartYtop = tvTimechartYtop;
    this.volumeChart = volumeChart;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. Without a parent, the root's layout_ attributes
   * have nothing to produce LayoutParams from, so the caller supplies them when adding the root
   * somewhere.
   */
  @NonNull
  public static ActivityKlineChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with an optional parent and then binds. attachToParent true needs a non-null parent,
   * because the root is added with parent.addView.
   */
  @NonNull
  public static ActivityKlineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build LayoutParams for the root from it. It passes false
    // so the inflater returns the new root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_kline_chart, parent, false);
    // Attaching by hand after inflation keeps the returned value pointing at the layout root while
    // still honouring the caller's request.
    if (attachToParent) {
      parent.addView(root);
    }
    // All field lookup happens in bind, so inflating and binding an existing view share one path.
    return bind(root);
  }

  /**
   * Resolves every required child under rootView in a fixed order and builds the binding. rootView
   * must be a LinearLayout. Otherwise the casts throw ClassCastException, not the missing-view
   * NullPointerException.
   */
  @NonNull
  public static ActivityKlineChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name below.
    int id;
    // Labelled block used as a forward goto: each break jumps past the return to the throw, where
    // id still holds the lookup that failed. For example, if chart_sub_view exists but
    // chart_time_view does not, the second break leaves id == R.id.chart_time_view, and that name
    // goes into the message.
    missingId: {
      id = R.id.chart_sub_view;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with the right id but a different class raises ClassCastException here instead of
      // breaking out.
      ChartViewImp chartSubView = ViewBindings.findChildViewById(rootView, id);
      if (chartSubView == null) {
        break missingId;
      }

      id = R.id.chart_time_view;
      ChartViewImp chartTimeView = ViewBindings.findChildViewById(rootView, id);
      if (chartTimeView == null) {
        break missingId;
      }

      id = R.id.chartview;
      ChartViewImp chartview = ViewBindings.findChildViewById(rootView, id);
      if (chartview == null) {
        break missingId;
      }

      id = R.id.fl_subchart;
      FrameLayout flSubchart = ViewBindings.findChildViewById(rootView, id);
      if (flSubchart == null) {
        break missingId;
      }

      id = R.id.iv_back1;
      ImageView ivBack1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack1 == null) {
        break missingId;
      }

      id = R.id.ll_cross_info;
      LinearLayout llCrossInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCrossInfo == null) {
        break missingId;
      }

      id = R.id.ll_position_order;
      LinearLayout llPositionOrder = ViewBindings.findChildViewById(rootView, id);
      if (llPositionOrder == null) {
        break missingId;
      }

      // No id is set and no null check is made because the root is used directly. This line is
      // reached only after the earlier lookups succeed, so a non-LinearLayout root with missing
      // children is reported as missing rather than as a bad cast.
      LinearLayout llRoot = (LinearLayout) rootView;

      // Lookups run in this source order, so when several views are absent, the message names only
      // the first one in this order.
      id = R.id.ll_timeScale;
      LinearLayout llTimeScale = ViewBindings.findChildViewById(rootView, id);
      if (llTimeScale == null) {
        break missingId;
      }

      id = R.id.llTopInfo;
      LinearLayout llTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTopInfo == null) {
        break missingId;
      }

      id = R.id.recycler_chart_type;
      RecyclerView recyclerChartType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChartType == null) {
        break missingId;
      }

      id = R.id.rl_charttip_float;
      RelativeLayout rlCharttipFloat = ViewBindings.findChildViewById(rootView, id);
      if (rlCharttipFloat == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rl_scale;
      RelativeLayout rlScale = ViewBindings.findChildViewById(rootView, id);
      if (rlScale == null) {
        break missingId;
      }

      id = R.id.scale_left;
      TextView scaleLeft = ViewBindings.findChildViewById(rootView, id);
      if (scaleLeft == null) {
        break missingId;
      }

      id = R.id.scale_middle;
      TextView scaleMiddle = ViewBindings.findChildViewById(rootView, id);
      if (scaleMiddle == null) {
        break missingId;
      }

      id = R.id.scale_right;
      TextView scaleRight = ViewBindings.findChildViewById(rootView, id);
      if (scaleRight == null) {
        break missingId;
      }

      id = R.id.scale_time_left;
      TextView scaleTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (scaleTimeLeft == null) {
        break missingId;
      }

      id = R.id.scale_time_middle;
      TextView scaleTimeMiddle = ViewBindings.findChildViewById(rootView, id);
      if (scaleTimeMiddle == null) {
        break missingId;
      }

      id = R.id.scale_time_right;
      TextView scaleTimeRight = ViewBindings.findChildViewById(rootView, id);
      if (scaleTimeRight == null) {
        break missingId;
      }

      // Both Space lookups come before timeChartContainer; each failure here reports its own id
      // name.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.timeChartContainer;
      ConstraintLayout timeChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeChartContainer == null) {
        break missingId;
      }

      // Start of the tv_board_ group: ten TextViews checked one after another, each with the same
      // null check and break.
      id = R.id.tv_board_close;
      TextView tvBoardClose = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardClose == null) {
        break missingId;
      }

      id = R.id.tv_board_diff;
      TextView tvBoardDiff = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardDiff == null) {
        break missingId;
      }

      id = R.id.tv_board_high;
      TextView tvBoardHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardHigh == null) {
        break missingId;
      }

      id = R.id.tv_board_krate;
      TextView tvBoardKrate = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardKrate == null) {
        break missingId;
      }

      id = R.id.tv_board_low;
      TextView tvBoardLow = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardLow == null) {
        break missingId;
      }

      id = R.id.tv_board_open;
      TextView tvBoardOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardOpen == null) {
        break missingId;
      }

      id = R.id.tv_board_rate;
      TextView tvBoardRate = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardRate == null) {
        break missingId;
      }

      id = R.id.tv_board_sellprice;
      TextView tvBoardSellprice = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardSellprice == null) {
        break missingId;
      }

      id = R.id.tv_board_time;
      TextView tvBoardTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardTime == null) {
        break missingId;
      }

      id = R.id.tv_board_timestamp;
      TextView tvBoardTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardTimestamp == null) {
        break missingId;
      }

      id = R.id.tv_chart_info;
      TextView tvChartInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvChartInfo == null) {
        break missingId;
      }

      id = R.id.tv_chart_sub_type;
      TextView tvChartSubType = ViewBindings.findChildViewById(rootView, id);
      if (tvChartSubType == null) {
        break missingId;
      }

      id = R.id.tv_chart_title;
      TextView tvChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTitle == null) {
        break missingId;
      }

      id = R.id.tv_chart_type;
      TextView tvChartType = ViewBindings.findChildViewById(rootView, id);
      if (tvChartType == null) {
        break missingId;
      }

      // tv_charttip_ lookups for the five text fields read from the charttip views. Their
      // container, rl_charttip_float, was checked earlier in the order.
      id = R.id.tv_charttip_close;
      TextView tvCharttipClose = ViewBindings.findChildViewById(rootView, id);
      if (tvCharttipClose == null) {
        break missingId;
      }

      id = R.id.tv_charttip_height;
      TextView tvCharttipHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvCharttipHeight == null) {
        break missingId;
      }

      id = R.id.tv_charttip_low;
      TextView tvCharttipLow = ViewBindings.findChildViewById(rootView, id);
      if (tvCharttipLow == null) {
        break missingId;
      }

      id = R.id.tv_charttip_open;
      TextView tvCharttipOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvCharttipOpen == null) {
        break missingId;
      }

      id = R.id.tv_charttip_time;
      TextView tvCharttipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCharttipTime == null) {
        break missingId;
      }

      // The Y-axis label pairs for the main chart, sub chart and time chart are found separately,
      // each bottom before its top.
      id = R.id.tv_mainchart_ybottom;
      TextView tvMainchartYbottom = ViewBindings.findChildViewById(rootView, id);
      if (tvMainchartYbottom == null) {
        break missingId;
      }

      id = R.id.tv_mainchart_ytop;
      TextView tvMainchartYtop = ViewBindings.findChildViewById(rootView, id);
      if (tvMainchartYtop == null) {
        break missingId;
      }

      // The five tv_order_ TextViews are checked next. llPositionOrder was resolved much earlier,
      // so the order of checks does not follow nesting in the layout.
      id = R.id.tv_order_direction;
      TextView tvOrderDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDirection == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_profit_or_loss;
      TextView tvOrderProfitOrLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderProfitOrLoss == null) {
        break missingId;
      }

      id = R.id.tv_order_volume;
      TextView tvOrderVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVolume == null) {
        break missingId;
      }

      id = R.id.tv_prod_name;
      TextView tvProdName = ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.tv_sub_chart_info;
      TextView tvSubChartInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubChartInfo == null) {
        break missingId;
      }

      id = R.id.tv_sub_chart_title;
      TextView tvSubChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubChartTitle == null) {
        break missingId;
      }

      id = R.id.tv_subchart_ybottom;
      TextView tvSubchartYbottom = ViewBindings.findChildViewById(rootView, id);
      if (tvSubchartYbottom == null) {
        break missingId;
      }

      id = R.id.tv_subchart_ytop;
      TextView tvSubchartYtop = ViewBindings.findChildViewById(rootView, id);
      if (tvSubchartYtop == null) {
        break missingId;
      }

      id = R.id.tv_timechart_ybottom;
      TextView tvTimechartYbottom = ViewBindings.findChildViewById(rootView, id);
      if (tvTimechartYbottom == null) {
        break missingId;
      }

      id = R.id.tv_timechart_ytop;
      TextView tvTimechartYtop = ViewBindings.findChildViewById(rootView, id);
      if (tvTimechartYtop == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, every required view has been found and the block returns
      // normally.
      id = R.id.volume_chart;
      ChartViewImp volumeChart = ViewBindings.findChildViewById(rootView, id);
      if (volumeChart == null) {
        break missingId;
      }

      // Reached only when no break fired. The root is cast again here for the rootView parameter,
      // so the same object fills both the rootView and llRoot arguments.
      return new ActivityKlineChartBinding((LinearLayout) rootView, chartSubView, chartTimeView,
          chartview, flSubchart, ivBack1, llCrossInfo, llPositionOrder, llRoot, llTimeScale,
          llTopInfo, recyclerChartType, rlCharttipFloat, rlEmpty, rlScale, scaleLeft, scaleMiddle,
          scaleRight, scaleTimeLeft, scaleTimeMiddle, scaleTimeRight, space, space1,
          timeChartContainer, tvBoardClose, tvBoardDiff, tvBoardHigh, tvBoardKrate, tvBoardLow,
          tvBoardOpen, tvBoardRate, tvBoardSellprice, tvBoardTime, tvBoardTimestamp, tvChartInfo,
          tvChartSubType, tvChartTitle, tvChartType, tvCharttipClose, tvCharttipHeight,
          tvCharttipLow, tvCharttipOpen, tvCharttipTime, tvMainchartYbottom, tvMainchartYtop,
          tvOrderDirection, tvOrderNo, tvOrderPrice, tvOrderProfitOrLoss, tvOrderVolume,
          tvProdName, tvSubChartInfo, tvSubChartTitle, tvSubchartYbottom, tvSubchartYtop,
          tvTimechartYbottom, tvTimechartYtop, volumeChart);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form. It throws Resources.NotFoundException if the id is unknown to the
    // root view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used so that callers see the same failure type for any missing
    // view, with the resource name telling which one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
