/*
 * Binds the activity_market_depth layout to twenty-eight final fields plus the root, for callers
 * that would otherwise repeat findViewById. inflate creates the view tree and hands its root to
 * bind. bind looks up each required id in a fixed order, then either builds the binding or throws,
 * naming the first id not found. Unlike the other title-bearing layouts here, login_title_view is
 * held as a plain ConstraintLayout and not wrapped in a nested binding.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * Instances come only from bind through the private constructor, and every field is required, so
 * no field is ever null on a built binding.
 */
public final class ActivityMarketDepthBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, the class bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bottomRecyclerView;

  @NonNull
  public final ConstraintLayout ctlTradeParam;

  /**
   * Typed as plain View, so the lookup accepts any view class that carries this id; only its
   * presence is checked. measureView, view33 and view67 follow the same rule.
   */
  @NonNull
  public final View divideView;

  @NonNull
  public final EditText edSl;

  @NonNull
  public final EditText edTp;

  @NonNull
  public final EditText edVolume;

  @NonNull
  public final Guideline guidelineTV33;

  @NonNull
  public final Guideline guidelineTV67;

  /**
   * ImageFilterView is a ConstraintLayout utility subclass of ImageView, so this field can also be
   * used wherever an ImageView is expected.
   */
  @NonNull
  public final ImageFilterView ivEnd;

  @NonNull
  public final ImageFilterView ivLeft;

  @NonNull
  public final ImageView ivSlAdd;

  @NonNull
  public final ImageView ivSlSub;

  @NonNull
  public final ImageView ivTpAdd;

  @NonNull
  public final ImageView ivTpSub;

  @NonNull
  public final ImageView ivVolumeAdd;

  @NonNull
  public final ImageView ivVolumeSub;

  /**
   * Bound directly as the ConstraintLayout found under login_title_view; views inside the included
   * title are not bound here and have to be looked up from this view.
   */
  @NonNull
  public final ConstraintLayout loginTitleView;

  @NonNull
  public final View measureView;

  @NonNull
  public final ConstraintLayout tctTrade;

  @NonNull
  public final RecyclerView topRecyclerView;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSell;

  @NonNull
  public final TextView tvSnackBar;

  @NonNull
  public final View view33;

  @NonNull
  public final View view67;

  /**
   * Stores each argument unchanged; argument order must match the order used by the constructor
   * call in bind, since many parameters share a type and a swap would still compile.
   */
  private ActivityMarketDepthBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bottomRecyclerView, @NonNull ConstraintLayout ctlTradeParam,
      @NonNull View divideView, @NonNull EditText edSl, @NonNull EditText edTp,
      @NonNull EditText edVolume, @NonNull Guideline guidelineTV33,
      @NonNull Guideline guidelineTV67, @NonNull ImageFilterView ivEnd,
      @NonNull ImageFilterView ivLeft, @NonNull ImageView ivSlAdd, @NonNull ImageView ivSlSub,
      @NonNull ImageView ivTpAdd, @NonNull ImageView ivTpSub, @NonNull ImageView ivVolumeAdd,
      @NonNull ImageView ivVolumeSub, @NonNull ConstraintLayout loginTitleView,
      @NonNull View measureView, @NonNull ConstraintLayout tctTrade,
      @NonNull RecyclerView topRecyclerView, @NonNull TextView tvBuy, @NonNull TextView tvClose,
      @NonNull TextView tvOrderId, @NonNull TextView tvProductName, @NonNull TextView tvSell,
      @NonNull TextView tvSnackBar, @NonNull View view33, @NonNull View view67) {
    this.rootView = rootView;
    this.bottomRecyclerView = bottomRecyclerView;
    this.ctlTradeParam = ctlTradeParam;
    this.divideView = divideView;
    this.edSl = edSl;
    this.edTp = edTp;
    this.edVolume = edVolume;
    this.guidelineTV33 = guidelineTV33;
    this.guidelineTV67 = guidelineTV67;
    this.ivEnd = ivEnd;
    this.ivLeft = ivLeft;
    this.ivSlAdd = ivSlAdd;
    this.ivSlSub = ivSlSub;
    this.ivTpAdd = ivTpAdd;
    this.ivTpSub = ivTpSub;
    this.ivVolumeAdd = ivVolumeAdd;
    this.ivVolumeSub = ivVolumeSub;
    this.loginTitleView = loginTitleView;
    this.measureView = measureView;
    this.tctTrade = tctTrade;
    this.topRecyclerView = topRecyclerView;
    this.tvBuy = tvBuy;
    this.tvClose = tvClose;
    this.tvOrderId = tvOrderId;
    this.tvProductName = tvProductName;
    this.tvSell = tvSell;
    this.tvSnackBar = tvSnackBar;
    this.view33 = view33;
    this.view67 = view67;
  }

  /**
   * Returns the ConstraintLayout that bind received, without any cast at the call site.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root gets no layout parameters
   * from a container.
   */
  @NonNull
  public static ActivityMarketDepthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly after
   * inflation.
   */
  @NonNull
  public static ActivityMarketDepthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent serves only to build layout parameters, and
    // attaching, if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.activity_market_depth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout fails with ClassCastException at the constructor call,
   * after every lookup has passed.
   */
  @NonNull
  public static ActivityMarketDepthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block with id left at the failing id. The checks go
    // in a fixed order, so of several missing views only the first is named: if edTp and tvBuy are
    // both absent, the message names edTp.
    missingId: {
      id = R.id.bottomRecyclerView;
      // The generic lookup casts to the variable's type on assignment, so a view with this id but
      // another class throws ClassCastException here rather than reaching the missing-view
      // message.
      RecyclerView bottomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecyclerView == null) {
        break missingId;
      }

      id = R.id.ctlTradeParam;
      ConstraintLayout ctlTradeParam = ViewBindings.findChildViewById(rootView, id);
      if (ctlTradeParam == null) {
        break missingId;
      }

      id = R.id.divideView;
      View divideView = ViewBindings.findChildViewById(rootView, id);
      if (divideView == null) {
        break missingId;
      }

      id = R.id.edSl;
      EditText edSl = ViewBindings.findChildViewById(rootView, id);
      if (edSl == null) {
        break missingId;
      }

      id = R.id.edTp;
      EditText edTp = ViewBindings.findChildViewById(rootView, id);
      if (edTp == null) {
        break missingId;
      }

      id = R.id.edVolume;
      EditText edVolume = ViewBindings.findChildViewById(rootView, id);
      if (edVolume == null) {
        break missingId;
      }

      // The message uses the resource name guideline_t_v33, not the field name guidelineTV33, so
      // search the layout by the id when this check fails.
      id = R.id.guideline_t_v33;
      Guideline guidelineTV33 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTV33 == null) {
        break missingId;
      }

      id = R.id.guideline_t_v67;
      Guideline guidelineTV67 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTV67 == null) {
        break missingId;
      }

      id = R.id.ivEnd;
      ImageFilterView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageFilterView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_sl_add;
      ImageView ivSlAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivSlAdd == null) {
        break missingId;
      }

      id = R.id.iv_sl_sub;
      ImageView ivSlSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSlSub == null) {
        break missingId;
      }

      id = R.id.iv_tp_add;
      ImageView ivTpAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivTpAdd == null) {
        break missingId;
      }

      id = R.id.iv_tp_sub;
      ImageView ivTpSub = ViewBindings.findChildViewById(rootView, id);
      if (ivTpSub == null) {
        break missingId;
      }

      id = R.id.iv_volume_add;
      ImageView ivVolumeAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeAdd == null) {
        break missingId;
      }

      id = R.id.iv_volume_sub;
      ImageView ivVolumeSub = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeSub == null) {
        break missingId;
      }

      // Same id that other layouts wrap in IncludeMainTitleBinding; here it only has to be a
      // ConstraintLayout.
      id = R.id.login_title_view;
      ConstraintLayout loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }

      id = R.id.measureView;
      View measureView = ViewBindings.findChildViewById(rootView, id);
      if (measureView == null) {
        break missingId;
      }

      id = R.id.tctTrade;
      ConstraintLayout tctTrade = ViewBindings.findChildViewById(rootView, id);
      if (tctTrade == null) {
        break missingId;
      }

      id = R.id.topRecyclerView;
      RecyclerView topRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvSell;
      TextView tvSell = ViewBindings.findChildViewById(rootView, id);
      if (tvSell == null) {
        break missingId;
      }

      id = R.id.tv_snack_bar;
      TextView tvSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (tvSnackBar == null) {
        break missingId;
      }

      id = R.id.view33;
      View view33 = ViewBindings.findChildViewById(rootView, id);
      if (view33 == null) {
        break missingId;
      }

      id = R.id.view67;
      View view67 = ViewBindings.findChildViewById(rootView, id);
      if (view67 == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups found a view; the arguments follow the
      // constructor's parameter order.
      return new ActivityMarketDepthBinding((ConstraintLayout) rootView, bottomRecyclerView,
          ctlTradeParam, divideView, edSl, edTp, edVolume, guidelineTV33, guidelineTV67, ivEnd,
          ivLeft, ivSlAdd, ivSlSub, ivTpAdd, ivTpSub, ivVolumeAdd, ivVolumeSub, loginTitleView,
          measureView, tctTrade, topRecyclerView, tvBuy, tvClose, tvOrderId, tvProductName, tvSell,
          tvSnackBar, view33, view67);
    }
    // getResourceName gives the full package:type/entry name, so a missing tv_snack_bar yields a
    // message ending in id/tv_snack_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view ends in this exception, never a null return or a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
