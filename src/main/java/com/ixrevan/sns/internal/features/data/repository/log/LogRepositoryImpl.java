/*
 * Sends logs by converting the typed request into the arguments LogApi expects and delegating to
 * it.
 */
package com.ixrevan.sns.internal.features.data.repository.log;

import com.ixrevan.sns.internal.features.data.model.common.LogParams;
import com.ixrevan.sns.internal.features.data.model.common.LogParamsConverter;
import com.ixrevan.sns.internal.features.data.model.common.LogType;

import kotlin.coroutines.Continuation;

public final class LogRepositoryImpl implements LogRepository {

    public final LogApi repository;

    public LogRepositoryImpl(LogApi logApi) {
        this.repository = logApi;
    }

    @Override
    public Object sendLog(LogType logType, LogParams logParams, Continuation continuation) {
        // The LogType becomes getValue(), the params go through LogParamsConverter.convert, and
        // LogApi's return value passes back unchanged.
        return this.repository.sendLog(logType.getValue(), LogParamsConverter.convert(logParams), continuation);
    }
}
