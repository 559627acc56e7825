/*
 * Sends one log entry of a given LogType with its LogParams, suspend-style.
 */
package com.ixrevan.sns.internal.features.data.repository.log;

import com.ixrevan.sns.internal.features.data.model.common.LogParams;
import com.ixrevan.sns.internal.features.data.model.common.LogType;

import kotlin.coroutines.Continuation;

public interface LogRepository {
    Object sendLog(LogType logType, LogParams logParams, Continuation continuation);
}
