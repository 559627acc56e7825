/*
 * Binds an economic-calendar row: a LinearLayout root, two nested LinearLayouts, two ImageViews
 * and twelve TextViews. Both inflate methods funnel into bind, which looks up sixteen children by
 * id in field order. It throws a NullPointerException naming the first missing one, so a binding
 * exists only when all are present. The root serves as both getRoot() and llEcCard, and the final
 * references tie one binding to one view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNationalFlag;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llDate;

  /**
   * Holds the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llEcCard;

  @NonNull
  public final LinearLayout llNormalEc;

  @NonNull
  public final TextView tvActTitle;

  @NonNull
  public final TextView tvActual;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFcstTitle;

  @NonNull
  public final TextView tvForecast;

  @NonNull
  public final TextView tvImportance;

  @NonNull
  public final TextView tvPrevTitle;

  @NonNull
  public final TextView tvPrevious;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeekDay;

  /**
   * Private, so only bind calls it, after every lookup has returned non-null.
   */
  private ItemCalendarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNationalFlag,
      @NonNull ImageView ivState, @NonNull LinearLayout llDate, @NonNull LinearLayout llEcCard,
      @NonNull LinearLayout llNormalEc, @NonNull TextView tvActTitle, @NonNull TextView tvActual,
      @NonNull TextView tvCountry, @NonNull TextView tvDate, @NonNull TextView tvFcstTitle,
      @NonNull TextView tvForecast, @NonNull TextView tvImportance, @NonNull TextView tvPrevTitle,
      @NonNull TextView tvPrevious, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvWeekDay) {
    this.rootView = rootView;
    this.ivNationalFlag = ivNationalFlag;
    this.ivState = ivState;
    this.llDate = llDate;
    this.llEcCard = llEcCard;
    this.llNormalEc = llNormalEc;
    this.tvActTitle = tvActTitle;
    this.tvActual = tvActual;
    this.tvCountry = tvCountry;
    this.tvDate = tvDate;
    this.tvFcstTitle = tvFcstTitle;
    this.tvForecast = tvForecast;
    this.tvImportance = tvImportance;
    this.tvPrevTitle = tvPrevTitle;
    this.tvPrevious = tvPrevious;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvWeekDay = tvWeekDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no parent layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root even when a parent is given. Here
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_calendar, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run from iv_NationalFlag through tvWeekDay. The first null breaks out with id still
    // set to that view's id, and later views are never searched.
    missingId: {
      id = R.id.iv_NationalFlag;
      // findChildViewById searches below the root, not the root itself, and returns null when the
      // id is absent.
      ImageView ivNationalFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivNationalFlag == null) {
        break missingId;
      }

      id = R.id.iv_State;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.llDate;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      // llEcCard is the root cast to LinearLayout rather than a lookup, since the child search
      // would not match the root. This step sets no id and can fail only with ClassCastException.
      LinearLayout llEcCard = (LinearLayout) rootView;

      id = R.id.llNormalEc;
      LinearLayout llNormalEc = ViewBindings.findChildViewById(rootView, id);
      if (llNormalEc == null) {
        break missingId;
      }

      id = R.id.tvActTitle;
      TextView tvActTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActTitle == null) {
        break missingId;
      }

      // Resource ids mix styles, such as tv_Actual beside tvActTitle. Each lookup must use the id
      // as declared in the layout, not the field name.
      id = R.id.tv_Actual;
      TextView tvActual = ViewBindings.findChildViewById(rootView, id);
      if (tvActual == null) {
        break missingId;
      }

      id = R.id.tv_Country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFcstTitle;
      TextView tvFcstTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFcstTitle == null) {
        break missingId;
      }

      id = R.id.tv_Forecast;
      TextView tvForecast = ViewBindings.findChildViewById(rootView, id);
      if (tvForecast == null) {
        break missingId;
      }

      id = R.id.tvImportance;
      TextView tvImportance = ViewBindings.findChildViewById(rootView, id);
      if (tvImportance == null) {
        break missingId;
      }

      id = R.id.tvPrevTitle;
      TextView tvPrevTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevTitle == null) {
        break missingId;
      }

      id = R.id.tv_Previous;
      TextView tvPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevious == null) {
        break missingId;
      }

      id = R.id.tv_Time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_Title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWeekDay;
      TextView tvWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDay == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The same rootView is passed both as the
      // root and as llEcCard, and the cast requires it to be a LinearLayout.
      return new ItemCalendarBinding((LinearLayout) rootView, ivNationalFlag, ivState, llDate,
          llEcCard, llNormalEc, tvActTitle, tvActual, tvCountry, tvDate, tvFcstTitle, tvForecast,
          tvImportance, tvPrevTitle, tvPrevious, tvTime, tvTitle, tvWeekDay);
    }
    // For example, if every view through tvPrevTitle is found but tv_Previous is missing, id holds
    // R.id.tv_Previous. The exception message then ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
