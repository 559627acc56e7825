/*
 * Binds the item_recycler_asic_questionnaire layout, which holds a nested RecyclerView plus index
 * and question text views. Inflation goes through inflate and then bind, while bind alone wraps a
 * view that already exists. bind collects the three children one by one and stops at the first
 * missing ID, throwing a NullPointerException that names it.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerAsicQuestionnaireBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested list inside the item; bind only finds it, so an adapter and layout manager still have
   * to be set by the caller.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final AppCompatTextView tvIndex;

  @NonNull
  public final AppCompatTextView tvQuestion;

  private ItemRecyclerAsicQuestionnaireBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull AppCompatTextView tvIndex,
      @NonNull AppCompatTextView tvQuestion) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.tvIndex = tvIndex;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerAsicQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerAsicQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflated view is returned without joining the parent; with
    // true the parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_recycler_asic_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerAsicQuestionnaireBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for failures: each null lookup breaks out with id still
    // set to the ID being searched.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      AppCompatTextView tvIndex = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      AppCompatTextView tvQuestion = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Casting the root assumes the layout's outer element is a ConstraintLayout; a different
      // root type raises ClassCastException rather than the missing-view error.
      return new ItemRecyclerAsicQuestionnaireBinding((ConstraintLayout) rootView, mRecyclerView,
          tvIndex, tvQuestion);
    }
    // Runs only after a break, so id is always the first ID whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
