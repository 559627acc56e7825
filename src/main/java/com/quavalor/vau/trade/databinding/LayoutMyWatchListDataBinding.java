/*
 * Declares the typed base for the watchlist data layout, exposing its divider, tab layout,
 * settings view, pager and container as final fields. Instances come from the data binding
 * framework, which is reached through inflateInternal or ViewDataBinding.bind. The non-deprecated
 * entry points call zc4.g() and then delegate to the deprecated overloads with a null component.
 * The concrete subclass fills the fields from its constructor.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuDivider;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import unnamed.zc4;

public abstract class LayoutMyWatchListDataBinding extends ViewDataBinding {
  @NonNull
  public final AuDivider auDivider;

  @NonNull
  public final LinearLayout llData;

  /**
   * Typed as a plain View, so any view type in the layout with this id fits.
   */
  @NonNull
  public final View mSettingClick;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager2;

  /**
   * Forwards the component, root and local field count to ViewDataBinding and stores the views
   * that the subclass extracted from its bindings array.
   */
  public LayoutMyWatchListDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AuDivider auDivider, LinearLayout llData, View mSettingClick, AuTabLayout mTabLayout,
      ViewPager2 mViewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.auDivider = auDivider;
    this.llData = llData;
    this.mSettingClick = mSettingClick;
    this.mTabLayout = mTabLayout;
    this.mViewPager2 = mViewPager2;
  }

  @NonNull
  public static LayoutMyWatchListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    zc4.g();
    // Delegates to the four-argument overload with a null component, so attachment follows
    // attachToParent as given.
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  public static LayoutMyWatchListDataBinding inflate(@NonNull LayoutInflater inflater) {
    zc4.g();
    // Delegates with a null component to the overload that inflates with no parent and does not
    // attach.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static LayoutMyWatchListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_my_watch_list_data and returns the binding that the
    // framework creates for it.
    return ViewDataBinding.<LayoutMyWatchListDataBinding>inflateInternal(inflater, R.layout.layout_my_watch_list_data, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static LayoutMyWatchListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMyWatchListDataBinding>inflateInternal(inflater, R.layout.layout_my_watch_list_data, null, false, component);
  }

  public static LayoutMyWatchListDataBinding bind(@NonNull View view) {
    zc4.g();
    return bind(view, null);
  }

  @Deprecated
  public static LayoutMyWatchListDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type. The view must come from
    // R.layout.layout_my_watch_list_data, which is the layout id passed in.
    return (LayoutMyWatchListDataBinding)ViewDataBinding.bind(component, view, R.layout.layout_my_watch_list_data);
  }
}
