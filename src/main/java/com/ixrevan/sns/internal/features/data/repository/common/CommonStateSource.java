/*
 * Exposes shared SDK state and security signals: the root state, a root detector, a tracker and an
 * active flag, which RootStateChecks.isRooted combines. It also offers suspend-style checks and
 * loading, a Flow2 of state, and a synchronous SDK-state setter.
 */
package com.ixrevan.sns.internal.features.data.repository.common;

import com.ixrevan.sentry.android.Tracker;
import com.ixrevan.sns.core.data.model.SNSSDKState;
import com.ixrevan.sns.internal.util.root.RootDetector;
import com.ixrevan.sns.internal.util.root.RootState;

import kotlin.coroutines.Continuation;
import unnamed.Flow2;

public interface CommonStateSource {

    Object checkRoot(Continuation continuation);

    Object checkTracker(Continuation continuation);

    RootDetector getRootDetector();

    RootState getRootState();

    Flow2 getStateFlow();

    Tracker getTracker();

    boolean isActive();

    Object loadState(Continuation continuation);

    void setSdkState(SNSSDKState sdkState);
}
