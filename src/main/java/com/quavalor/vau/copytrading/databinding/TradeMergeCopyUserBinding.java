/*
 * Holds the six ViewStub placeholders of the trade_merge_copy_user layout so that a caller can
 * inflate whichever stub matches the current screen. inflate attaches the layout to a parent and
 * binds from that parent. bind checks all six stub ids in order and throws, naming the first one
 * it cannot find.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;

import com.quavalor.vau.copytrading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeMergeCopyUserBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * This stays a ViewStub reference even after the stub is inflated; at that point Android
     * removes the stub from the hierarchy, and calling inflate on it a second time throws
     * IllegalStateException, so callers must keep the returned view themselves.
     */
    @NonNull
    public final ViewStub vsBecomeSignal;

    @NonNull
    public final ViewStub vsCopyAccount;

    @NonNull
    public final ViewStub vsNotLogin;

    @NonNull
    public final ViewStub vsNotOpenAccount;

    @NonNull
    public final ViewStub vsPendingAccount;

    @NonNull
    public final ViewStub vsSkeleton;

    private TradeMergeCopyUserBinding(@NonNull View rootView, @NonNull ViewStub vsBecomeSignal,
            @NonNull ViewStub vsCopyAccount, @NonNull ViewStub vsNotLogin,
            @NonNull ViewStub vsNotOpenAccount, @NonNull ViewStub vsPendingAccount,
            @NonNull ViewStub vsSkeleton) {
      this.rootView = rootView;
      this.vsBecomeSignal = vsBecomeSignal;
      this.vsCopyAccount = vsCopyAccount;
      this.vsNotLogin = vsNotLogin;
      this.vsNotOpenAccount = vsNotOpenAccount;
      this.vsPendingAccount = vsPendingAccount;
      this.vsSkeleton = vsSkeleton;
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }

    @NonNull
    public static TradeMergeCopyUserBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
      // The parent must not be null, because the layout is attached to it and it is then used as
      // the search root.
      if (parent == null) {
        throw new NullPointerException("parent");
      }
      // Inflated with attachment, so the stubs end up as children of parent and getRoot returns
      // parent itself.
      inflater.inflate(R.layout.trade_merge_copy_user, parent);
      return bind(parent);
    }

    @NonNull
    public static TradeMergeCopyUserBinding bind(@NonNull View rootView) {
      int id;
      // Once an inflated ViewStub leaves the hierarchy, its id may no longer be found. bind has to
      // run before any stub is inflated, or one of these lookups can fail and throw.
      missingId: {
        id = R.id.vsBecomeSignal;
        ViewStub vsBecomeSignal = ViewBindings.findChildViewById(rootView, id);
        if (vsBecomeSignal == null) {
          break missingId;
        }

        id = R.id.vsCopyAccount;
        ViewStub vsCopyAccount = ViewBindings.findChildViewById(rootView, id);
        if (vsCopyAccount == null) {
          break missingId;
        }

        id = R.id.vsNotLogin;
        ViewStub vsNotLogin = ViewBindings.findChildViewById(rootView, id);
        if (vsNotLogin == null) {
          break missingId;
        }

        id = R.id.vsNotOpenAccount;
        ViewStub vsNotOpenAccount = ViewBindings.findChildViewById(rootView, id);
        if (vsNotOpenAccount == null) {
          break missingId;
        }

        id = R.id.vsPendingAccount;
        ViewStub vsPendingAccount = ViewBindings.findChildViewById(rootView, id);
        if (vsPendingAccount == null) {
          break missingId;
        }

        id = R.id.vsSkeleton;
        ViewStub vsSkeleton = ViewBindings.findChildViewById(rootView, id);
        if (vsSkeleton == null) {
          break missingId;
        }

        // Reached only when all six stubs were found, so none of the fields can be null.
        return new TradeMergeCopyUserBinding(rootView, vsBecomeSignal, vsCopyAccount, vsNotLogin,
            vsNotOpenAccount, vsPendingAccount, vsSkeleton);
      }
      // The id still holds the first stub that was not found, for example vsNotLogin when the
      // first two were present, and its resource name becomes part of the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
