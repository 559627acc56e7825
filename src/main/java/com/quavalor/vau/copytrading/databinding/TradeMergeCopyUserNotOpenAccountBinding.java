/*
 * Holds the six views of the trade_merge_copy_user_not_open_account layout: two buttons, the top
 * container, the coin image, and the prompt and title texts. inflate attaches the layout to a
 * parent and then binds from that parent, so getRoot returns the caller's container. bind resolves
 * the ids in declaration order and throws on the first one that is absent, so an instance exists
 * only when every view was found.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeMergeCopyUserNotOpenAccountBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AuButton btMyStrategy;

    @NonNull
    public final AuButton btOpenAccount;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final AppCompatImageView ivCoin;

    @NonNull
    public final AppCompatTextView tvPrompt;

    @NonNull
    public final AppCompatTextView tvTitle;

    private TradeMergeCopyUserNotOpenAccountBinding(@NonNull View rootView,
            @NonNull AuButton btMyStrategy, @NonNull AuButton btOpenAccount,
            @NonNull ConstraintLayout clTop, @NonNull AppCompatImageView ivCoin,
            @NonNull AppCompatTextView tvPrompt, @NonNull AppCompatTextView tvTitle) {
      this.rootView = rootView;
      this.btMyStrategy = btMyStrategy;
      this.btOpenAccount = btOpenAccount;
      this.clTop = clTop;
      this.ivCoin = ivCoin;
      this.tvPrompt = tvPrompt;
      this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }

    @NonNull
    public static TradeMergeCopyUserNotOpenAccountBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
      // @NonNull does not stop a null at runtime; this throws early instead of letting inflate or
      // bind fail later with a less clear error.
      if (parent == null) {
        throw new NullPointerException("parent");
      }
      // The views are added directly into parent rather than returned under a new root, which is
      // why bind below searches from parent.
      inflater.inflate(R.layout.trade_merge_copy_user_not_open_account, parent);
      return bind(parent);
    }

    @NonNull
    public static TradeMergeCopyUserNotOpenAccountBinding bind(@NonNull View rootView) {
      int id;
      // id is set before every lookup, so when the block is left early it identifies the failing
      // view. For example, if btMyStrategy is found but btOpenAccount is not, the message names
      // btOpenAccount.
      missingId: {
        id = R.id.btMyStrategy;
        // A view with this id but a different class would raise ClassCastException here rather
        // than the missing-view message, because the generic lookup result is cast on assignment.
        AuButton btMyStrategy = ViewBindings.findChildViewById(rootView, id);
        if (btMyStrategy == null) {
          break missingId;
        }

        id = R.id.btOpenAccount;
        AuButton btOpenAccount = ViewBindings.findChildViewById(rootView, id);
        if (btOpenAccount == null) {
          break missingId;
        }

        id = R.id.clTop;
        ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
        if (clTop == null) {
          break missingId;
        }

        id = R.id.ivCoin;
        AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
        if (ivCoin == null) {
          break missingId;
        }

        id = R.id.tvPrompt;
        AppCompatTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
        if (tvPrompt == null) {
          break missingId;
        }

        id = R.id.tvTitle;
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
          break missingId;
        }

        // All six lookups succeeded; arguments follow the constructor's parameter order.
        return new TradeMergeCopyUserNotOpenAccountBinding(rootView, btMyStrategy, btOpenAccount,
            clTop, ivCoin, tvPrompt, tvTitle);
      }
      // Turns the failing integer id into its resource name so that the exception text is
      // readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
