/*
 * Inflates item_demo_acount_syn and binds a LinearLayout root plus fifteen views found below it: a
 * CheckBox, two ConstraintLayouts, two Guidelines, an ImageFilterView and nine TextViews. The
 * one-argument inflate passes a null parent. The three-argument inflate inflates without attaching
 * and may add the root to parent, and both hand the root to bind. bind resolves each id in a fixed
 * order, stops at the first one that is absent and throws, so a returned binding always has all
 * fifteen fields set.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemDemoAcountSynBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox accountCheckBox;

  @NonNull
  public final ConstraintLayout ctlHide;

  @NonNull
  public final ConstraintLayout ctlScrollTop;

  /**
   * Guidelines are ConstraintLayout helper views and are matched by id like any other child, so
   * removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineMV56;

  @NonNull
  public final Guideline guidelineTV50;

  @NonNull
  public final ImageFilterView ivLoading;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView tvAccountTypeTitle;

  @NonNull
  public final TextView tvAccountTypeValue;

  @NonNull
  public final TextView tvCurrencyValue;

  @NonNull
  public final TextView tvEquityValue;

  @NonNull
  public final TextView tvLeverageTitle;

  @NonNull
  public final TextView tvLeverageValue;

  @NonNull
  public final TextView tvSyn;

  @NonNull
  public final TextView tvTradingAccountValue;

  /**
   * Private, so bind is the only way to build an instance; it stores the references as passed and
   * does no checks of its own.
   */
  private ItemDemoAcountSynBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox accountCheckBox, @NonNull ConstraintLayout ctlHide,
      @NonNull ConstraintLayout ctlScrollTop, @NonNull Guideline guidelineMV56,
      @NonNull Guideline guidelineTV50, @NonNull ImageFilterView ivLoading,
      @NonNull TextView tvAccountType, @NonNull TextView tvAccountTypeTitle,
      @NonNull TextView tvAccountTypeValue, @NonNull TextView tvCurrencyValue,
      @NonNull TextView tvEquityValue, @NonNull TextView tvLeverageTitle,
      @NonNull TextView tvLeverageValue, @NonNull TextView tvSyn,
      @NonNull TextView tvTradingAccountValue) {
    this.rootView = rootView;
    this.accountCheckBox = accountCheckBox;
    this.ctlHide = ctlHide;
    this.ctlScrollTop = ctlScrollTop;
    this.guidelineMV56 = guidelineMV56;
    this.guidelineTV50 = guidelineTV50;
    this.ivLoading = ivLoading;
    this.tvAccountType = tvAccountType;
    this.tvAccountTypeTitle = tvAccountTypeTitle;
    this.tvAccountTypeValue = tvAccountTypeValue;
    this.tvCurrencyValue = tvCurrencyValue;
    this.tvEquityValue = tvEquityValue;
    this.tvLeverageTitle = tvLeverageTitle;
    this.tvLeverageValue = tvLeverageValue;
    this.tvSyn = tvSyn;
    this.tvTradingAccountValue = tvTradingAccountValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDemoAcountSynBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root
    // gets no layout params from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDemoAcountSynBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent while the flag below decides attaching, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_demo_acount_syn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDemoAcountSynBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup jump to the single error path after it; id is set
    // before each search so that path can report which view was missing.
    missingId: {
      id = R.id.accountCheckBox;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when none carries the id.
      CheckBox accountCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (accountCheckBox == null) {
        break missingId;
      }

      id = R.id.ctl_Hide;
      ConstraintLayout ctlHide = ViewBindings.findChildViewById(rootView, id);
      if (ctlHide == null) {
        break missingId;
      }

      id = R.id.ctl_ScrollTop;
      ConstraintLayout ctlScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (ctlScrollTop == null) {
        break missingId;
      }

      id = R.id.guideline_m_v56;
      Guideline guidelineMV56 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMV56 == null) {
        break missingId;
      }

      id = R.id.guideline_t_v50;
      Guideline guidelineTV50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTV50 == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageFilterView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // Checks run in field order, so if both tvAccountType and tvSyn are absent only
      // tvAccountType is reported, because the block is left at the first null.
      id = R.id.tvAccountType;
      TextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tvAccountTypeTitle;
      TextView tvAccountTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvAccountTypeValue;
      TextView tvAccountTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTypeValue == null) {
        break missingId;
      }

      id = R.id.tvCurrencyValue;
      TextView tvCurrencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyValue == null) {
        break missingId;
      }

      id = R.id.tvEquityValue;
      TextView tvEquityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityValue == null) {
        break missingId;
      }

      id = R.id.tvLeverageTitle;
      TextView tvLeverageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageTitle == null) {
        break missingId;
      }

      id = R.id.tvLeverageValue;
      TextView tvLeverageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageValue == null) {
        break missingId;
      }

      id = R.id.tvSyn;
      TextView tvSyn = ViewBindings.findChildViewById(rootView, id);
      if (tvSyn == null) {
        break missingId;
      }

      id = R.id.tvTradingAccountValue;
      TextView tvTradingAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTradingAccountValue == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a LinearLayout throws
      // ClassCastException here, after all fifteen lookups have succeeded.
      return new ItemDemoAcountSynBinding((LinearLayout) rootView, accountCheckBox, ctlHide,
          ctlScrollTop, guidelineMV56, guidelineTV50, ivLoading, tvAccountType, tvAccountTypeTitle,
          tvAccountTypeValue, tvCurrencyValue, tvEquityValue, tvLeverageTitle, tvLeverageValue,
          tvSyn, tvTradingAccountValue);
    }
    // Reached only through a break, with id holding the last id tried; for example, if the
    // tvLeverageValue search returned null, getResourceName turns R.id.tvLeverageValue into its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
