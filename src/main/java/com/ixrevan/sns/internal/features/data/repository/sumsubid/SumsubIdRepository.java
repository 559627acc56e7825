/*
 * Declares suspend-style operations for one Sumsub ID: fetch, status, clear, link by two strings,
 * and submission of a form or a data form.
 */
package com.ixrevan.sns.internal.features.data.repository.sumsubid;

import com.ixrevan.sns.internal.features.data.model.sumsubid.SumsubIdDataForm;
import com.ixrevan.sns.internal.features.data.model.sumsubid.SumsubIdForm;

import kotlin.coroutines.Continuation;

public interface SumsubIdRepository {
    Object clearSumsubId(Continuation continuation);

    Object getSumsubId(Continuation continuation);

    Object getSumsubIdStatus(Continuation continuation);

    Object linkSumsubId(String id, String key, Continuation continuation);

    Object submitSumsubId(SumsubIdForm sumsubIdForm, Continuation continuation);

    Object submitSumsubIdData(SumsubIdDataForm sumsubIdDataForm, Continuation continuation);
}
