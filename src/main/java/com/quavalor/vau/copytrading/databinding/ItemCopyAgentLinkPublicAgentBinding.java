/*
 * Binds a list item layout with agent, agentFee, applyTime and introducedCopier text views, each
 * paired with a matching Title view, plus a plain View named line. inflate builds the layout and
 * hands its root to bind. bind resolves all nine children by id in a fixed order and stores them
 * in final public fields. The first missing child stops the search with a NullPointerException
 * naming that id. The root must be a ConstraintLayout, since bind casts it without checking.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.copytrading.R;

public final class ItemCopyAgentLinkPublicAgentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agent;

  @NonNull
  public final TextView agentFee;

  @NonNull
  public final TextView agentFeeTitle;

  @NonNull
  public final AppCompatTextView agentTitle;

  @NonNull
  public final TextView applyTime;

  @NonNull
  public final TextView applyTimeTitle;

  @NonNull
  public final TextView introducedCopier;

  @NonNull
  public final TextView introducedCopierTitle;

  /**
   * Typed only as View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  private ItemCopyAgentLinkPublicAgentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agent, @NonNull TextView agentFee, @NonNull TextView agentFeeTitle,
      @NonNull AppCompatTextView agentTitle, @NonNull TextView applyTime,
      @NonNull TextView applyTimeTitle, @NonNull TextView introducedCopier,
      @NonNull TextView introducedCopierTitle, @NonNull View line) {
    this.rootView = rootView;
    this.agent = agent;
    this.agentFee = agentFee;
    this.agentFeeTitle = agentFeeTitle;
    this.agentTitle = agentTitle;
    this.applyTime = applyTime;
    this.applyTimeTitle = applyTimeTitle;
    this.introducedCopier = introducedCopier;
    this.introducedCopierTitle = introducedCopierTitle;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopyAgentLinkPublicAgentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent; the root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyAgentLinkPublicAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for that parent while
    // addView stays under this method's control. attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_copy_agent_link_public_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyAgentLinkPublicAgentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, after a break, it identifies the view that was
    // not found. For example, a layout lacking applyTime breaks with id equal to R.id.applyTime
    // after agent through agentTitle were found.
    missingId: {
      id = R.id.agent;
      TextView agent = ViewBindings.findChildViewById(rootView, id);
      if (agent == null) {
        break missingId;
      }

      id = R.id.agentFee;
      TextView agentFee = ViewBindings.findChildViewById(rootView, id);
      if (agentFee == null) {
        break missingId;
      }

      id = R.id.agentFeeTitle;
      TextView agentFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (agentFeeTitle == null) {
        break missingId;
      }

      id = R.id.agentTitle;
      AppCompatTextView agentTitle = ViewBindings.findChildViewById(rootView, id);
      if (agentTitle == null) {
        break missingId;
      }

      id = R.id.applyTime;
      TextView applyTime = ViewBindings.findChildViewById(rootView, id);
      if (applyTime == null) {
        break missingId;
      }

      id = R.id.applyTimeTitle;
      TextView applyTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (applyTimeTitle == null) {
        break missingId;
      }

      id = R.id.introducedCopier;
      TextView introducedCopier = ViewBindings.findChildViewById(rootView, id);
      if (introducedCopier == null) {
        break missingId;
      }

      id = R.id.introducedCopierTitle;
      TextView introducedCopierTitle = ViewBindings.findChildViewById(rootView, id);
      if (introducedCopierTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is some other kind of view.
      return new ItemCopyAgentLinkPublicAgentBinding((ConstraintLayout) rootView, agent, agentFee,
          agentFeeTitle, agentTitle, applyTime, applyTimeTitle, introducedCopier,
          introducedCopierTitle, line);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
