/*
 * Has the same body as ListenerFragment: it extends the same Fragment class, forwards start, stop,
 * view-destroy and destroy to an optional LifecycleListener, and sends view creation, resume,
 * pause, hidden and user-visible-hint changes to FragmentTrackHelper. It has no setter, so callers
 * assign the public listener field directly.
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
public class V4ListenerFragment extends Fragment {
    public LifecycleListener listener;

    @Override
    public void onStart() {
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
        // onDestroyView comes before onDestroy in the fragment lifecycle, so a listener sees the
        // view teardown first and can release view-bound work before the final destroy call.
        super.onDestroyView();
        if (null != listener) {
            listener.onDestroyView();
        }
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
        // Tracking runs after the superclass call, so the helper sees the fragment already in its
        // resumed state.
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
