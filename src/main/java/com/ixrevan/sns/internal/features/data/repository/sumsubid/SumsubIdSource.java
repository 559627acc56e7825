/*
 * Lower-level Sumsub ID access addressed by id or in bulk. submitSumsubIds takes two lists and a
 * boxed Integer, so null is allowed there.
 */
package com.ixrevan.sns.internal.features.data.repository.sumsubid;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SumsubIdSource {

    Object clearSumsubIds(Continuation continuation);

    Object getSumsubId(String id, Continuation continuation);

    Object getSumsubIdStatus(Continuation continuation);

    Object getSumsubIds(Continuation continuation);

    Object linkSumsubId(String id, String key, Continuation continuation);

    Object submitSumsubIds(List list, List otherList, Integer number, Continuation continuation);
}
