/*
 * Linear layout manager that keeps its context for error reports and guards onLayoutChildren. An
 * IndexOutOfBoundsException during layout is logged and swallowed. An IllegalStateException is
 * reported, logged and rethrown. The tag field can be set but is not read in this class.
 */
package com.quavalor.vau.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.Logger4;
import unnamed.PushTokenManager;

/**
 * 这里直接catch住IndexOutOfBoundsException，不让程序crash
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public Context context;
    public String tag = "";

    public void setTag(String tag) {
        this.tag = tag;
    }

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }

    public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    public void onLayoutChildren(RecyclerView.t recycler, RecyclerView.y state) {
        try {
            /* 
            try-catch住异常，避免app闪退
             */
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger4.logThrowable(e);
        } catch (IllegalStateException e) {
            // The IllegalStateException is wrapped in an IndexOutOfBoundsException that carries
            // the context and the message for the error reporter. It is then rethrown, so the
            // failure still propagates.
            PushTokenManager.INSTANCE.logError(new IndexOutOfBoundsException("WrapContentLinearLayoutManager#onLayoutChildren Context:" + context
                    + " IllegalStateException:" + e.getMessage()));
            Logger4.logThrowable(e);
            throw e;
        }
    }
}
