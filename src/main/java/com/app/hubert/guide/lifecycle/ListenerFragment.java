/*
 * Relays this fragment's start, stop, view-destroy and destroy callbacks to an optional
 * LifecycleListener, and reports view creation, resume, pause, hidden and user-visible-hint
 * changes to FragmentTrackHelper. The listener sits in one field, set directly or through
 * setListener, and each forwarding callback reads it at call time, so it can be attached or
 * swapped before the fragment starts.
 */
package com.app.hubert.guide.lifecycle;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.LifecycleListener;

/**
 * 监听生命周期
 */
public class ListenerFragment extends Fragment {
    public LifecycleListener listener;

    @Override
    public void onStart() {
        // The superclass runs first, so the listener hears about each stage after the fragment
        // itself has reached it; with no listener set, the callback does nothing beyond the
        // framework's own work.
        super.onStart();
        if (null != listener) {
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != listener) {
            listener.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != listener) {
            listener.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != listener) {
            listener.onDestroyView();
        }
    }

    public void setListener(LifecycleListener listener) {
        // Replaces any earlier listener; passing null stops further forwarding, because every
        // forwarding callback checks for null.
        this.listener = listener;
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);

    }
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
