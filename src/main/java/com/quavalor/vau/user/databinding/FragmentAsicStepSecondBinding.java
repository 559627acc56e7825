/*
 * Wraps the fragment_asic_step_second layout in six typed references, among them a RecyclerView
 * and a link-capable text view. inflate creates the tree and calls bind. bind resolves every child
 * by id in a fixed order before calling the private constructor. If any child is absent, no
 * instance is built and a NullPointerException names that id.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAsicStepSecondBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its type rests on the cast made in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public field keeps the m prefix because it takes its name from the id R.id.mRecyclerView
   * that bind looks up.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final LinkSpanTextView tvVantageLink;

  /**
   * Callable only from bind, after each of the six children has been checked as non-null.
   */
  private FragmentAsicStepSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView tvAgreement,
      @NonNull TextView tvDesc, @NonNull TextView tvNext, @NonNull TextView tvSecondTitle,
      @NonNull LinkSpanTextView tvVantageLink) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.tvAgreement = tvAgreement;
    this.tvDesc = tvDesc;
    this.tvNext = tvNext;
    this.tvSecondTitle = tvSecondTitle;
    this.tvVantageLink = tvVantageLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAsicStepSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAsicStepSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. A parent passed here only influences the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_asic_step_second, parent, false);
    // Requires a non-null parent whenever the flag is true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAsicStepSecondBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still set to that lookup's id. For example,
    // a missing tvDesc stops the sequence after two successful lookups and reports R.id.tvDesc.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.tvVantageLink;
      LinkSpanTextView tvVantageLink = ViewBindings.findChildViewById(rootView, id);
      if (tvVantageLink == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even though all six
      // children were found.
      return new FragmentAsicStepSecondBinding((ConstraintLayout) rootView, mRecyclerView,
          tvAgreement, tvDesc, tvNext, tvSecondTitle, tvVantageLink);
    }
    // Only a break reaches this line. The resource name, rather than the raw integer, goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
