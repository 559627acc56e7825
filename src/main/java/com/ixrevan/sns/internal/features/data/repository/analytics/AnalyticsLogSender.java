/*
 * Forwards analytics log lists to the LogSender given at construction. sendLogs passes its list
 * and continuation straight through and returns the sender's result.
 */
package com.ixrevan.sns.internal.features.data.repository.analytics;

import com.ixrevan.sns.internal.log.cacher.LogSender;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class AnalyticsLogSender {

    public final LogSender sender;

    public AnalyticsLogSender(LogSender sender) {
        this.sender = sender;
    }

    public final Object sendLogs(List list, Continuation continuation) {
        return this.sender.send(list, continuation);
    }
}
