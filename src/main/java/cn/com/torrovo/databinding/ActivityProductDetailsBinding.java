/*
 * Connects the product details screen layout to typed view fields so callers never look views up
 * by id themselves. Both inflate overloads inflate R.layout.activity_product_details and hand the
 * layout root to bind, which fetches each required child by id and passes them all to the private
 * constructor. A binding object only exists when every one of those views was found, so all public
 * fields are final and non-null for its whole life. If a view is missing, bind stops at the first
 * absent id and throws a NullPointerException naming it. The root view is stored twice, once as
 * the private rootView that getRoot returns and once as the public rlRoot.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.kchart.views.ChartViewImp;
import cn.com.torrovo.common.view.tablayout.TabLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds one final reference per required view of the layout; callers can only obtain instances
 * through inflate or bind, because the constructor is private.
 */
public final class ActivityProductDetailsBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; it is the same object as rlRoot, since both are set from
   * the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  /**
   * chartSubView, chartTimeView, chartview and volumeChart all use the project's ChartViewImp
   * class; bind assigns the views found under their ids to this type, so a layout that puts
   * another class there fails with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ChartViewImp chartSubView;

  @NonNull
  public final ChartViewImp chartTimeView;

  @NonNull
  public final ChartViewImp chartview;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llAsk;

  @NonNull
  public final LinearLayout llBid;

  @NonNull
  public final LinearLayout llChartRoot;

  @NonNull
  public final LinearLayout llTopBg;

  /**
   * Found under the id R.id.llTrade, which is camelCase, unlike the snake_case ids of most other
   * fields; renaming the id in the layout means renaming it in bind too.
   */
  @NonNull
  public final LinearLayout llTrade;

  /**
   * Typed as plain View, so any view class may carry the mStatusBarView id without causing a cast
   * failure in bind.
   */
  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final RecyclerView recyclerChartType;

  @NonNull
  public final RelativeLayout rlCharttipFloat;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlProdMarket;

  /**
   * Not looked up by id: bind casts the root itself into this field, so rlRoot == rootView ==
   * getRoot().
   */
  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * One of six scale labels, in two groups of left, middle and right: scale_left/middle/right and
   * scale_time_left/middle/right.
   */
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
   * The project's own TabLayout from common.view.tablayout, not the Material component; the layout
   * element under R.id.tablayout must be that class.
   */
  @NonNull
  public final TabLayout tablayout;

  /**
   * Like llTrade, this field's id is camelCase (R.id.timeChartContainer).
   */
  @NonNull
  public final RelativeLayout timeChartContainer;

  @NonNull
  public final TextView tvAsk;

  @NonNull
  public final TextView tvAskTitle;

  @NonNull
  public final TextView tvBid;

  @NonNull
  public final TextView tvBidTitle;

  @NonNull
  public final TextView tvBoardClose;

  @NonNull
  public final TextView tvBoardDiff;

  @NonNull
  public final TextView tvBoardHigh;

  @NonNull
  public final TextView tvBoardLow;

  @NonNull
  public final TextView tvBoardOpen;

  @NonNull
  public final TextView tvBoardRate;

  @NonNull
  public final TextView tvBoardSellprice;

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

  /**
   * tvDesc1 comes from R.id.tv_desc1 while tvDesc2 comes from R.id.tvDesc2; the two ids follow
   * different naming styles.
   */
  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvMainchartYbottom;

  @NonNull
  public final TextView tvMainchartYtop;

  /**
   * Found under the camelCase id R.id.tvMarketDepth.
   */
  @NonNull
  public final TextView tvMarketDepth;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvSpread;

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
   * The androidx.viewpager ViewPager class, so the layout must use that widget under
   * R.id.viewpager.
   */
  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final ChartViewImp volumeChart;

  /**
   * Receives every view already checked for null by bind. Many parameters share the type TextView,
   * so swapping two arguments in bind's call would still compile and silently bind the wrong
   * views; argument order must follow this parameter list exactly.
   */
  private ActivityProductDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull ChartViewImp chartSubView,
      @NonNull ChartViewImp chartTimeView, @NonNull ChartViewImp chartview, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llAsk, @NonNull LinearLayout llBid, @NonNull LinearLayout llChartRoot,
      @NonNull LinearLayout llTopBg, @NonNull LinearLayout llTrade, @NonNull View mStatusBarView,
      @NonNull RecyclerView recyclerChartType, @NonNull RelativeLayout rlCharttipFloat,
      @NonNull RelativeLayout rlEmpty, @NonNull RelativeLayout rlProdMarket,
      @NonNull RelativeLayout rlRoot, @NonNull TextView scaleLeft, @NonNull TextView scaleMiddle,
      @NonNull TextView scaleRight, @NonNull TextView scaleTimeLeft,
      @NonNull TextView scaleTimeMiddle, @NonNull TextView scaleTimeRight,
      @NonNull TabLayout tablayout, @NonNull RelativeLayout timeChartContainer,
      @NonNull TextView tvAsk, @NonNull TextView tvAskTitle, @NonNull TextView tvBid,
      @NonNull TextView tvBidTitle, @NonNull TextView tvBoardClose, @NonNull TextView tvBoardDiff,
      @NonNull TextView tvBoardHigh, @NonNull TextView tvBoardLow, @NonNull TextView tvBoardOpen,
      @NonNull TextView tvBoardRate, @NonNull TextView tvBoardSellprice,
      @NonNull TextView tvChartInfo, @NonNull TextView tvChartSubType,
      @NonNull TextView tvChartTitle, @NonNull TextView tvChartType,
      @NonNull TextView tvCharttipClose, @NonNull TextView tvCharttipHeight,
      @NonNull TextView tvCharttipLow, @NonNull TextView tvCharttipOpen,
      @NonNull TextView tvCharttipTime, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
      @NonNull TextView tvMainchartYbottom, @NonNull TextView tvMainchartYtop,
      @NonNull TextView tvMarketDepth, @NonNull TextView tvRefresh, @NonNull TextView tvSpread,
      @NonNull TextView tvSubChartInfo, @NonNull TextView tvSubChartTitle,
      @NonNull TextView tvSubchartYbottom, @NonNull TextView tvSubchartYtop,
      @NonNull TextView tvTimechartYbottom, @NonNull TextView tvTimechartYtop,
      @NonNull ViewPager viewpager, @NonNull ChartViewImp volumeChart) {
    // Each assignment copies one parameter into the field of the same name, in the same order as
    // the parameter list, which makes a misplaced argument easy to spot.
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.chartSubView = chartSubView;
    this.chartTimeView = chartTimeView;
    this.chartview = chartview;
    this.ivIcon = ivIcon;
    this.llAsk = llAsk;
    this.llBid = llBid;
    this.llChartRoot = llChartRoot;
    this.llTopBg = llTopBg;
    this.llTrade = llTrade;
    this.mStatusBarView = mStatusBarView;
    this.recyclerChartType = recyclerChartType;
    this.rlCharttipFloat = rlCharttipFloat;
    this.rlEmpty = rlEmpty;
    this.rlProdMarket = rlProdMarket;
    this.rlRoot = rlRoot;
    this.scaleLeft = scaleLeft;
    this.scaleMiddle = scaleMiddle;
    this.scaleRight = scaleRight;
    this.scaleTimeLeft = scaleTimeLeft;
    this.scaleTimeMiddle = scaleTimeMiddle;
    this.scaleTimeRight = scaleTimeRight;
    this.tablayout = tablayout;
    this.timeChartContainer = timeChartContainer;
    this.tvAsk = tvAsk;
    this.tvAskTitle = tvAskTitle;
    this.tvBid = tvBid;
    this.tvBidTitle = tvBidTitle;
    this.tvBoardClose = tvBoardClose;
    this.tvBoardDiff = tvBoardDiff;
    this.tvBoardHigh = tvBoardHigh;
    this.tvBoardLow = tvBoardLow;
    this.tvBoardOpen = tvBoardOpen;
    this.tvBoardRate = tvBoardRate;
    this.tvBoardSellprice = tvBoardSellprice;
    this.tvChartInfo = tvChartInfo;
    this.tvChartSubType = tvChartSubType;
    this.tvChartTitle = tvChartTitle;
    this.tvChartType = tvChartType;
    this.tvCharttipClose = tvCharttipClose;
    this.tvCharttipHeight = tvCharttipHeight;
    this.tvCharttipLow = tvCharttipLow;
    this.tvCharttipOpen = tvCharttipOpen;
    this.tvCharttipTime = tvCharttipTime;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvMainchartYbottom = tvMainchartYbottom;
    this.tvMainchartYtop = tvMainchartYtop;
    this.tvMarketDepth = tvMarketDepth;
    this.tvRefresh = tvRefresh;
    this.tvSpread = tvSpread;
    this.tvSubChartInfo = tvSubChartInfo;
    this.tvSubChartTitle = tvSubChartTitle;
    this.tvSubchartYbottom = tvSubchartYbottom;
    this.tvSubchartYtop = tvSubchartYtop;
    this.tvTimechartYbottom = tvTimechartYbottom;
    this.tvTimechartYtop = tvTimechartYtop;
    this.viewpager = viewpager;
    this.volumeChart = volumeChart;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the root's concrete
   * type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned binding's root is detached and the
   * caller must add it to a window or container itself.
   */
  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false; this combination avoids the addView call in the
    // three-argument overload.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params for the root from that parent; a
   * parent must be supplied whenever attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than the parent, which is what bind needs; attaching is done afterwards by hand.
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    if (attachToParent) {
      // The root keeps the layout params created during inflation against this parent, so it is
      // added with sizes that fit this container.
      parent.addView(root);
    }
    // Any missing view in a freshly inflated layout surfaces here, at creation time, not later
    // when a field is first used.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the required ids, not only one inflated through this
   * class. Beyond the NullPointerException for a missing id, a root that is not a RelativeLayout
   * or a view of an unexpected class ends in a ClassCastException.
   */
  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one breaks out and is reported by id.
    int id;
    // The labeled block lets every failed lookup jump to the same reporting code after it, while
    // the success path returns from inside. The id variable is set before each lookup, so after a
    // break it still holds the one that failed: if R.id.tv_bid were absent, the lookups up to
    // tv_ask_title succeed, id equals R.id.tv_bid when the break runs, and the message names
    // tv_bid.
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.chart_sub_view;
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

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_ask;
      LinearLayout llAsk = ViewBindings.findChildViewById(rootView, id);
      if (llAsk == null) {
        break missingId;
      }

      id = R.id.ll_bid;
      LinearLayout llBid = ViewBindings.findChildViewById(rootView, id);
      if (llBid == null) {
        break missingId;
      }

      id = R.id.ll_chart_root;
      LinearLayout llChartRoot = ViewBindings.findChildViewById(rootView, id);
      if (llChartRoot == null) {
        break missingId;
      }

      id = R.id.ll_top_bg;
      LinearLayout llTopBg = ViewBindings.findChildViewById(rootView, id);
      if (llTopBg == null) {
        break missingId;
      }

      id = R.id.llTrade;
      LinearLayout llTrade = ViewBindings.findChildViewById(rootView, id);
      if (llTrade == null) {
        break missingId;
      }

      id = R.id.mStatusBarView;
      View mStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (mStatusBarView == null) {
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

      id = R.id.rl_prod_market;
      RelativeLayout rlProdMarket = ViewBindings.findChildViewById(rootView, id);
      if (rlProdMarket == null) {
        break missingId;
      }

      // No null check is needed because rootView itself is non-null. This cast runs only after the
      // lookups up to rl_prod_market, so a missing view among those is reported before a wrong
      // root type is.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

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

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.timeChartContainer;
      RelativeLayout timeChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeChartContainer == null) {
        break missingId;
      }

      id = R.id.tv_ask;
      TextView tvAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      id = R.id.tv_ask_title;
      TextView tvAskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAskTitle == null) {
        break missingId;
      }

      id = R.id.tv_bid;
      TextView tvBid = ViewBindings.findChildViewById(rootView, id);
      if (tvBid == null) {
        break missingId;
      }

      id = R.id.tv_bid_title;
      TextView tvBidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBidTitle == null) {
        break missingId;
      }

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

      id = R.id.tv_desc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      // Uses the camelCase id R.id.tvDesc2; the neighbouring tv_desc1 uses snake_case, so the two
      // cannot be renamed by one pattern.
      id = R.id.tvDesc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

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

      id = R.id.tvMarketDepth;
      TextView tvMarketDepth = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketDepth == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_spread;
      TextView tvSpread = ViewBindings.findChildViewById(rootView, id);
      if (tvSpread == null) {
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

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every required id resolved to a non-null
      // view.
      id = R.id.volume_chart;
      ChartViewImp volumeChart = ViewBindings.findChildViewById(rootView, id);
      if (volumeChart == null) {
        break missingId;
      }

      // Casts rootView again for the private root field. The arguments follow the constructor's
      // parameter order one for one, with rlRoot taking its place between rlProdMarket and
      // scaleLeft.
      return new ActivityProductDetailsBinding((RelativeLayout) rootView, appbarlayout,
          chartSubView, chartTimeView, chartview, ivIcon, llAsk, llBid, llChartRoot, llTopBg,
          llTrade, mStatusBarView, recyclerChartType, rlCharttipFloat, rlEmpty, rlProdMarket, rlRoot,
          scaleLeft, scaleMiddle, scaleRight, scaleTimeLeft, scaleTimeMiddle, scaleTimeRight,
          tablayout, timeChartContainer, tvAsk, tvAskTitle, tvBid, tvBidTitle, tvBoardClose,
          tvBoardDiff, tvBoardHigh, tvBoardLow, tvBoardOpen, tvBoardRate, tvBoardSellprice,
          tvChartInfo, tvChartSubType, tvChartTitle, tvChartType, tvCharttipClose, tvCharttipHeight,
          tvCharttipLow, tvCharttipOpen, tvCharttipTime, tvDesc1, tvDesc2, tvMainchartYbottom,
          tvMainchartYtop, tvMarketDepth, tvRefresh, tvSpread, tvSubChartInfo, tvSubChartTitle,
          tvSubchartYbottom, tvSubchartYtop, tvTimechartYbottom, tvTimechartYtop, viewpager,
          volumeChart);
    }
    // Reached only through a break, so id is the first required id that was not found.
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example ending in id/tv_bid, which is more useful in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message starts with the fixed text followed by that
    // resource name. No binding object is created, so half-filled bindings never exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
