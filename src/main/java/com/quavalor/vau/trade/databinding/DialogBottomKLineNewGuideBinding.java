/*
 * Gives typed access to the views of the dialog_bottom_k_line_new_guide layout. Either inflate
 * overload builds the view tree and hands its root to bind, which resolves two AuButtons, a
 * ViewPager2 and a RecyclerView by id. It then wraps them with the ConstraintLayout root in one
 * holder whose fields never change after construction. Callers use getRoot as the dialog content
 * and the public fields to wire behaviour.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomKLineNewGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton abBack;

  @NonNull
  public final AuButton abNext;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final RecyclerView rvIndicator;

  private DialogBottomKLineNewGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton abBack, @NonNull AuButton abNext, @NonNull ViewPager2 mViewPager,
      @NonNull RecyclerView rvIndicator) {
    this.rootView = rootView;
    this.abBack = abBack;
    this.abNext = abNext;
    this.mViewPager = mViewPager;
    this.rvIndicator = rvIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomKLineNewGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomKLineNewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params. The explicit addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_k_line_new_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomKLineNewGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a lookup returns null and breaks out, id names
    // the first missing view. For example, if abBack is found but abNext is not, the exception
    // message ends with the resource name of abNext.
    missingId: {
      id = R.id.abBack;
      AuButton abBack = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (abBack == null) {
        break missingId;
      }

      id = R.id.abNext;
      AuButton abNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (abNext == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager2 mViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.rvIndicator;
      RecyclerView rvIndicator = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvIndicator == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a missing child is reported before
      // a root of the wrong type would raise ClassCastException.
      return new DialogBottomKLineNewGuideBinding((ConstraintLayout) rootView, abBack, abNext,
          mViewPager, rvIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
